/*
 * Adapts the partner interface to GameSDK through a lazily created singleton. initSDK must run
 * before login or charge, since both runnables hand the stored context to GameSDK. invoke
 * dispatches "login" and "charge", and any other command throws IllegalArgumentException. Both
 * calls run through Platform.invoke. Login reports to the caller only after its hash check
 * matches, while charge only shows toasts and reports nothing back.
 */
package com.tordetix.mzcity.partner.zendanix;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.tordetix.android.Platform;
import com.tordetix.mango.partner.PartnerCallback;
import com.tordetix.mango.partner.PartnerInterface;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.GameSDKLoginListener;
import mobi.zendanix.sdk.game.GameSDKPaymentListener;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.util.Hash;

public class ZendaNixInterface extends PartnerInterface {
	// 请到开发者后台获取appid和appkey
	private final static String appid = "";
	private final static String appkey = "";
	private Activity context;
	
	public static ZendaNixInterface getInstance() {
		if(instance==null)
			instance = new ZendaNixInterface();
		return (ZendaNixInterface) instance;
	}
	
	public void onResume() {
	}

	public void initSDK(Activity target) {
		this.context = target;
	}

	@Override
	public void invoke(String cmd, String param, PartnerCallback caller) {
		if ("login".equals(cmd)) {
			login(caller);
		} else if ("charge".equals(cmd)) {
			// param needs at least two newline-separated parts: "B1\n6" gives bill number "B1" and
			// price "6". With fewer parts, secs[1] throws ArrayIndexOutOfBoundsException.
			String[] secs = param.split("\n");
			charge(secs[0], secs[1], caller);
		} else {
			throw new IllegalArgumentException();
		}

	}

	@SuppressLint("ParserError")
	protected void login(final PartnerCallback caller) {
		Platform.invoke(new Runnable() {
			@Override
			public void run() {
				GameSDK.initSDK(context, "YOUR_GAME_ID", new GameSDKLoginListener() {
					@Override
					public void onLoginSucess(UserInfo userInfo) {
						// 向自己的app服务器盗用验证用户，传递用户名、Session，timestamp和自己的SDK密钥，计算一个新的校验值，与Verify比较，判断Session是否有效
						// 不建议在手机端验证用户！容易被伪造盗用！
						String appkey=""; // 这里填写你的SDK密钥
						// The check value is the MD5 of the lowercased account, then the
						// timestamp, then the key, compared to the SDK's verify value ignoring
						// case.
						String myverify = Hash.MD5(userInfo.getLoginAccount().toLowerCase() + userInfo.getTimeStamp() + appkey);
						if (myverify.equalsIgnoreCase(userInfo.getVerify()))
							caller.onInvokeResult("login", 0, userInfo.getLoginAccount() + "\n" + userInfo.getSessionId());
					}

					@Override
					public void onLoginCancelled() {

					}
				});
			}
		});
	}

	protected void charge(final String billno, final String price, final PartnerCallback caller) {
		Platform.invoke(new Runnable() {
			@Override
			public void run() {
				GameSDK.startPay(context, 1, billno, 0, 10, "", new GameSDKPaymentListener() {
					@Override
					public void onPayFinished() {
						GameSDK.getInstance().makeToast("");
					}

					@Override
					public void onPayCancelled() {
						GameSDK.getInstance().makeToast("");
					}
				});
			}
		});
	}

}
