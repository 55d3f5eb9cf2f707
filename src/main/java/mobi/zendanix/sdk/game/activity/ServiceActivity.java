/*
 * Shows a fixed customer-service web page in a WebPageView. The view's own back control goes to
 * onBackPressed, so it behaves like the device back key.
 */
package mobi.zendanix.sdk.game.activity;

import android.app.Activity;
import android.os.Bundle;

import mobi.zendanix.sdk.game.activity.pay.WebPageView;

/**
 * GameSDK - ServiceActivity<br>
 * 客服界面
 * 
 */
public class ServiceActivity extends Activity implements WebPageView.BackListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebPageView webView = new WebPageView(this);
		webView.setBackListener(this);
		webView.loadUrl("http://www.help-portal.example/service/mobile/");
		setContentView(webView);
	}

	@Override
	public void onBack() {
		onBackPressed();
	}
}
