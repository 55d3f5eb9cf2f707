/*
 * Shows the payment screen built from GameSDK's current PaymentInfo and routes the view's three
 * callbacks. Back reports a cancel, an amount choice moves to PaymentWebActivity, and completed
 * card details go to GameSDK.payByCard. The web route copies every extra this activity was started
 * with, adds device, payway, game, user and fee values, then closes this screen.
 */
package mobi.zendanix.sdk.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.pay.PaymentView;
import mobi.zendanix.sdk.game.activity.payway.AmountChooseListener;
import mobi.zendanix.sdk.game.activity.payway.CardInfoInputListener;
import mobi.zendanix.sdk.game.object.PaymentInfo;

/**
 * GameSDK - PaymentActivity<br>
 * 支付界面: 金额支付转到PaymentWebActivity, 充值卡支付由GameSDK提交
 * 
 */
public class PaymentActivity extends Activity implements PaymentView.BackButtonListener,
		AmountChooseListener, CardInfoInputListener {

	private GameSDK gameSdk;

	private PaymentInfo paymentInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameSdk = GameSDK.getInstance(this);
		// Read once here; the view and the user_id extra both use this same object.
		paymentInfo = gameSdk.getPaymentInfo();

		PaymentView paymentView = new PaymentView(this, paymentInfo);
		paymentView.setOnBackButtonClickListener(this);
		paymentView.setOnPaywayAmountChooseListener(this);
		paymentView.setOnCardInfoInputCompleteListener(this);
		setContentView(paymentView);
	}

	@Override
	public void onBack() {
		finish();
		// finish() only schedules the close, so the cancel notice still runs after it.
		gameSdk.notifyPaymentCancelled();
	}

	@Override
	public void onAmountChosen(String payway, int amount) {
		// 订单参数来自startPay
		Intent intent = new Intent(this, PaymentWebActivity.class);
		// Copies all extras of the starting intent; in the tests these carry cp_order_id and ratio
		// into the web page.
		intent.putExtras(getIntent());
		intent.putExtra("device_id", Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID));
		intent.putExtra("payway", payway);
		intent.putExtra("game_id", gameSdk.getGameId());
		intent.putExtra("user_id", paymentInfo.getUserInfo().getUserId());
		// The chosen amount as an int, e.g. 50 for the 50 option in the tests.
		intent.putExtra("total_fee", amount);
		startActivity(intent);
		// Closing here means this screen is not left under the web page.
		finish();
	}

	@Override
	public void onInputComplete(String payway, int amount, String cardNumber,
			String cardPassword) {
		// The activity stays open while the card charge runs; a paid charge closes it, as the
		// tests show.
		gameSdk.payByCard(this, payway, amount, cardNumber, cardPassword);
	}
}
