/*
 * Payment panel that stacks its children with relative-layout BELOW rules keyed by view id: notice
 * text, a highlighted description, a coin amount picker, a pay button and a tips image. Picking an
 * amount rewrites the description and records that amount. Pressing pay passes the payway and the
 * recorded amount to the amount listener, or shows a toast when the amount is zero.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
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
 * 大额支付付款面板
 */
public class QrPayPanel extends BasePaymentView implements View.OnClickListener,
		AmountButtonGroup.AmountChooseListener {
	// 标题
	private static final int NOTICE_ID = 1;
	// 描述TextView的ID
	private static final int DESCRIPTION_ID = 2;
	// 按钮面板的ID
	private static final int GROUP_ID = 3;
	// 支付按钮的ID
	private static final int BUTTON_ID = 4;
	/**
	 * These ids only need to be distinct among this panel's children, because the BELOW rules in
	 * initViews use them to place each view under the one before it.
	 */
	private static final int IMAGE_ID = 5;
	// 描述TextView
	private TextView descriptionView;
	// 支付按钮
	private StartPayButton payButton;
	// 已选择面额
	private int selectedAmount;
	// 面额选择监听器
	private AmountChooseListener amountListener;

	public QrPayPanel(Context context, PaymentInfo paymentInfo, String payway) {
		super(context, paymentInfo, payway);
	}

	public QrPayPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QrPayPanel(Context context, AttributeSet attrs, int defStyle) {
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
		// Five dip converted to pixels; every margin and padding in the panel is this value or
		// twice it.
		final int margin = DensityUtil.dipToPx(context, 5);

		TextView notice = new TextView(context);
		notice.setId(NOTICE_ID);
		RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		noticeParams.setMargins(margin, margin, margin, margin);
		notice.setLayoutParams(noticeParams);
		notice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		// paymentInfo must already be set when initViews runs. The notice is parsed as HTML, so
		// tags in it are rendered rather than shown as text.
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
		// Each amount the group reports comes back to onAmountSelected, which rewrites the
		// description.
		amountButtonGroup.setAmountListener(this);

		addView(amountButtonGroup);

		// 支付按钮
		payButton = new StartPayButton(context);
		payButton.setId(BUTTON_ID);

		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				DensityUtil.dipToPx(context, 220),
				DensityUtil.dipToPx(context, 50));
		buttonParams.setMargins(margin, 0, margin, margin);
		buttonParams.addRule(RelativeLayout.BELOW, GROUP_ID);
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		payButton.setLayoutParams(buttonParams);
		payButton.setText("立即支付");
		payButton.setOnClickListener(this);

		addView(payButton);

		DisplayMetrics dm = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		// The image width is the application's screen width minus 150 dip; for example, on a
		// 1080-pixel screen where 150 dip is 450 pixels, it gives 630.
		int maxWidth = dm.widthPixels - DensityUtil.dipToPx(context, 150);
        // Height keeps a 1010 by 600 ratio using integer division: 630 * 600 / 1010 = 374, with
        // the fraction dropped.
        int maxHeight = maxWidth * 600 / 1010;
		
		ImageView imageView = new ImageView(context);
		imageView.setId(IMAGE_ID);
		imageView.setImageDrawable(ResourceLoader.loadDrawable("qrpay_tips.jpg"));

		RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
				maxWidth, maxHeight);
		imageLayoutParams.addRule(RelativeLayout.BELOW, BUTTON_ID);
		imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageView.setLayoutParams(imageLayoutParams);

		imageView.setAdjustViewBounds(true);
		imageView.setMaxWidth(maxWidth);
		imageView.setMaxHeight(maxHeight);
		

		addView(imageView);
		// Starts with 100 already chosen, so the pay button works before any pick and
		// selectedAmount is not zero.
		showDescription(100);
	}

	@Override
	public void onAmountSelected(int amount) {
		showDescription(amount);
	}

	private void showDescription(int amount) {
		// Format arguments, in order: the amount, the amount times the ratio, the coin name, the
		// game name and the login account. With amount 100 and ratio 10, the second argument is
		// 1000.
		String desc = String.format(paymentInfo.getDescription(), amount,
				amount * paymentInfo.getRatio(), paymentInfo.getCoinName(),
				paymentInfo.getGameName(), paymentInfo.getUserInfo()
						.getLoginAccount());
		descriptionView.setText(Html.fromHtml(desc));

		// selectedAmount is assigned only here, so it matches the amount the description shows.
		selectedAmount = amount;
	}

	@Override
	public void onClick(View v) {
		if (v == payButton) {
			// After initViews the amount is 100 or whatever the group last reported, so this toast
			// appears only when a reported amount was 0.
			if (selectedAmount == 0) {
				Toast.makeText(getContext(), "请选择面额", Toast.LENGTH_SHORT).show();
			} else {
				if (amountListener != null) {
					// With no listener set, the click has no effect.
					amountListener.onAmountChosen(payway, selectedAmount);
				}
			}
		}
	}
}
