/*
 * A payment form for prepaid cards built as one RelativeLayout. initViews chains a notice, a
 * description, an amount button group, card-number and password fields and a pay button beneath
 * one another through BELOW rules on fixed IDs. Picks from the group reach updateDescription
 * through onAmountSelected, which reformats the description and keeps selectedAmount in step.
 * onClick validates the amount, card number and password in that order before passing them, with
 * payway, to the registered listener. Both callbacks touch views created by initViews, so
 * initViews must run first, with a non-null paymentInfo.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mobi.zendanix.sdk.game.object.PaymentInfo;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;
import mobi.zendanix.sdk.util.StringUtil;

/**
 * 输入充值卡信息（卡号、密码）的支付视图。
 */
public class CardPaymentView extends BasePaymentView implements
        View.OnClickListener, AmountButtonGroup.AmountChooseListener {

    /**
     * Each BELOW rule in initViews refers to one of these IDs. The resulting stack is notice 1,
     * description 2, amount group 3, card frame 4, password frame 5, pay button 6; keep each ID
     * and the rule that names it in step.
     */
    private static final int ID_NOTICE = 1;
    private static final int ID_DESCRIPTION = 2;
    private static final int ID_AMOUNT_GROUP = 3;
    private static final int ID_PAY_BUTTON = 6;

    private static final int ID_CARD_LAYOUT = 4;
    private static final int ID_PASSWORD_LAYOUT = 5;

    /**
     * Target for the validated card data. While it is null, a click that passes every check has no
     * effect.
     */
    private CardInfoInputListener inputCompleteListener;
    
    private StartPayButton payButton;
    private TextView descriptionView;
    private EditText cardNumberInput;
    private EditText passwordInput;

    /**
     * Last amount given to updateDescription, which is its only writer; it is 100 once initViews
     * has run.
     */
    private int selectedAmount;

    public CardPaymentView(Context context, PaymentInfo paymentInfo,
            String payway) {
        super(context, paymentInfo, payway);
    }

    public CardPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPaymentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Setting a new listener drops the previous one, and null disables delivery.
     */
    public void setOnCardInfoInputCompleteListener(
            CardInfoInputListener onCardInfoInputCompleteListener) {
        this.inputCompleteListener = onCardInfoInputCompleteListener;
    }

    /**
     * Lays out the children in chain order and finishes with updateDescription(100), which fills
     * the description and sets selectedAmount to 100 before any pick.
     */
    @Override
    protected void initViews(Context context) {
        RelativeLayout.LayoutParams params;

        // Spacing unit for the whole form; other gaps are one to four times this value.
        int padding = DensityUtil.dip2px(context, 5f);

        // 公告描述
        TextView notice = new TextView(context);
        notice.setId(ID_NOTICE);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, padding);
        notice.setLayoutParams(params);
        notice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        // Rendered through Html.fromHtml, so markup in the notice becomes styling. This line
        // throws if paymentInfo is null.
        notice.setText(Html.fromHtml(paymentInfo.getNotice()));
        addView(notice);

        // 充值描述
        descriptionView = new TextView(context);
        descriptionView.setId(ID_DESCRIPTION);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(padding * 2, padding, padding * 2, padding);
        params.addRule(RelativeLayout.BELOW, ID_NOTICE);
        descriptionView
                .setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        descriptionView.setLayoutParams(params);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        // Fully opaque ARGB background behind the description, extended by the doubled inner
        // padding.
        descriptionView.setBackgroundColor(0xFFFF7C00);
        addView(descriptionView);

        // 金额选择区
        AmountButtonGroup amountButtonGroup = new AmountButtonGroupHigh(
                context);
        amountButtonGroup.setId(ID_AMOUNT_GROUP);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, padding);
        params.addRule(RelativeLayout.BELOW, ID_DESCRIPTION);
        amountButtonGroup.setLayoutParams(params);
        amountButtonGroup.setPadding(padding * 2, padding, padding * 2,
                padding);
        amountButtonGroup.setAmountListener(this);
        addView(amountButtonGroup);

        // 输入卡号的背景
        FrameLayout cardNumberLayout = new FrameLayout(context);
        cardNumberLayout.setId(ID_CARD_LAYOUT);
        // The label and the input are stacked inside one FrameLayout over this background, so they
        // appear as one boxed field.
        Drawable drawable = ResourceLoader.getDrawable("edit_text.9.png");
        cardNumberLayout.setBackgroundDrawable(drawable);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 40f));
        // No bottom margin here; the password frame's top margin gives the single gap between the
        // fields.
        params.setMargins(padding * 2, padding, padding * 2, 0);
        params.addRule(RelativeLayout.BELOW, ID_AMOUNT_GROUP);
        cardNumberLayout.setLayoutParams(params);

        // “卡号”标签
        TextView cardNumberLabel = new TextView(context);
        cardNumberLabel.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        cardNumberLabel.setPadding(DensityUtil.dip2px(context, 10f), 0, 0, 0);
        cardNumberLabel.setText("卡号:");
        cardNumberLabel.setGravity(Gravity.CENTER_VERTICAL);
        cardNumberLabel.setTextColor(Color.BLACK);
        cardNumberLayout.addView(cardNumberLabel);

        // 卡号输入框
        cardNumberInput = new EditText(context);
        cardNumberInput.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The input covers the whole frame, label included. Its 45 dp left padding keeps typed
        // digits clear of the label, which is inset 10 dp.
        cardNumberInput.setPadding(DensityUtil.dip2px(context, 45f), 0,
                DensityUtil.dip2px(context, 6f), 0);
        // With a transparent background, the input drawn over the label lets both the label and
        // the frame drawable show.
        cardNumberInput.setBackgroundColor(Color.TRANSPARENT);
        cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The keyboard shows Next, moving on from the card number toward the password.
        cardNumberInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        cardNumberLayout.addView(cardNumberInput);

        addView(cardNumberLayout);

        // 输入密码的背景
        FrameLayout passwordLayout = new FrameLayout(context);
        passwordLayout.setId(ID_PASSWORD_LAYOUT);
        drawable = ResourceLoader.getDrawable("edit_text.9.png");
        passwordLayout.setBackgroundDrawable(drawable);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 40f));
        params.addRule(RelativeLayout.BELOW, ID_CARD_LAYOUT);
        params.setMargins(padding * 2, padding,
                padding * 2, padding * 3);
        passwordLayout.setLayoutParams(params);

        // “密码”标签
        TextView passwordLabel = new TextView(context);
        passwordLabel.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        passwordLabel.setPadding(DensityUtil.dip2px(context, 10f), 0, 0, 0);
        passwordLabel.setText("密码:");
        passwordLabel.setGravity(Gravity.CENTER_VERTICAL);
        passwordLabel.setTextColor(Color.BLACK);
        passwordLayout.addView(passwordLabel);

        // 密码输入框
        passwordInput = new EditText(context);
        passwordInput.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        passwordInput.setPadding(DensityUtil.dip2px(context, 45f), 0,
                DensityUtil.dip2px(context, 6f), 0);
        passwordInput.setBackgroundColor(Color.TRANSPARENT);
        // The number-password variation hides the digits as they are entered.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        passwordLayout.addView(passwordInput);

        addView(passwordLayout);

        // 立即支付
        payButton = new StartPayButton(context);
        payButton.setId(ID_PAY_BUTTON);
        // Fixed 220 x 40 dp button, horizontally centred below the password frame.
        params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 220f),
                DensityUtil.dip2px(context, 40f));
        params.setMargins(padding, 0, padding, padding * 4);
        params.addRule(RelativeLayout.BELOW, ID_PASSWORD_LAYOUT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        payButton.setLayoutParams(params);
        payButton.setText("立即支付");
        payButton.setOnClickListener(this);
        addView(payButton);

        // 设置默认的描述
        updateDescription(100);
    }

    @Override
    public void onAmountSelected(int amount) {
        updateDescription(amount);
    }

    /**
     * Rebuilds the description from paymentInfo's pattern and fields on every call and then
     * records the amount.
     */
    private void updateDescription(int amount) {
        String rawDes = paymentInfo.getDescription();
        String coinName = paymentInfo.getCoinName();
        String gameName = paymentInfo.getGameName();
        // A null user info causes an exception on this line.
        String loginAccount = paymentInfo.getUserInfo().getLoginAccount();

        // Argument order is amount, amount times ratio, coin name, game name, login account,
        // reachable in the pattern as %1$ to %5$. For example, amount 50 with ratio 10 gives 50
        // and 500. String.format throws if a conversion in the pattern does not match its
        // argument's type.
        String des = String.format(rawDes, amount, amount
                * paymentInfo.getRatio(), coinName, gameName, loginAccount);
        descriptionView.setText(Html.fromHtml(des));

        // Assigned after setText, so a formatting exception leaves the old amount in place.
        selectedAmount = amount;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the pay button are ignored.
        if (view == payButton) {
            // The first failing check shows a toast and ends the handler. The zero case occurs
            // only after the group reports 0, because selectedAmount starts at 100.
            if (selectedAmount == 0) {
                Toast.makeText(getContext(), "请选择面额", Toast.LENGTH_SHORT).show();
            } else {
                // The card number is taken exactly as typed, without trimming.
                String cardNumber = cardNumberInput.getText().toString(); 
                if (StringUtil.isEmpty(cardNumber)) {
                    Toast.makeText(getContext(), "请输入卡号", Toast.LENGTH_SHORT).show();
                } else {
                    String password = passwordInput.getText().toString();
                    if (StringUtil.isEmpty(password)) {
                        Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (inputCompleteListener != null){
                            // Runs only when all three checks have passed.
                            inputCompleteListener.onInputComplete(payway, selectedAmount, cardNumber, password);
                        }
                    }
                }
            }
        }
    }
}
