/*
 * Registration screen. onCreate places the form from GameSDK over a background image and fills it
 * with a random account and password, then shows both to the user in a toast. Submitting calls
 * GameSDK.register with this activity as the callback. On success the values in the form are saved
 * and login success is reported; on failure only a toast appears. Cancel and the back key both
 * return to LoginActivity.
 */
package mobi.zendanix.sdk.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mobi.zendanix.sdk.game.Constants;
import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.pay.BackgroundLayout;
import mobi.zendanix.sdk.game.activity.pay.RegisterFormView;
import mobi.zendanix.sdk.game.callback.RegisterCallback;
import mobi.zendanix.sdk.game.object.UserInfo;
import mobi.zendanix.sdk.util.RandomUtil;

/**
 * GameSDK - RegisterActivity<br>
 * 注册界面
 * 
 */
public class RegisterActivity extends Activity implements RegisterFormView.CancelListener,
		RegisterFormView.RegisterListener, RegisterCallback {

	/**
	 * SDK singleton, set in onCreate; every later callback uses it.
	 */
	private GameSDK gameSdk;

	/**
	 * Kept so onRegisterSuccess can read the account and password the form holds at that moment.
	 */
	private RegisterFormView registerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BackgroundLayout layout = new BackgroundLayout(this, "game_bg.jpg");
		setContentView(layout);

		gameSdk = GameSDK.getInstance(this);
		registerView = gameSdk.createDefaultRegisterView(this);
		registerView.setRegisterListener(this);
		registerView.setCancelListener(this);

		// 自动填充用户输入
		int gameId = gameSdk.getGameId();
		// A game id of 0 is treated as 1 when the account prefix is chosen.
		if (gameId == 0) {
			gameId = 1;
		}
		// The game id indexes the prefix table. For example, id 3 with a table of 5 entries uses
		// entry 3; any id at or past the table's length gets no prefix.
		String prefix = gameId < Constants.REGISTER_PREFIX.length ? Constants.REGISTER_PREFIX[gameId]
				: "";
		// The account is the prefix plus 8 random characters. The password is a separate
		// 8-character random string, also entered in the repeat field.
		String random = prefix + RandomUtil.randomString(8);
		String password = RandomUtil.randomString(8);
		registerView.setLoginAccount(random);
		registerView.setPassword(password);
		registerView.setRepeatPassword(password);
		gameSdk.makeToast("已经为您自动生成帐号和密码：" + random + " / " + password + "\r\n如果觉得不喜欢请修改...");
	}

	@Override
	public void onRegister(String loginAccount, String password) {
		gameSdk.register(loginAccount, password, this);
	}

	@Override
	public void onBackPressed() {
		onCancel();
	}

	@Override
	public void onCancel() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onRegisterSuccess(UserInfo user) {
		// The saved credentials come from the form fields, not from the arguments passed to
		// onRegister.
		gameSdk.saveLoginAccount(registerView.getLoginAccount());
		gameSdk.savePassword(registerView.getPassword());
		gameSdk.notifyLoginSuccess(user);
		finish();
	}

	@Override
	public void onFailure(int code, String message) {
		gameSdk.makeToast(message);
	}
}
