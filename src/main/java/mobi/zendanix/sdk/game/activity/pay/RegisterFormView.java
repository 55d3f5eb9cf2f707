/*
 * Builds a fixed-size registration card with an account field, two password fields and confirm and
 * cancel buttons, and turns a confirm click into a checked callback. The view listens to its own
 * two buttons. On confirm, onClick reads the three fields through the getters and shows a toast
 * for the first check that fails. Only when all checks pass does it hand the account and password
 * to the RegisterListener, while cancel goes to the CancelListener. Both listeners are optional
 * and can be replaced at any time. With none set, a click does nothing beyond the checks.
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

import mobi.zendanix.sdk.view.CollapsibleLayout;
import mobi.zendanix.sdk.view.button.BlueButton;
import mobi.zendanix.sdk.view.button.GreenButton;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;
import mobi.zendanix.sdk.util.StringUtil;

/**
 * 这个类用于提供注册窗口
 */
public class RegisterFormView extends CollapsibleLayout implements View.OnClickListener {
    //用户帐号
    private EditText accountInput;
    //密码
    private EditText passwordInput;
    //重复密码
    private EditText repeatPasswordInput;

    //注册按钮
    private Button registerButton;
    //取消按钮
    private Button cancelButton;

    //注册时的监听
    private RegisterListener registerListener;
    //取消时的监听
    private CancelListener cancelListener;

    /**
     * Returns the field text as typed, with no trimming, so an empty field gives an empty string.
     */
    public String getLoginAccount() {
        return accountInput.getText().toString();
    }

    /**
     * Like the other setters, this only writes the field text, for example to pre-fill the form.
     * It neither runs the checks nor calls a listener.
     */
    public void setLoginAccount(String loginAccount) {
        accountInput.setText(loginAccount);
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }

    public void setPassword(String password) {
        passwordInput.setText(password);
    }

    public String getRepeatPassword() {
        return repeatPasswordInput.getText().toString();
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPasswordInput.setText(repeatPassword);
    }

    /**
     * No widgets are created here; they come from the init override, and the getters, setters and
     * onClick all rely on init having run.
     */
    public RegisterFormView(Activity context) {
        super(context);
    }

