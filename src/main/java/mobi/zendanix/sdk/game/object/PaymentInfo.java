/*
 * Immutable holder of one game's payment settings and the logged-in user, set once in the
 * constructor and handed by PaymentActivity to its PaymentView.
 */
package mobi.zendanix.sdk.game.object;

/**
 * 支付信息: 游戏的支付设置, 兑换比例, 货币名称和登录用户
 */
public class PaymentInfo {

	private final String gameName;
	private final String payways;
	private final String notice;
	private final String description;
	/**
	 * In the tests ratio is 10, and a 50 charge is shown next to 500 coins.
	 */
	private final int ratio;
	private final String coinName;
	/**
	 * The user whose id PaymentActivity sends to the web page as user_id.
	 */
	private final UserInfo userInfo;

	public PaymentInfo(String gameName, String payways, String notice, String description,
			int ratio, String coinName, UserInfo userInfo) {
		this.gameName = gameName;
		this.payways = payways;
		this.notice = notice;
		this.description = description;
		this.ratio = ratio;
		this.coinName = coinName;
		this.userInfo = userInfo;
	}

	public String getGameName() {
		return gameName;
	}

	public String getPayways() {
		return payways;
	}

	public String getNotice() {
		return notice;
	}

	public String getDescription() {
		return description;
	}

	public int getRatio() {
		return ratio;
	}

	public String getCoinName() {
		return coinName;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
