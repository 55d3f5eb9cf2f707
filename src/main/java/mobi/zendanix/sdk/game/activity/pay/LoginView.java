/*
 * Builds a fixed-size login form entirely in code: a logo, an account field, a password field, and
 * a row with a register button and a login button, all inside one 320x200dp panel. Each field
 * shares a FrameLayout with its label, which is overlaid on the left. Both fields are prefilled
 * from the account and password saved in GameSDK when those are non-empty. All button clicks go
 * through onClick, which tells the buttons apart and passes register clicks to the
 * RegisterListener. Login clicks are passed to the LoginListener only after both fields are
 * non-empty. The input and button fields exist only after init(Context) has run.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mobi.zendanix.sdk.game.GameSDK;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;
import mobi.zendanix.sdk.util.StringUtil;
import mobi.zendanix.sdk.view.CollapsibleLayout;
import mobi.zendanix.sdk.view.button.BlueButton;
import mobi.zendanix.sdk.view.button.GreenButton;

/**
 * 登录界面
 */
public class LoginView extends CollapsibleLayout implements View.OnClickListener {

	public interface ForgetPasswordListener {
		void onForgetPassword();
	}

	/**
	 * Receives the account and password text as returned by getLoginAccount and getPassword, and
	 * only after both have passed the non-empty check in onClick.
	 */
	public interface LoginListener {
		void onLogin(String loginAccount, String password);
	}

	/**
	 * Called with no arguments when the register button is clicked; the fields are not read or
	 * checked first.
	 */
	public interface RegisterListener {
		void onRegister();
	}

	/**
	 * Created in init and read on every login click; they stay null until init runs.
	 */
	private EditText accountInput;
	private EditText passwordInput;

	/**
	 * Kept as fields so onClick can identify the clicked view by reference comparison.
	 */
	private Button registerButton;
	private Button loginButton;

	/**
	 * Each may be null; every call site checks before invoking, so an unset listener makes its
	 * click a no-op.
	 */
	private LoginListener loginListener;
	private RegisterListener registerListener;
	private ForgetPasswordListener forgetPasswordListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public LoginView(Activity context) {
		// Only delegates to the base class; no child view is created here, the tree is built in
		// init(Context).
		super(context);
	}

