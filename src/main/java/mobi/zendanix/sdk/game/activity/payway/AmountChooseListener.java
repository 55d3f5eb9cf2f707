package mobi.zendanix.sdk.game.activity.payway;

/**
 * 充值金额选择接口
 */
public interface AmountChooseListener {
	
	/**
	 * 金额选择完毕回调
	 */
    public void onAmountChosen(String payway, int amount);
}
