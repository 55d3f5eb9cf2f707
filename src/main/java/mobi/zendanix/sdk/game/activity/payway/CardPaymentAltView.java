/*
 * A payment form for prepaid cards. initViews stacks six children in one RelativeLayout chain: a
 * notice, an amount description, an amount button group, a card-number field, a password field and
 * a pay button. A chosen amount flows from the group through onAmountSelected into
 * updateDescription, which redraws the description and stores selectedAmount. A pay click checks
 * the amount, then the card number, then the password. If all three pass, it hands payway, the
 * amount and both strings to the listener. initViews must run before onAmountSelected or onClick,
 * since both use views it creates, and paymentInfo must be non-null when it runs.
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
 * 输入充值卡信息（卡号、密码）的支付视图，使用另一组金额按钮。
 */
public class CardPaymentAltView extends BasePaymentView implements
        View.OnClickListener, AmountButtonGroup.AmountChooseListener {

    /**
     * These IDs link the layout chain: each view's BELOW rule names the ID of the view above it.
     * The order is notice 1, description 2, amount group 3, card frame 4, password frame 5, pay
     * button 6. Changing one value without changing the rule that names it breaks the stacking.
     */
    private static final int ID_NOTICE = 1;
    private static final int ID_DESCRIPTION = 2;
    private static final int ID_AMOUNT_GROUP = 3;
    private static final int ID_PAY_BUTTON = 6;

    private static final int ID_CARD_LAYOUT = 4;
    private static final int ID_PASSWORD_LAYOUT = 5;

    /**
     * Receives the validated card data. It may stay null, and then a valid pay click does nothing
     * and shows no message.
     */
    private CardInfoInputListener inputCompleteListener;

    private StartPayButton payButton;
    private TextView descriptionView;
    private EditText cardNumberInput;
    private EditText passwordInput;

    /**
     * Face value last passed to updateDescription and read by onClick. It only changes inside
     * updateDescription, so after initViews it starts at 100.
     */
    private int selectedAmount;

    public CardPaymentAltView(Context context, PaymentInfo paymentInfo,
            String payway) {
        super(context, paymentInfo, payway);
    }

    public CardPaymentAltView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPaymentAltView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier listener; passing null turns delivery off.
     */
    public void setOnCardInfoInputCompleteListener(
            CardInfoInputListener onCardInfoInputCompleteListener) {
        this.inputCompleteListener = onCardInfoInputCompleteListener;
    }

    /**
     * Builds the children top to bottom. It ends with updateDescription(100), so the description
     * and selectedAmount both start at 100 before the user picks anything.
     */
    @Override
    protected void initViews(Context context) {
        RelativeLayout.LayoutParams params;

        // Base spacing unit; the margins and paddings below use it or multiples of two, three and
        // four.
        int padding = DensityUtil.dip2px(context, 5f);

        // 公告描述
        TextView notice = new TextView(context);
        notice.setId(ID_NOTICE);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, padding);
        notice.setLayoutParams(params);
        notice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        // The notice is parsed as HTML, so tags in it style the text instead of being shown
        // literally; a null paymentInfo fails here.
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
        // Opaque ARGB colour that fills the padded box behind the description text.
        descriptionView.setBackgroundColor(0xFFFF7C00);
        addView(descriptionView);

        // 金额选择区
        AmountButtonGroup amountButtonGroup = new AmountButtonGroupPair(context);
        amountButtonGroup.setId(ID_AMOUNT_GROUP);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, padding);
        params.addRule(RelativeLayout.BELOW, ID_DESCRIPTION);
        amountButtonGroup.setLayoutParams(params);
        amountButtonGroup.setPadding(padding * 2, padding, padding * 2, padding);
        amountButtonGroup.setAmountListener(this);
        addView(amountButtonGroup);

        // 输入卡号的背景
        FrameLayout cardNumberLayout = new FrameLayout(context);
        cardNumberLayout.setId(ID_CARD_LAYOUT);
        // The label and the input are layered in one FrameLayout on this shared background, so the
        // pair reads as a single boxed field.
        Drawable drawable = ResourceLoader.getDrawable("edit_text.9.png");
        cardNumberLayout.setBackgroundDrawable(drawable);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 40f));
        // The bottom margin is zero because the password frame's top margin already supplies the
        // one-unit gap between the two fields.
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
        // The label and the input both fill the frame. The 45 dp left padding starts typed digits
        // to the right of the label, which sits 10 dp in from the edge.
        cardNumberInput.setPadding(DensityUtil.dip2px(context, 45f), 0,
                DensityUtil.dip2px(context, 6f), 0);
        // The input is added after the label and draws on top of it, so a transparent background
        // keeps the label and the frame drawable visible.
        cardNumberInput.setBackgroundColor(Color.TRANSPARENT);
        cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Shows a Next key on the soft keyboard, leading on from the card number toward the
        // password.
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
        params.setMargins(padding * 2,
                padding, padding * 2,
                padding * 3);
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
        // The number-password variation masks each digit as it is typed.
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        passwordLayout.addView(passwordInput);

        addView(passwordLayout);

        // 立即支付
        payButton = new StartPayButton(context);
        payButton.setId(ID_PAY_BUTTON);
        // The button is a fixed 220 x 40 dp and is centred horizontally below the password frame.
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
     * Formats the description for one amount and records that amount. It reads the pattern, coin
     * name, game name and login account from paymentInfo each time, so later changes to
     * paymentInfo show on the next pick.
     */
    private void updateDescription(int amount) {
        String rawDes = paymentInfo.getDescription();
        String coinName = paymentInfo.getCoinName();
        String gameName = paymentInfo.getGameName();
        // getUserInfo() is dereferenced directly, so a null user info throws here.
        String loginAccount = paymentInfo.getUserInfo().getLoginAccount();

        // The arguments go in the order amount, amount times ratio, coin name, game name, login
        // account, and a pattern can address them as %1$ through %5$. For example, amount 30 with
        // ratio 10 passes 30 and 300. A pattern whose conversions don't fit these types makes
        // String.format throw.
        String des = String.format(rawDes, amount, amount
                * paymentInfo.getRatio(), coinName, gameName, loginAccount);
        descriptionView.setText(Html.fromHtml(des));

        // Stored only after the text is set, so if formatting throws, selectedAmount keeps its
        // previous value.
        selectedAmount = amount;
    }

    @Override
    public void onClick(View view) {
        // Only the pay button is handled; clicks from any other view fall through.
        if (view == payButton) {
            // The checks run in order and stop at the first failure with a short toast. Zero is
            // reached only if the group reported 0, since selectedAmount starts at 100.
            if (selectedAmount == 0) {
                Toast.makeText(getContext(), "请选择面额", Toast.LENGTH_SHORT).show();
            } else {
                // The typed text is read as-is, with no trimming.
                String cardNumber = cardNumberInput.getText().toString(); 
                if (StringUtil.isEmpty(cardNumber)) {
                    Toast.makeText(getContext(), "请输入卡号", Toast.LENGTH_SHORT).show();
                } else {
                    String password = passwordInput.getText().toString();
                    if (StringUtil.isEmpty(password)) {
                        Toast.makeText(getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (inputCompleteListener != null){
                            // Reached only when the amount, card number and password all passed
                            // their checks.
                            inputCompleteListener.onInputComplete(payway, selectedAmount, cardNumber, password);
                        }
                    }
                }
            }
        }
    }
}
