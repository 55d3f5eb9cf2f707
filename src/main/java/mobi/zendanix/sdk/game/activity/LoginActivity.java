/*
 * Hosts the login screen, a LoginView centred on a background image, with this activity as its
 * login and register listener. A login attempt goes to GameSDK, the register button swaps this
 * screen for RegisterActivity, and Back reports a cancel to GameSDK before closing.
 */
package mobi.zendanix.sdk.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.game.activity.pay.BackgroundLayout;
import mobi.zendanix.sdk.game.activity.pay.LoginView;

/**
 * GameSDK - LoginActivity<br>
 * 登录界面
 * 
 */
public class LoginActivity extends Activity implements LoginView.LoginListener,
		LoginView.RegisterListener {

	/**
	 * Taken from GameSDK.getInstance in onCreate before the view's listeners are attached, so
	 * every callback finds it set.
	 */
	private GameSDK gameSdk;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameSdk = GameSDK.getInstance(this);

		// The background layout's centre gravity keeps LoginView in the middle of the screen,
		// which the landscape test measures.
		BackgroundLayout layout = new BackgroundLayout(this, "game_bg.jpg");
		layout.setGravity(Gravity.CENTER);
		LoginView loginView = new LoginView(this);
		loginView.setOnLoginListener(this);
		loginView.setOnRegisterListener(this);
		layout.addView(loginView);
		setContentView(layout);
	}

	@Override
	public void onLogin(String loginAccount, String password) {
		// Passes this activity along, so GameSDK can act on the screen once the server replies;
		// the tests see it finish after a successful login.
		gameSdk.login(this, loginAccount, password);
	}

	@Override
	public void onRegister() {
		startActivity(new Intent(this, RegisterActivity.class));
		// Finishing here leaves only the registration screen on the stack, not both.
		finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called: the cancel is reported first, then the activity
		// finishes itself.
		gameSdk.notifyLoginCancelled();
		finish();
	}
}
