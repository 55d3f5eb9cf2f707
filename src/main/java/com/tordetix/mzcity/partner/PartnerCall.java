/*
 * Forwards a command and parameter to the shared ZendaNixApplication, printing any exception
 * instead of letting it propagate.
 */
package com.tordetix.mzcity.partner;

import com.tordetix.mzcity.partner.zendanix.ZendaNixApplication;

public class PartnerCall {

	/**
	 * 合作商接口调用内部实现
	 * 
	 * @param cmdline 指令
	 * @param param 附加参数
	 */
	public static void thirdPartyInvoke(String cmdline,String param){
	  try
	  {
	    ZendaNixApplication.getInstance().operate(cmdline,param);
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
	}
}
