/*
 * Immutable record of a logged-in user: id, account, session id, a time stamp and a verify string,
 * all set once in the constructor.
 */
package mobi.zendanix.sdk.game.object;

/**
 * 登录用户信息
 */
public class UserInfo {

	/**
	 * Sent by PaymentActivity as user_id; in the tests it is all digits.
	 */
	private final String userId;
	private final String loginAccount;
	private final String sessionId;
	private final long timeStamp;
	private final String verify;

	public UserInfo(String userId, String loginAccount, String sessionId, long timeStamp,
			String verify) {
		this.userId = userId;
		this.loginAccount = loginAccount;
		this.sessionId = sessionId;
		this.timeStamp = timeStamp;
		this.verify = verify;
	}

	public String getUserId() {
		return userId;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getSessionId() {
		return sessionId;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getVerify() {
		return verify;
	}
}