    public RegisterFormView(Activity context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterFormView(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        // The outer view only wraps and centres its content; the card inside sets the real size.
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        LinearLayout mainLayout = new LinearLayout(context);
        // The card is fixed at 320 by 220 dp, so its rows must fit inside it. A 25 dp logo, three
        // 35 dp rows with 7 dp top margins each, and a 35 dp button row with a 10 dp margin add up
        // to 25 + 126 + 45 = 196 dp, which leaves 24 dp to spare.
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 320), DensityUtil.dip2px(context, 220)));
        mainLayout.setBackgroundDrawable(ResourceLoader.loadNinePatch("login_bg.9.png"));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        addView(mainLayout);

        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(ResourceLoader.loadDrawable("register_logo.png"));
        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 25));
        imageView.setLayoutParams(imageLayout);
        mainLayout.addView(imageView);

        // Each input row is a 280 by 35 dp frame in which a label and an edit field are stacked on
        // top of each other. The label sits at the left and the field spans the whole row.
        FrameLayout loginAccountLayout = new FrameLayout(context);
        loginAccountLayout.setBackgroundDrawable(ResourceLoader.loadNinePatch("edit_text.9.png"));
        LinearLayout.LayoutParams loginAccountLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 280), DensityUtil.dip2px(context, 35));
        loginAccountLayoutParams.setMargins(0, DensityUtil.dip2px(context, 7), 0, 0);
        loginAccountLayout.setLayoutParams(loginAccountLayoutParams);
        mainLayout.addView(loginAccountLayout);

        TextView loginAccountLabel = new TextView(context);
        loginAccountLabel.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        loginAccountLabel.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
        loginAccountLabel.setText("用户名:");
        loginAccountLabel.setGravity(Gravity.CENTER_VERTICAL);
        loginAccountLabel.setTextColor(Color.BLACK);
        loginAccountLayout.addView(loginAccountLabel);

        accountInput = new EditText(context);
        accountInput.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The 65 dp left padding pushes typed text past the label drawn underneath in the same
        // frame. A longer label would need more padding, or the two would overlap.
        accountInput.setPadding(DensityUtil.dip2px(context, 65), 0, 0, 0);
        accountInput.setBackgroundColor(Color.TRANSPARENT);
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The Next action moves keyboard focus on to the password field.
        accountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        accountInput.setHint("手机号/QQ号/邮箱");
        loginAccountLayout.addView(accountInput);

        FrameLayout passwordLayout = new FrameLayout(context);
        passwordLayout.setBackgroundDrawable(ResourceLoader.loadNinePatch("edit_text.9.png"));
        LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 280), DensityUtil.dip2px(context, 35));
        passwordLayoutParams.setMargins(0, DensityUtil.dip2px(context, 7), 0, 0);
        passwordLayout.setLayoutParams(passwordLayoutParams);
        mainLayout.addView(passwordLayout);

        TextView passwordLabel = new TextView(context);
        passwordLabel.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        passwordLabel.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
        passwordLabel.setText("密　码:");
        passwordLabel.setGravity(Gravity.CENTER_VERTICAL);
        passwordLabel.setTextColor(Color.BLACK);
        passwordLayout.addView(passwordLabel);

        passwordInput = new EditText(context);
        passwordInput.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        passwordInput.setPadding(DensityUtil.dip2px(context, 65), 0, 0, 0);
        passwordInput.setBackgroundColor(Color.TRANSPARENT);
        // The password variation masks the typed characters.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordInput.setHint("请输入密码");
        passwordLayout.addView(passwordInput);

        FrameLayout repeatPasswordLayout = new FrameLayout(context);
        repeatPasswordLayout.setBackgroundDrawable(ResourceLoader.loadNinePatch("edit_text.9.png"));
        LinearLayout.LayoutParams repeatPasswordLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 280), DensityUtil.dip2px(context, 35));
        repeatPasswordLayoutParams.setMargins(0, DensityUtil.dip2px(context, 7), 0, 0);
        repeatPasswordLayout.setLayoutParams(repeatPasswordLayoutParams);
        mainLayout.addView(repeatPasswordLayout);

        TextView repeatPasswordLabel = new TextView(context);
        repeatPasswordLabel.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        repeatPasswordLabel.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
        repeatPasswordLabel.setText("密　码:");
        repeatPasswordLabel.setGravity(Gravity.CENTER_VERTICAL);
        repeatPasswordLabel.setTextColor(Color.BLACK);
        repeatPasswordLayout.addView(repeatPasswordLabel);

        repeatPasswordInput = new EditText(context);
        repeatPasswordInput.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        repeatPasswordInput.setPadding(DensityUtil.dip2px(context, 65), 0, 0, 0);
        repeatPasswordInput.setBackgroundColor(Color.TRANSPARENT);
        repeatPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Done on the last field only ends keyboard input; it does not submit the form, since no
        // editor action listener is set.
        repeatPasswordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        repeatPasswordInput.setHint("请重复输入密码");
        repeatPasswordLayout.addView(repeatPasswordInput);

        // The button row is 280 dp wide, which fits exactly: 135 + 5 dp for the first button plus
        // 5 + 135 dp for the second.
        LinearLayout buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonLayoutParam = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 280), DensityUtil.dip2px(context, 35));
        buttonLayoutParam.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
        buttonLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        buttonLayout.setLayoutParams(buttonLayoutParam);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(buttonLayout);

        registerButton = new BlueButton(context);
        LinearLayout.LayoutParams registerLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 135), LinearLayout.LayoutParams.MATCH_PARENT);
        registerLayoutParams.setMargins(0, 0, DensityUtil.dip2px(context, 5), 0);
        registerButton.setLayoutParams(registerLayoutParams);
        registerButton.setText("确 定");
        registerButton.setTextColor(Color.WHITE);
        // Both buttons share this view as their click listener, and onClick tells them apart by
        // identity.
        registerButton.setOnClickListener(this);
        buttonLayout.addView(registerButton);

        cancelButton = new GreenButton(context);
        LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(context, 135), LinearLayout.LayoutParams.MATCH_PARENT);
        cancelLayoutParams.setMargins(DensityUtil.dip2px(context, 5), 0, 0, 0);
        cancelButton.setLayoutParams(cancelLayoutParams);
        cancelButton.setText("取 消");
        cancelButton.setTextColor(Color.WHITE);
        cancelButton.setOnClickListener(this);
        buttonLayout.addView(cancelButton);
    }

    /**
     * 设置注册监听
     */
    public void setRegisterListener(RegisterListener onRegisterOKListener) {
        this.registerListener = onRegisterOKListener;
    }

    /**
     * 设置取消监听
     */
    public void setCancelListener(CancelListener onRegisterCancelListener) {
        this.cancelListener = onRegisterCancelListener;
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and stop at the first failure, so each click shows at most
        // one toast. For example, account "a", password "x" and repeat "y" pass the three empty
        // checks and stop at the mismatch toast.
        if (v == registerButton) {
            String loginAccount = getLoginAccount();
            String password = getPassword();
            String repeatPassword = getRepeatPassword();
            if (StringUtil.isEmpty(loginAccount)) {
                Toast.makeText(getContext(), "请输入帐号", Toast.LENGTH_LONG).show();
            } else if (StringUtil.isEmpty(password)) {
                Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_LONG).show();
            } else if (StringUtil.isEmpty(repeatPassword)) {
                Toast.makeText(getContext(), "请重复输入密码", Toast.LENGTH_LONG).show();
            } else if (!password.equals(repeatPassword)) {
                Toast.makeText(getContext(), "两次输入的密码不一致", Toast.LENGTH_LONG).show();
            } else if (registerListener != null) {
                // Only the first password is passed on, because the repeat has just been shown to
                // be equal to it.
                registerListener.onRegister(loginAccount, password);
            }
        } else if (v == cancelButton) {
            // With no cancel listener the click has no effect.
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    /**
     * 这个接口用于响应用户注册操作
     */
    public interface RegisterListener {
        /**
         * Called only after all the local checks pass, with the account and password untrimmed.
         */
        public void onRegister(String loginAccount, String password);
    }

    /**
     * 这个接口用于响应用户取消注册操作
     */
    public interface CancelListener {
        /**
         * Called when the cancel button is clicked. The form does not hide itself.
         */
        public void onCancel();
    }
}
