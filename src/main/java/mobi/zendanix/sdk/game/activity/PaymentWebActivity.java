/*
 * Opens a payment web page for one order. onCreate builds a PaymentWebView, reads the order fields
 * from the launching Intent, packs them into a JSON object and posts that JSON to a fixed payment
 * URL inside the view's WebView. The view's back button calls onBack, which closes the activity
 * and reports the payment as cancelled to the GameSDK singleton.
 */
package mobi.zendanix.sdk.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.pay.PaymentView;
import mobi.zendanix.sdk.game.activity.pay.PaymentWebView;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * GameSDK - PaymentWebActivity<br>
 * 支付Web界面
 * 
 */
public class PaymentWebActivity extends Activity implements PaymentView.BackButtonListener {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PaymentWebView paymentWebView = new PaymentWebView(this);
		paymentWebView.setOnBackButtonClickListener(this);
		setContentView(paymentWebView);
		Intent intent = getIntent();
		// Without an Intent the activity stays open with an empty web view, and nothing is posted.
		if (intent == null) {
			return;
		}
		try {
			// 额外参数
			String deviceId = intent.getStringExtra("device_id");
			String payway = intent.getStringExtra("payway");
			// A missing int extra falls back to 0 and is posted as 0. A missing string extra is
			// null, and JSONObject.put with a null value leaves that key out of the body.
			int packetId = intent.getIntExtra("packet_id", 0);
			int gameId = intent.getIntExtra("game_id", 0);
			int serverId = intent.getIntExtra("game_server_id", 0);
			String cpOrderId = intent.getStringExtra("cp_order_id");
			String userId = intent.getStringExtra("user_id");
			int amount = intent.getIntExtra("total_fee", 0);
			int ratio = intent.getIntExtra("ratio", 0);
			String coinName = intent.getStringExtra("coin_name");
			// post数据
			JSONObject postData = new JSONObject();
			postData.put("device_id", deviceId);
			postData.put("packet_id", packetId);
			postData.put("payway", payway);
			postData.put("game_id", gameId);
			postData.put("game_server_id", serverId);
			postData.put("cp_order_id", cpOrderId);
			postData.put("user_id", userId);
			postData.put("total_fee", amount);
			postData.put("ratio", ratio);
			postData.put("coin_name", coinName);
			paymentWebView.getWebView().postUrl(
					"https://www.pay-portal.example/payment/alipay_wap",
					EncodingUtils.getBytes(postData.toString(), "BASE64"));
		} catch (Exception e) {
			// Any failure while building or posting the JSON only shows this toast. The activity
			// is not closed and no cancel is reported.
			Toast.makeText(this, "提交支付信息错误！", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	public void onBack() {
		// Leaving through the view's back button counts as a cancelled payment. The SDK is
		// notified right after finish is called.
		finish();
		GameSDK.getInstance().notifyPaymentCancelled();
	}
}
