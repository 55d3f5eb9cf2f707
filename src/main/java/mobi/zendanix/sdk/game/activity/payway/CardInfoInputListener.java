package mobi.zendanix.sdk.game.activity.payway;

/**
 * 卡号密码输入监听器
 */
public interface CardInfoInputListener {

	/**
	 * 卡号密码输入完成时回调
	 */
    public void onInputComplete(String payway, int amount, String cardNumber, String cardPassword);
}
