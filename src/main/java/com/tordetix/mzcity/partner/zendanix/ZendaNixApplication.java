/*
 * Bridges host commands to the partner interface and hands its results to native code. Each
 * constructor call records the new object as the static instance, which getInstance returns or,
 * when null, creates from the inherited context. operate runs the parent's handling first, then
 * dispatches "login" and "charge". Every interface call passes this object as callback, so
 * onInvokeResult forwards results to NDKMain. postCreate gives the interface the context that its
 * login and charge runnables pass to the SDK.
 */
package com.tordetix.mzcity.partner.zendanix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordetix.mango.mzcityex.MzcityApplicationParent;
import com.tordetix.mango.ndk.NDKMain;
import com.tordetix.mango.partner.PartnerCallback;
import com.tordetix.mzcitysm.R;

import java.io.IOException;

public class ZendaNixApplication extends MzcityApplicationParent implements View.OnClickListener, PartnerCallback {
	protected TextView infoView;
	protected LinearLayout mainLayout;

	// 快速测试按钮
	protected Button loginButton;
	protected Button chargeButton;
    protected Button userCenterButton; // 用户中心

	/**
	 * Replaced on every construction, so it always refers to the most recently built application.
	 */
	protected static ZendaNixApplication instance;

	public ZendaNixApplication(Activity main) {
		super(main);
		instance = this;
	}

	@Override
	public void preCreate(Bundle savedInstanceState) {
		super.preCreate(savedInstanceState);
	}

	public static ZendaNixApplication getInstance(){
		if(instance==null){
			instance = new ZendaNixApplication(context);
		}
		return instance;
	}

	@Override
	public void operate(String cmdline,String param) throws IOException{
		super.operate(cmdline,param);
		if ("login".equals(cmdline)) {
			ZendaNixInterface.getInstance().invoke("login", "", this);
		} else if ("charge".equals(cmdline)) {
			// The parameter is passed on whole; the interface splits it on a newline into bill
			// number and price.
			ZendaNixInterface.getInstance().invoke("charge", param, this);
		}
	}

	@Override
	public void postCreate(Bundle savedInstanceState) {
		super.postCreate(savedInstanceState);
		ZendaNixInterface.getInstance().initSDK(this.context);
	}

	@Override
	protected Class<?> getResourceClass() {
		return R.class;
	}

	@Override
	public void postResume() {
		super.postResume();
		ZendaNixInterface.getInstance().onResume();
	}

	protected void showInfo(final String text) {
		invoke(new Runnable() {
			public void run() {
				infoView.setText(text);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == loginButton) {
			ZendaNixInterface.getInstance().invoke("login", "", this);
		} else if (v == chargeButton) {
			ZendaNixInterface.getInstance().invoke("charge", "", this);
		} else if (v == userCenterButton) {
			ZendaNixInterface.getInstance().invoke("usercenter", "", this);
		}
	}

	@Override
	public void onInvokeResult(String cmd, int retCode, String result) {
		NDKMain.partnerInvokeResult(cmd, retCode, result);
	}
}
