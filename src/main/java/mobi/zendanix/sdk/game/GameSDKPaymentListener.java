/*
 * Receives a payment's outcome as one of two argument-free calls, finished or cancelled.
 */
package mobi.zendanix.sdk.game;

/**
 * 支付结果监听器
 */
public interface GameSDKPaymentListener {

	void onPayFinished();

	void onPayCancelled();
}
