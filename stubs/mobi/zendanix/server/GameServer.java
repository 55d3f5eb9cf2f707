package mobi.zendanix.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.util.Hash;

/**
 * Stand-in for the SDK's account and payment server (a sign-in and billing service, not rebuilt
 * here). In-process: GameSDK calls it where the real SDK sends a request, off the UI thread. It
 * holds accounts, passwords and sessions, the game's payment settings, and card charges, which
 * answer unpaid unless a test's own call sets them paid.
 */
public class GameServer {

	/**
	 * A refusal: the server's code and message.
	 */
	public static class ServerException extends Exception {
		private final int code;

		public ServerException(int code, String message) {
			super(message);
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}

	/** The game's SDK key, as the game's template holds it. */
	private static final String APP_KEY = "";

	private static GameServer instance;

	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, Integer> userIds = new HashMap<String, Integer>();
	private boolean cardChargesPaid;

	public static synchronized GameServer getInstance() {
		if (instance == null) {
			instance = new GameServer();
		}
		return instance;
	}

	/**
	 * The game's payment settings: name, payways, notice and the description template, which
	 * takes the amount, amount × ratio, coin name, game name and account.
	 */
	public synchronized String[] init(int gameId) {
		return new String[] { "MzCity",
				"alipay_wap,alipay,unionpay,qrpay,creditcard,china_mobile,china_unicom,china_telecom,jcard",
				"1元 = 10 游戏币, 充值后即时到帐",
				"充值%d元, 可获得%d%s (%s, 帐号: %s)" };
	}

	public synchronized UserInfo register(String account, String password)
			throws ServerException {
		if (passwords.containsKey(account))
			throw new ServerException(1, "帐号已被注册");
		passwords.put(account, password);
		userIds.put(account, userIds.size() + 1);
		return session(account);
	}

	public synchronized UserInfo login(String account, String password)
			throws ServerException {
		if (!passwords.containsKey(account))
			throw new ServerException(2, "帐号不存在");
		if (!passwords.get(account).equals(password))
			throw new ServerException(3, "密码错误");
		return session(account);
	}

	public synchronized void chargeCard(UserInfo user, String payway, int amount,
			String cardNumber, String cardPassword) throws ServerException {
		if (!cardChargesPaid)
			throw new ServerException(4, "充值卡支付未成功");
	}

	/** Only a test's own call sets card charges paid. */
	public synchronized void setCardChargesPaid(boolean paid) {
		cardChargesPaid = paid;
	}

	private UserInfo session(String account) {
		long timeStamp = System.currentTimeMillis() / 1000;
		return new UserInfo(String.valueOf(userIds.get(account)), account,
				UUID.randomUUID().toString(), timeStamp,
				Hash.MD5(account.toLowerCase() + timeStamp + APP_KEY));
	}
}
