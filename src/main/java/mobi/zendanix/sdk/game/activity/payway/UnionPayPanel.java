/*
 * Debit card payment panel that stacks its children with BELOW rules keyed by view id: notice,
 * highlighted description, coin amount picker, a fixed daily-limit tip, the pay button, a grey
 * bank-list title and a bank-list image. Picking an amount rewrites the description and stores
 * that amount. The pay button passes the payway and the stored amount to the amount listener, or
 * shows a toast asking for an amount when it is zero.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mobi.zendanix.sdk.game.object.PaymentInfo;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;

/**
 * 储蓄卡支付付款面板
 */
public class UnionPayPanel extends BasePaymentView implements
		AmountButtonGroup.AmountChooseListener, View.OnClickListener {
	// 标题TextView的ID
	private final static int NOTICE_ID = 1;
	// 描述TextView的ID
	private final static int DESCRIPTION_ID = 2;
	// 按钮面板的ID
	private final static int GROUP_ID = 3;
	// 温馨提示的ID
	private final static int TIPS_ID = 4;
	// 按钮的ID
	private final static int BUTTON_ID = 5;
	// 银行列表标题的ID
	private final static int BANKLIST_TITLE_ID = 6;
	// 银行列表的ID
	private final static int IMAGE_ID = 7;

	// 描述TextView
	private TextView descriptionView;
	// 支付按钮
	private StartPayButton payButton;
	// 已选择面额
	private int selectedAmount;
	// 面额选择监听器
	private AmountChooseListener amountListener;

	public UnionPayPanel(Context context, PaymentInfo paymentInfo, String payway) {
		super(context, paymentInfo, payway);
	}

	public UnionPayPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnionPayPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置面额选择监听器
	 * 
	 * @param l
	 */
	public void setOnAmountChooseListener(AmountChooseListener l) {
		amountListener = l;
	}

	@Override
	protected void initViews(Context context) {
		// Every margin and padding below is this 5 dip value or twice it; the pay button's 220 by
		// 50 dip size is set separately.
		final int margin = DensityUtil.dipToPx(context, 5);

		TextView notice = new TextView(context);
		notice.setId(NOTICE_ID);
		RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		noticeParams.setMargins(margin, margin, margin, margin);
		notice.setLayoutParams(noticeParams);
		notice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		// The notice comes from paymentInfo and is parsed as HTML, so paymentInfo must already be
		// set when initViews runs.
		notice.setText(Html.fromHtml(paymentInfo.getNotice()));

		addView(notice);

		// 描述TextView
		descriptionView = new TextView(context);
		descriptionView.setId(DESCRIPTION_ID);

		RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		descriptionParams.setMargins(margin * 2, margin, margin * 2, margin);
		descriptionParams.addRule(RelativeLayout.BELOW, NOTICE_ID);
		descriptionView.setPadding(margin * 2, margin * 2, margin * 2, margin
				* 2);
		descriptionView.setLayoutParams(descriptionParams);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		descriptionView.setBackgroundColor(0xffff7c00);

		addView(descriptionView);

		// 面额选择器
		AmountButtonGroup amountButtonGroup = new CoinAmountGroup(context);
		amountButtonGroup.setId(GROUP_ID);

		RelativeLayout.LayoutParams amountButtonGroupParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		amountButtonGroupParams.setMargins(margin, margin, margin, margin);
		amountButtonGroupParams.addRule(RelativeLayout.BELOW, DESCRIPTION_ID);

		amountButtonGroup.setLayoutParams(amountButtonGroupParams);
		amountButtonGroup.setPadding(margin * 2, margin, margin * 2, margin);
		// Each amount the group reports comes back to onAmountSelected through this listener.
		amountButtonGroup.setAmountListener(this);

		addView(amountButtonGroup);

		// 温馨提示
		TextView tips = new TextView(context);
		tips.setId(TIPS_ID);
		tips.setTextColor(0xff996c11);
		// The tip is fixed text and does not come from paymentInfo, so it stays the same whatever
		// amount is selected.
		tips.setText("温馨提示：银联每日限额为5000元");
		tips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

		RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tipsParams.setMargins(margin, 0, margin, margin);
		// The tip sits between the amount group and the pay button, which is anchored below
		// TIPS_ID instead of GROUP_ID.
		tipsParams.addRule(RelativeLayout.BELOW, GROUP_ID);
		tips.setLayoutParams(tipsParams);

		addView(tips);

		// 支付按钮
		payButton = new StartPayButton(context);
		payButton.setId(BUTTON_ID);

		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				DensityUtil.dipToPx(context, 220),
				DensityUtil.dipToPx(context, 50));
		// The bottom margin is twice the others: 10 dip above the bank-list title, plus that
		// title's own 5 dip top margin.
		buttonParams.setMargins(margin, 0, margin, margin * 2);
		buttonParams.addRule(RelativeLayout.BELOW, TIPS_ID);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		payButton.setLayoutParams(buttonParams);
		payButton.setText("立即支付");
		payButton.setOnClickListener(this);

		addView(payButton);

		// 储蓄卡支付支持的银行列表
		TextView banklistTitle = new TextView(context);
		banklistTitle.setId(BANKLIST_TITLE_ID);
		banklistTitle.setTextColor(0xffffffff);
		banklistTitle.setBackgroundColor(Color.GRAY);
		banklistTitle.setText("储蓄卡支付支持以下银行的储蓄卡");
		banklistTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

		// Wrap-content width keeps the grey background only as wide as the title text plus its
		// padding.
		RelativeLayout.LayoutParams banklistTitleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		banklistTitleParams.setMargins(margin, margin, margin, margin);
		banklistTitleParams.addRule(RelativeLayout.BELOW, BUTTON_ID);
		banklistTitle.setLayoutParams(banklistTitleParams);
		banklistTitle.setPadding(margin, margin, margin, margin);

		addView(banklistTitle);

		DisplayMetrics dm = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		// The image width is the screen width minus 150 dip; for example, 630 pixels on a
		// 1080-pixel screen where 150 dip is 450 pixels.
		int maxWidth = dm.widthPixels - DensityUtil.dipToPx(context, 150);
		// Height follows a 772 by 356 ratio using integer division: 630 * 356 / 772 = 290, with
		// the fraction dropped.
		int maxHeight = maxWidth * 356 / 772;

		ImageView imageView = new ImageView(context);
		imageView.setId(IMAGE_ID);
		imageView
				.setImageDrawable(ResourceLoader
						.loadDrawable("unionpay_bank_list.png"));
		// With adjustViewBounds on, the max sizes keep the scaled image within maxWidth by
		// maxHeight while preserving its aspect ratio.
		imageView.setAdjustViewBounds(true);
		imageView.setMaxWidth(maxWidth);
		imageView.setMaxHeight(maxHeight);

		RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
				maxWidth, maxHeight);
		imageViewParams.addRule(RelativeLayout.BELOW, BANKLIST_TITLE_ID);
		imageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageViewParams.addRule(RelativeLayout.ALIGN_TOP);

		imageView.setLayoutParams(imageViewParams);

		addView(imageView);

		// Shows 100 as the initial amount, so selectedAmount is not zero before any pick.
		showDescription(100);
	}

	@Override
	public void onAmountSelected(int amount) {
		showDescription(amount);
	}

	private void showDescription(int amount) {
		// The description string must use its placeholders in this order: amount, amount times
		// ratio, coin name, game name, login account. For example, 100 with ratio 10 fills in 100
		// and 1000.
		String desc = String.format(paymentInfo.getDescription(), amount,
				amount * paymentInfo.getRatio(), paymentInfo.getCoinName(),
				paymentInfo.getGameName(), paymentInfo.getUserInfo()
						.getLoginAccount());
		descriptionView.setText(Html.fromHtml(desc));

		// selectedAmount is assigned only here, so the stored amount and the shown description
		// agree.
		selectedAmount = amount;
	}

	@Override
	public void onClick(View v) {
		if (v == payButton) {
			// After initViews this is reachable only if the amount group reported 0, since
			// initViews starts at 100.
			if (selectedAmount == 0) {
				Toast.makeText(getContext(), "请选择面额", Toast.LENGTH_SHORT).show();
			} else {
				if (amountListener != null) {
					// With no listener set, pressing pay has no effect.
					amountListener.onAmountChosen(payway, selectedAmount);
				}
			}
		}
	}

}
