/*
 * Builds a credit-card top-up screen as a RelativeLayout: a notice, an orange description box, a
 * CoinAmountGroup of amount buttons, a daily-limit tip, a pay button, and a bank-list title and
 * image. Each child is placed below another by id. Taps in the amount group arrive at
 * onAmountSelected, which rewrites the description and stores the amount. The pay button's onClick
 * then passes the payway and that stored amount to the listener given to setAmountListener.
 * initViews runs from the base constructor and reads paymentInfo, which only the three-argument
 * constructor supplies before that call.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mobi.zendanix.sdk.game.object.PaymentInfo;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;

public class BankListPaymentView extends BasePaymentView implements
		View.OnClickListener, AmountButtonGroup.AmountChooseListener {

	/**
	 * View ids used by the RelativeLayout BELOW rules; they only need to be distinct among this
	 * view's children, since each rule names the child to sit under.
	 */
	private final static int noticeId = 1;
	private final static int descriptionId = 2;
	private final static int amountGroupId = 3;
	private final static int tipsId = 4;
	private final static int submitButtonId = 5;
	private final static int bankTitleId = 6;
	private final static int bankImageId = 7;

	/**
	 * Assigned inside initViews, which runs from the superclass constructor; these fields have no
	 * initializers, so nothing resets them after that call returns.
	 */
	private TextView descriptionView;
	private StartPayButton submitButton;

	/**
	 * Receives the payway and amount from onClick; if it is never set, a click that passes
	 * validation does nothing.
	 */
	private AmountChooseListener amountListener;
	/**
	 * The amount last written into the description: 100 after construction, then whatever the
	 * amount group reports.
	 */
	private int amount;

	public BankListPaymentView(Context context, PaymentInfo info, String payway) {
		super(context, info, payway);
	}

	public BankListPaymentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BankListPaymentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAmountListener(AmountChooseListener onPaywayAmountChooseListener) {
		this.amountListener = onPaywayAmountChooseListener;
	}

	@Override
	protected void initViews(Context context) {
		// One 5 dp unit in pixels; every margin and padding below is a multiple of it.
		int margin = DensityUtil.toPx(context, 5);
		// 构造提示
		TextView notice = new TextView(context);
		notice.setId(noticeId);
		LayoutParams noticeParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		noticeParams.setMargins(margin, margin, margin, margin);
		notice.setLayoutParams(noticeParams);
		notice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		// The notice from paymentInfo is parsed as HTML, so tags in it render as formatting rather
		// than as literal text.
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
		AmountButtonGroup amountButtonGroup = new CoinAmountGroup(context);
		amountButtonGroup.setId(amountGroupId);
		LayoutParams amountButtonGroupParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		amountButtonGroupParams.setMargins(margin, margin, margin, margin);
		amountButtonGroupParams
				.addRule(RelativeLayout.BELOW, descriptionId);
		amountButtonGroup.setLayoutParams(amountButtonGroupParams);
		amountButtonGroup.setPadding(2 * margin, margin, 2 * margin, margin);
		// Registering this view as the group's listener routes every amount tap into
		// onAmountSelected.
		amountButtonGroup.setAmountListener(this);
		this.addView(amountButtonGroup);

		// 构造提示
		TextView tips = new TextView(context);
		tips.setId(tipsId);
		tips.setTextColor(0xff996c11);
		tips.setText("温馨提示：信用卡每日限额为5000元");
		tips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		LayoutParams tipsParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		tipsParams.setMargins(margin, 0, margin, margin);
		tipsParams.addRule(RelativeLayout.BELOW, amountGroupId);
		tips.setLayoutParams(tipsParams);
		this.addView(tips);

		// 构造提交按钮
		submitButton = new StartPayButton(context);
		submitButton.setId(submitButtonId);
		// 构造按钮布局
		LayoutParams buttonParams = new LayoutParams(
				DensityUtil.toPx(context, 220), DensityUtil.toPx(context, 50));
		buttonParams.setMargins(margin, 0, margin, 2 * margin);
		buttonParams.addRule(RelativeLayout.BELOW, tipsId);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		submitButton.setLayoutParams(buttonParams);
		submitButton.setText("立即支付");
		submitButton.setOnClickListener(this);
		this.addView(submitButton);

		TextView banklistTitle = new TextView(context);
		banklistTitle.setId(bankTitleId);
		banklistTitle.setTextColor(0xffffffff);
		banklistTitle.setBackgroundColor(0xff888888);
		banklistTitle.setText("信用卡支付支持以下银行的信用卡");
		banklistTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		LayoutParams banklistTitleParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		banklistTitleParams.setMargins(margin, margin, margin, margin);
		banklistTitleParams.addRule(RelativeLayout.BELOW, submitButtonId);
		banklistTitle.setLayoutParams(banklistTitleParams);
		banklistTitle.setPadding(margin, margin, margin, margin);
		this.addView(banklistTitle);

		// 银行列表图片按 772x356 的比例缩放
		int maxWidth = context.getApplicationContext().getResources()
				.getDisplayMetrics().widthPixels
				- DensityUtil.toPx(context, 150);
		int maxHeight = maxWidth * 356 / 772;
		ImageView imageView = new ImageView(context);
		imageView.setId(bankImageId);
		imageView.setImageDrawable(ResourceLoader.getDrawable("creditcard_bank_list.png"));
		imageView.setAdjustViewBounds(true);
		imageView.setMaxWidth(maxWidth);
		imageView.setMaxHeight(maxHeight);
		LayoutParams imageViewParams = new LayoutParams(maxWidth, maxHeight);
		imageViewParams.addRule(RelativeLayout.BELOW, bankTitleId);
		imageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageViewParams.addRule(RelativeLayout.ALIGN_TOP);
		imageView.setLayoutParams(imageViewParams);
		this.addView(imageView);

		// 更新描述
		this.updateDescription(100);
	}

	@Override
	public void onAmountSelected(int amount) {
		this.updateDescription(amount);
	}

	private void updateDescription(int amount) {
		// Fills the template from paymentInfo with, in order, the amount, ratio times amount, coin
		// name, game name and login account; amount 50 with ratio 10 passes 50 and 500. The
		// template's specifiers must fit these five arguments, or String.format throws.
		String desc = String.format(paymentInfo.getDescription(), amount,
				paymentInfo.getRatio() * amount, paymentInfo.getCoinName(),
				paymentInfo.getGameName(), paymentInfo.getUserInfo()
						.getLoginAccount());
		descriptionView.setText(Html.fromHtml(desc));
		this.amount = amount;
	}

	@Override
	public void onClick(View view) {
		// Only the pay button is handled; a click from any other view passes through silently.
		if (view == submitButton) {
			// A zero amount shows a toast and stops, so the listener never receives 0.
			if (this.amount == 0) {
				Toast.makeText(this.getContext(), "请选择面额", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (amountListener != null) {
				amountListener.onAmountChosen(payway, amount);
			}
		}
	}

}
