/*
 * A payment panel that stacks, top to bottom, an HTML notice, an orange description box, the base
 * amount grid, a fixed tips text and a pay button. RelativeLayout id rules place each one below
 * the previous. Choosing an amount in the grid calls back onAmountSelected, which reformats the
 * description from PaymentInfo's template and records the amount. Tapping the pay button forwards
 * the payway and the recorded amount to the listener given to setChooseListener. The description
 * starts at 100 to match the grid's preselected button.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mobi.zendanix.sdk.game.object.PaymentInfo;
import mobi.zendanix.sdk.util.DensityUtil;

public class PaywayAmountLayout extends BasePaymentView implements
		View.OnClickListener, AmountButtonGroup.AmountChooseListener {

	/**
	 * These ids serve only as anchors for the BELOW rules between these children, so each value
	 * must differ from the others here.
	 */
	private static final int ID_NOTICE = 1;
	private static final int ID_DESCRIPTION = 2;
	private static final int ID_AMOUNT_GROUP = 3;
	private static final int ID_TIPS = 4;
	private static final int ID_PAY_BUTTON = 5;

	private TextView description;
	private StartPayButton payButton;

	/**
	 * The amount last written by updateDescription; 0 means none has been recorded yet.
	 */
	private int selectedAmount;

	public PaywayAmountLayout(Context context, PaymentInfo paymentInfo,
			String payway) {
		super(context, paymentInfo, payway);
	}

	public PaywayAmountLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PaywayAmountLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private AmountChooseListener chooseListener;

	public void setChooseListener(
			AmountChooseListener onPaywayAmountChooseListener) {
		this.chooseListener = onPaywayAmountChooseListener;
	}

	@Override
	protected void initViews(Context context) {
		// A 5dp base unit; the description and the grid use double this for their inner padding.
		int margin = DensityUtil.dip2px(context, 5.0f);
		// notice
		TextView notice = new TextView(context);
		notice.setId(ID_NOTICE);
		RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		noticeParams.setMargins(margin, margin, margin, margin);
		notice.setLayoutParams(noticeParams);
		notice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		notice.setText(Html.fromHtml(paymentInfo.getNotice()));
		addView(notice);

		// description
		description = new TextView(context);
		description.setId(ID_DESCRIPTION);
		RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		descriptionParams.setMargins(margin * 2, margin, margin * 2, margin);
		descriptionParams.addRule(RelativeLayout.BELOW, ID_NOTICE);
		description.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
		description.setLayoutParams(descriptionParams);
		description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		description.setBackgroundColor(0xFFFF7C00);
		addView(description);

		// amount button group
		AmountButtonGroup amountButtonGroup = new AmountButtonGroup(context);
		amountButtonGroup.setId(ID_AMOUNT_GROUP);
		RelativeLayout.LayoutParams amountButtonGroupParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		amountButtonGroupParams.setMargins(margin, margin, margin, margin);
		amountButtonGroupParams.addRule(RelativeLayout.BELOW, ID_DESCRIPTION);
		amountButtonGroup.setLayoutParams(amountButtonGroupParams);
		amountButtonGroup.setPadding(margin * 2, margin, margin * 2, margin);
		amountButtonGroup.setAmountListener(this);
		addView(amountButtonGroup);

		// alipay tips
		TextView tips = new TextView(context);
		tips.setId(ID_TIPS);
		tips.setTextColor(0xFF996C11);
		// Fixed Chinese text shown under the grid regardless of the selected amount or payway.
		tips.setText("支付宝银行卡的限额为500元每月，超过限额，请将银联的款充入支付宝再作支付，或改用其他支付方式支付。");
		tips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tipsParams.setMargins(margin, 0, margin, margin);
		tipsParams.addRule(RelativeLayout.BELOW, ID_AMOUNT_GROUP);
		tips.setLayoutParams(tipsParams);
		addView(tips);

		// pay button
		payButton = new StartPayButton(context);
		payButton.setId(ID_PAY_BUTTON);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(context, 220.0f), DensityUtil.dip2px(context, 50.0f));
		buttonParams.setMargins(margin, 0, margin, margin);
		buttonParams.addRule(RelativeLayout.BELOW, ID_TIPS);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		payButton.setLayoutParams(buttonParams);
		payButton.setText("立即支付");
		payButton.setOnClickListener(this);
		addView(payButton);

		// init default description
		updateDescription(100);
	}

	@Override
	public void onAmountSelected(int amount) {
		updateDescription(amount);
	}

	/**
	 * Fills the description template positionally with amount, amount times the payment ratio,
	 * coin name, game name and login account, then renders the result as HTML. For example, amount
	 * 30 with ratio 10 passes 30 and 300 as the first two values. The template's specifiers must
	 * match these types and this order or String.format throws; selectedAmount then keeps its old
	 * value because it is assigned last.
	 */
	private void updateDescription(int amount) {
		String desc = String.format(paymentInfo.getDescription(), amount,
				amount * paymentInfo.getRatio(), paymentInfo.getCoinName(),
				paymentInfo.getGameName(), paymentInfo.getUserInfo()
						.getLoginAccount());
		description.setText(Html.fromHtml(desc));
		selectedAmount = amount;
	}

	@Override
	public void onClick(View view) {
		if (view == payButton) {
			// Guards the case where no amount was ever recorded, such as updateDescription failing
			// before its assignment. The user gets a short toast asking them to choose an amount
			// instead.
			if (selectedAmount == 0) {
				Toast.makeText(getContext(), "请选择面额", Toast.LENGTH_SHORT).show();
				return;
			}

			if (chooseListener != null) {
				chooseListener.onAmountChosen(payway, selectedAmount);
			}
		}
	}

}
