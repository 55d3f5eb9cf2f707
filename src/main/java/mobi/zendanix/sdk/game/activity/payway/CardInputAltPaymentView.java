/*
 * Builds a card top-up screen as a RelativeLayout: a notice, an orange description box, an
 * AmountButtonGroupHigh amount group, card number and password fields, and a pay button. Each
 * child is stacked with BELOW rules keyed by the id constants. Taps in the amount group arrive at
 * onAmountSelected, which refreshes the description and records the amount. onClick checks the
 * amount, card number and password in that order; if all pass, it hands them with the payway to
 * the listener given to setCardInfoListener. initViews runs from the base constructor and reads
 * paymentInfo, which only the three-argument constructor supplies.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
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

public class CardInputAltPaymentView extends BasePaymentView implements
		View.OnClickListener, AmountButtonGroup.AmountChooseListener {

	/**
	 * Ids for the BELOW rules; they need not follow screen order (the button is 6, the fields 4
	 * and 5), they only have to be distinct among this view's children.
	 */
	private final static int noticeId = 1;
	private final static int descriptionId = 2;
	private final static int amountGroupId = 3;
	private final static int buttonId = 6;

	private final static int cardNumberLayoutId = 4;
	private final static int passwordLayoutId = 5;

	/**
	 * Set inside initViews, which runs from the superclass constructor; because these fields have
	 * no initializers, the values survive after super returns.
	 */
	private TextView descriptionView;
	private StartPayButton submitButton;

	/**
	 * Receives payway, amount, card number and password once validation passes; if it is never
	 * set, a valid click does nothing.
	 */
	private CardInfoInputListener cardInfoListener;

	/**
	 * Read only in onClick, each time as a fresh string taken from the field's current text.
	 */
	private EditText cardNumberInput, passwordInput;
	/**
	 * Amount shown in the description: 100 after construction, then whatever the amount group
	 * reports.
	 */
	private int amount;

	public CardInputAltPaymentView(Context context, PaymentInfo info, String payway) {
		super(context, info, payway);
	}

	public CardInputAltPaymentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardInputAltPaymentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setCardInfoListener(
			CardInfoInputListener onCardInfoInputCompleteListener) {
		this.cardInfoListener = onCardInfoInputCompleteListener;
	}

	@Override
	protected void initViews(Context context) {
		// One 5 dp unit in pixels; margins and paddings below are multiples of it.
		int margin = DensityUtil.toPx(context, 5);
		// 构造提示
		TextView notice = new TextView(context);
		notice.setId(noticeId);
		LayoutParams noticeParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		noticeParams.setMargins(margin, margin, margin, margin);
		notice.setLayoutParams(noticeParams);
		notice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		// The notice is parsed as HTML, so markup in paymentInfo renders as formatting.
		notice.setText(Html.fromHtml(this.paymentInfo.getNotice()));
		this.addView(notice);

		// 当前选项面额描述
		descriptionView = new TextView(context);
		descriptionView.setId(descriptionId);
		LayoutParams descriptionParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		descriptionParams.setMargins(2 * margin, margin, 2 * margin, margin);
		descriptionParams.addRule(RelativeLayout.BELOW, noticeId);
		descriptionView.setPadding(2 * margin, 2 * margin, 2 * margin,
				2 * margin);
		descriptionView.setLayoutParams(descriptionParams);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		descriptionView.setBackgroundColor(0xffff7c00);
		this.addView(descriptionView);

		// 构造充值金额选择
		AmountButtonGroup amountButtonGroup = new AmountButtonGroupHigh(
				context);
		amountButtonGroup.setId(amountGroupId);
		LayoutParams amountButtonGroupParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		amountButtonGroupParams.setMargins(margin, margin, margin, margin);
		amountButtonGroupParams
				.addRule(RelativeLayout.BELOW, descriptionId);
		amountButtonGroup.setLayoutParams(amountButtonGroupParams);
		amountButtonGroup.setPadding(2 * margin, margin, 2 * margin, margin);
		// This view listens to its own amount group, so each tap updates the description and the
		// stored amount.
		amountButtonGroup.setAmountListener(this);
		this.addView(amountButtonGroup);

		// 构造输入框
		// 构造卡号输入框
		FrameLayout cardNumberLayout = new FrameLayout(context);
		cardNumberLayout.setId(cardNumberLayoutId);
		cardNumberLayout.setBackgroundDrawable(ResourceLoader
				.getNinePatchDrawable("edit_text.9.png"));
		LayoutParams cardNumberLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.toPx(context, 40));
		cardNumberLayoutParams.setMargins(margin * 2, margin, margin * 2, 0);
		cardNumberLayoutParams.addRule(RelativeLayout.BELOW, amountGroupId);
		cardNumberLayout.setLayoutParams(cardNumberLayoutParams);
		TextView cardNumberLabel = new TextView(context);
		cardNumberLabel
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		cardNumberLabel.setPadding(DensityUtil.toPx(context, 10), 0, 0, 0);
		cardNumberLabel.setText("卡号:");
		cardNumberLabel.setGravity(Gravity.CENTER_VERTICAL);
		cardNumberLabel.setTextColor(Color.BLACK);
		cardNumberLayout.addView(cardNumberLabel);
		cardNumberInput = new EditText(context);
		cardNumberInput
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		// The 45 dp left padding starts typed text past the overlaid label, and the transparent
		// background lets the frame's edit box image show through.
		cardNumberInput.setPadding(DensityUtil.toPx(context, 45), 0,
				DensityUtil.toPx(context, 6), 0);
		cardNumberInput.setBackgroundColor(Color.TRANSPARENT);
		// Digits only; the NEXT action moves focus on to the password field.
		cardNumberInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		cardNumberInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		cardNumberLayout.addView(cardNumberInput);
		this.addView(cardNumberLayout);

		// 构造密码输入框
		FrameLayout passwordLayout = new FrameLayout(context);
		passwordLayout.setId(passwordLayoutId);
		passwordLayout.setBackgroundDrawable(ResourceLoader
				.getNinePatchDrawable("edit_text.9.png"));
		LayoutParams passwordLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.toPx(context, 40));
		passwordLayoutParams.addRule(RelativeLayout.BELOW, cardNumberLayoutId);
		// The three-unit bottom margin spaces the password field from the pay button, whose top
		// margin is 0.
		passwordLayoutParams.setMargins(margin * 2,
				margin, 2 * margin, 3 * margin);
		passwordLayout.setLayoutParams(passwordLayoutParams);
		TextView passwordLabel = new TextView(context);
		passwordLabel
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		passwordLabel.setPadding(DensityUtil.toPx(context, 10), 0, 0, 0);
		passwordLabel.setText("密码:");
		passwordLabel.setGravity(Gravity.CENTER_VERTICAL);
		passwordLabel.setTextColor(Color.BLACK);
		passwordLayout.addView(passwordLabel);
		passwordInput = new EditText(context);
		passwordInput
				.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		passwordInput.setPadding(DensityUtil.toPx(context, 45), 0,
				DensityUtil.toPx(context, 6), 0);
		passwordInput.setBackgroundColor(Color.TRANSPARENT);
		// The numeric password variation masks the digits as they are typed; DONE ends entry on
		// this last field.
		passwordInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER
				| EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD);
		passwordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordLayout.addView(passwordInput);
		this.addView(passwordLayout);

		// 构造提交按钮
		submitButton = new StartPayButton(context);
		submitButton.setId(buttonId);
		// 构造按钮布局
		LayoutParams buttonParams = new LayoutParams(
				DensityUtil.toPx(context, 220), DensityUtil.toPx(context, 40));
		buttonParams.setMargins(margin, 0, margin, 4 * margin);
		buttonParams.addRule(RelativeLayout.BELOW, passwordLayoutId);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		submitButton.setLayoutParams(buttonParams);
		submitButton.setText("立即支付");
		submitButton.setOnClickListener(this);
		this.addView(submitButton);

		// 更新描述
		this.updateDescription(100);
	}

	@Override
	public void onAmountSelected(int amount) {
		this.updateDescription(amount);
	}

	private void updateDescription(int amount) {
		// Fills the template from paymentInfo with amount, ratio times amount, coin name, game
		// name and login account, in that order; amount 30 with ratio 10 passes 30 and 300.
		// Mismatched format specifiers make String.format throw.
		String desc = String.format(paymentInfo.getDescription(), amount,
				paymentInfo.getRatio() * amount, paymentInfo.getCoinName(),
				paymentInfo.getGameName(), paymentInfo.getUserInfo()
						.getLoginAccount());
		descriptionView.setText(Html.fromHtml(desc));
		this.amount = amount;
	}

	@Override
	public void onClick(View view) {
		// Only the pay button is handled. The checks run in order, and each failure shows a toast
		// and returns before the listener is reached.
		if (view == submitButton) {
			if (this.amount == 0) {
				Toast.makeText(this.getContext(), "请选择面额", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// The card number is read only after the amount passes; an empty number stops the
			// click before the password is read.
			String number = cardNumberInput.getText().toString();
			if (StringUtil.isEmpty(number)) {
				Toast.makeText(this.getContext(), "请输入卡号", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			String password = passwordInput.getText().toString();
			if (StringUtil.isEmpty(password)) {
				Toast.makeText(this.getContext(), "请输入密码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Reached only when amount, number and password all pass; the values go out exactly as
			// typed.
			if (cardInfoListener != null) {
				cardInfoListener.onInputComplete(payway, amount, number,
						password);
			}
		}
	}

}