	public LoginView(Activity context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginView(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Creates the whole view tree and assigns accountInput, passwordInput and both buttons;
	 * getLoginAccount, getPassword and onClick dereference those fields, so they must not be used
	 * before this has run.
	 */
	@Override
	protected void init(Context context) {
		// The params are RelativeLayout.LayoutParams, so the view is sized to wrap its fixed
		// panel, and its centred gravity keeps the panel in the middle.
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER);

		// 创建主内容区
		LinearLayout mainLayout = new LinearLayout(context);
		// Fixed 320x200dp; the children stacked inside take 25 + (7+35) + (7+35) + (10+35) =
		// 154dp, leaving spare height that the centred gravity splits above and below.
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(
				context, 320), DensityUtil.dipToPx(context, 200)));
		mainLayout.setBackgroundDrawable(ResourceLoader
				.getNinePatchDrawable("login_bg.9.png"));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER);
		addView(mainLayout);

		// 登录标题
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(ResourceLoader
				.getDrawable("login_logo.png"));
		LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, DensityUtil.dipToPx(context, 25));
		imageView.setLayoutParams(imageLayout);
		mainLayout.addView(imageView);

		// 账号输入区域
		FrameLayout loginAccountLayout = new FrameLayout(context);
		// Label and EditText are stacked in the same FrameLayout; the input is transparent and
		// padded 65dp on the left, so typed text starts after the label instead of under it.
		loginAccountLayout.setBackgroundDrawable(ResourceLoader
				.getNinePatchDrawable("edit_text.9.png"));
		LinearLayout.LayoutParams loginAccountLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 280), DensityUtil.dipToPx(context, 35));
		loginAccountLayoutParams.setMargins(0, DensityUtil.dipToPx(context, 7), 0, 0);
		loginAccountLayout.setLayoutParams(loginAccountLayoutParams);
		mainLayout.addView(loginAccountLayout);

		TextView loginAccountLabel = new TextView(context);
		loginAccountLabel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		loginAccountLabel.setPadding(DensityUtil.dipToPx(context, 10), 0, 0, 0);
		loginAccountLabel.setText("\u7528\u6237\u540d:");
		loginAccountLabel.setGravity(Gravity.CENTER_VERTICAL);
		loginAccountLabel.setTextColor(Color.BLACK);
		loginAccountLayout.addView(loginAccountLabel);

		accountInput = new EditText(context);
		accountInput
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		accountInput.setPadding(DensityUtil.dipToPx(context, 65), 0, 0, 0);
		accountInput.setBackgroundColor(Color.TRANSPARENT);
		accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// IME_ACTION_NEXT makes the keyboard's action key move on to the password field.
		accountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		accountInput.setHint("\u624b\u673a\u53f7/QQ\u53f7/\u90ae\u7bb1");

		// Prefill only when StringUtil.isEmpty rejects the saved value; otherwise the field stays
		// empty and shows its hint.
		String savedLoginAccount = GameSDK.getInstance().getSavedLoginAccount();
		if (!StringUtil.isEmpty(savedLoginAccount)) {
			accountInput.setText(savedLoginAccount);
		}

		loginAccountLayout.addView(accountInput);

		// 密码输入区域
		FrameLayout passwordLayout = new FrameLayout(context);
		passwordLayout.setBackgroundDrawable(ResourceLoader
				.getNinePatchDrawable("edit_text.9.png"));
		LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 280), DensityUtil.dipToPx(context, 35));
		passwordLayoutParams.setMargins(0, DensityUtil.dipToPx(context, 7), 0, 0);
		passwordLayout.setLayoutParams(passwordLayoutParams);
		mainLayout.addView(passwordLayout);

		TextView passwordLabel = new TextView(context);
		passwordLabel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		passwordLabel.setPadding(DensityUtil.dipToPx(context, 10), 0, 0, 0);
		passwordLabel.setText("\u5bc6\u3000\u7801:");
		passwordLabel.setGravity(Gravity.CENTER_VERTICAL);
		passwordLabel.setTextColor(Color.BLACK);
		passwordLayout.addView(passwordLabel);

		passwordInput = new EditText(context);
		passwordInput
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		passwordInput.setPadding(DensityUtil.dipToPx(context, 65), 0, 0, 0);
		passwordInput.setBackgroundColor(Color.TRANSPARENT);
		// The password variation masks typed characters; IME_ACTION_DONE marks it as the last
		// field.
		passwordInput
				.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordInput.setHint("\u8bf7\u8f93\u5165\u5bc6\u7801");

		// A restored password is put back as field text, so getPassword returns it unchanged
		// unless the user edits it.
		String savedPassword = GameSDK.getInstance().getSavedPassword();
		if (!StringUtil.isEmpty(savedPassword)) {
			passwordInput.setText(savedPassword);
		}

		passwordLayout.addView(passwordInput);

		// 登录和注册按钮区域
		LinearLayout buttonLayout = new LinearLayout(context);
		// The row is 280dp, matching the input fields: two 135dp buttons plus a 5dp margin on each
		// inner side gives 135+5+5+135 = 280dp exactly.
		LinearLayout.LayoutParams buttonLayoutParam = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 280), DensityUtil.dipToPx(context, 35));
		buttonLayoutParam.setMargins(0, DensityUtil.dipToPx(context, 10), 0, 0);
		buttonLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		buttonLayout.setLayoutParams(buttonLayoutParam);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.addView(buttonLayout);

		registerButton = new BlueButton(context);
		LinearLayout.LayoutParams registerLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 135), LayoutParams.FILL_PARENT);
		registerLayoutParams.setMargins(0, 0, DensityUtil.dipToPx(context, 5), 0);
		registerButton.setLayoutParams(registerLayoutParams);
		registerButton.setText("\u6ce8 \u518c");
		registerButton.setTextColor(Color.WHITE);
		// Both buttons share this view as their listener; onClick separates them by identity.
		registerButton.setOnClickListener(this);
		buttonLayout.addView(registerButton);

		loginButton = new GreenButton(context);
		LinearLayout.LayoutParams loginLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 135), LayoutParams.FILL_PARENT);
		loginLayoutParams.setMargins(DensityUtil.dipToPx(context, 5), 0, 0, 0);
		loginButton.setLayoutParams(loginLayoutParams);
		loginButton.setText("\u767b \u5f55");
		loginButton.setTextColor(Color.WHITE);
		loginButton.setOnClickListener(this);
		buttonLayout.addView(loginButton);
	}

	/**
	 * 获取用户输入的登录帐号
	 * 
	 * @return 用户输入的手机号/QQ号/邮箱.
	 */
	public String getLoginAccount() {
		// Returns the raw field text with no trimming, so whitespace reaches StringUtil.isEmpty
		// and the listener as typed.
		return accountInput.getText().toString();
	}

	/**
	 * 获取用户输入的密码
	 * 
	 * @return 输入的密码
	 */
	public String getPassword() {
		return passwordInput.getText().toString();
	}

	/**
	 * 设置登录操作的监听器
	 * 
	 * @param onLoginListener
	 *            登录操作监听器,如果此参数为null,则无任何监听器
	 */
	public void setOnLoginListener(LoginListener onLoginListener) {
		// Passing null removes the listener; a later login click then validates but calls nothing.
		this.loginListener = onLoginListener;
	}

	/**
	 * 设置注册操作的监听器
	 * 
	 * @param onRegisterListener
	 *            注册操作监听器,如果此参数为null,则无任何监听器
	 */
	public void setOnRegisterListener(RegisterListener onRegisterListener) {
		this.registerListener = onRegisterListener;
	}

	/**
	 * 设置忘记密码操作的监听器
	 * 
	 * @param onForgetPasswordListener
	 *            忘记密码操作监听器,如果此参数为Null,则无任何监听器
	 */
	public void setOnForgetPasswordListener(
			ForgetPasswordListener onForgetPasswordListener) {
		this.forgetPasswordListener = onForgetPasswordListener;
	}

	/**
	 * Register clicks skip the fields entirely. Login clicks check the account before the password
	 * and stop at the first empty one with a long toast. For example, account "abc" with an empty
	 * password shows only the second toast and calls no listener. If both fields are filled and no
	 * LoginListener is set, nothing happens.
	 */
	@Override
	public void onClick(View view) {
		if (view == registerButton) {
			if (registerListener != null)
				registerListener.onRegister();
		} else if (view == loginButton) {
			String loginAccount = getLoginAccount();
			String password = getPassword();

			if (StringUtil.isEmpty(loginAccount))
				Toast.makeText(getContext(), "\u8bf7\u8f93\u5165\u5e10\u53f7", Toast.LENGTH_LONG).show();
			else if (StringUtil.isEmpty(password))
				Toast.makeText(getContext(), "\u8bf7\u8f93\u5165\u5bc6\u7801", Toast.LENGTH_LONG).show();
			else if (loginListener != null) {
				loginListener.onLogin(loginAccount, password);
			}
		}
	}

}
