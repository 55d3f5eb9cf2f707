/*
 * Builds the payment screen in code. At the top is a title bar with a back button, a service
 * button that opens ServiceActivity, and a centred logo and title. Below it, a ScrollView holds a
 * PaywayPicker on the left and a PaywayContainer on the right. The comma-separated payway string
 * from PaymentInfo is split once into paywayArray, which sets both the picker's entries and which
 * panel is created for each recognised name. Picking a payway calls onPaywayChosen, which switches
 * the container. Amount and card-input events from the panels come back through this view's
 * listener methods and are forwarded to the listeners set from outside. The first payway is
 * selected and shown during construction.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import mobi.zendanix.sdk.game.activity.ServiceActivity;
import mobi.zendanix.sdk.game.activity.payway.AmountChooseListener;
import mobi.zendanix.sdk.game.activity.payway.BankListPaymentView;
import mobi.zendanix.sdk.game.activity.payway.CardInfoInputListener;
import mobi.zendanix.sdk.game.activity.payway.CardInputAltPaymentView;
import mobi.zendanix.sdk.game.activity.payway.CardInputPaymentView;
import mobi.zendanix.sdk.game.activity.payway.CardPaymentAltView;
import mobi.zendanix.sdk.game.activity.payway.CardPaymentView;
import mobi.zendanix.sdk.game.activity.payway.ListButton;
import mobi.zendanix.sdk.game.activity.payway.PaywayAmountLayout;
import mobi.zendanix.sdk.game.activity.payway.PaywayAmountPanel;
import mobi.zendanix.sdk.game.activity.payway.PaywayContainer;
import mobi.zendanix.sdk.game.activity.payway.PaywayPicker;
import mobi.zendanix.sdk.game.activity.payway.QrPayPanel;
import mobi.zendanix.sdk.game.activity.payway.ReturnButton;
import mobi.zendanix.sdk.game.activity.payway.UnionPayPanel;
import mobi.zendanix.sdk.game.object.PaymentInfo;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;

/**
 * 支付界面
 */
public class PaymentView extends RelativeLayout implements
		CardInfoInputListener, AmountChooseListener,
		PaywayPicker.PaywayChooseListener {

	/**
	 * 后退按钮点击监听器
	 * 
	 */
	public interface BackButtonListener {
		/**
		 * Fired by the back button in the title bar; nothing happens if no listener is set.
		 */
		void onBack();
	}

	/**
	 * Fixed ids so RelativeLayout rules such as BELOW and RIGHT_OF can name sibling views; ids
	 * that share a parent must differ for those rules to resolve.
	 */
	private static final int TITLE_LAYOUT_ID = 1, BACK_BUTTON_ID = 2,
			TITLE_ID = 3, SERVICE_BUTTON_ID = 4, PAYWAY_GROUP_ID = 5,
			PAYVIEW_GROUP_ID = 6, SCROLL_VIEW_ID = 7, MAIN_CONTENT_ID = 8;

	/**
	 * Order matters: it sets the order the picker receives and which payway is shown first, e.g.
	 * "alipay,qrpay" yields ["alipay","qrpay"] with alipay shown at start.
	 */
	private String paywayArray[];

	/**
	 * Passed unchanged to every payway panel built in initViews.
	 */
	private PaymentInfo paymentInfo;

	private AmountChooseListener paywayAmountListener;
	private CardInfoInputListener cardInfoInputListener;
	private BackButtonListener backButtonListener;

	/**
	 * Kept as a field because onPaywayChosen switches the visible panel through it.
	 */
	private PaywayContainer payviewGroup;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param paymentInfo
	 *            支付信息
	 */
	public PaymentView(Context context, PaymentInfo paymentInfo) {
		super(context);

		this.paymentInfo = paymentInfo;

		// Plain split with no trimming, so "alipay, qrpay" yields " qrpay", which matches no name
		// in initViews and gets no panel; an empty payways string yields one empty element.
		paywayArray = paymentInfo.getPayways().split(",");

		// Must come after paywayArray and paymentInfo are set, because initViews reads both.
		initViews(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性集
	 */
	public PaymentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 添加支付方式充值金额选择监听器
	 * 
	 * @param onPaywayAmountChooseListener
	 *            支付方式充值金额选择监听器,如果这个为Null,则无任何事件触发
	 */
	public void setOnPaywayAmountChooseListener(
			AmountChooseListener onPaywayAmountChooseListener) {
		// May be null; checked on every onAmountChosen call.
		this.paywayAmountListener = onPaywayAmountChooseListener;
	}

	/**
	 * 添加充值卡充值输入完成监听器
	 * 
	 * @param onCardInfoInputCompleteListener
	 *            充值卡充值输入完成监听器,如果这个参数为Null,则无任何事件触发
	 */
	public void setOnCardInfoInputCompleteListener(
			CardInfoInputListener onCardInfoInputCompleteListener) {
		// May be null; checked on every onInputComplete call.
		this.cardInfoInputListener = onCardInfoInputCompleteListener;
	}

	/**
	 * 添加后退按钮点击监听器
	 * 
	 * @param onBackButtonClickListener
	 *            后退按钮点击监听器,
	 */
	public void setOnBackButtonClickListener(
			BackButtonListener onBackButtonClickListener) {
		// May be null; read when the back button is clicked, so a listener set after construction
		// still takes effect.
		this.backButtonListener = onBackButtonClickListener;
	}

	/**
	 * Builds the title bar before the scroll area, because the ScrollView's BELOW rule names
	 * TITLE_LAYOUT_ID.
	 */
	private void initViews(Context context) {
		// layout
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.WHITE);

		// title
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setId(TITLE_LAYOUT_ID);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(context, 35));
		titleLayout.setLayoutParams(params);
		titleLayout.setBackgroundDrawable(ResourceLoader
				.getDrawable("bg_titlebar.png"));

		// back button
		Button backButton = new ReturnButton(context);
		backButton.setId(BACK_BUTTON_ID);
		RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(
				DensityUtil.dipToPx(context, 55), DensityUtil.dipToPx(context, 30));
		backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backButtonLayoutParams.setMargins(DensityUtil.dipToPx(context, 5), 0, 0, 0);
		backButton.setLayoutParams(backButtonLayoutParams);
		// Reads backButtonListener at click time rather than capturing it, so later calls to
		// setOnBackButtonClickListener apply.
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (backButtonListener != null)
					backButtonListener.onBack();
			}

		});
		titleLayout.addView(backButton);

		// service button
		Button serviceButton = new ListButton(context);
		serviceButton.setId(SERVICE_BUTTON_ID);
		RelativeLayout.LayoutParams serviceButtonLayoutParams = new RelativeLayout.LayoutParams(
				DensityUtil.dipToPx(context, 30), DensityUtil.dipToPx(context, 30));
		serviceButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		serviceButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		serviceButtonLayoutParams.setMargins(0, 0, DensityUtil.dipToPx(context, 5), 0);
		serviceButton.setLayoutParams(serviceButtonLayoutParams);
		serviceButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens ServiceActivity with this view's context and passes no extras.
				Intent intent = new Intent(getContext(), ServiceActivity.class);
				getContext().startActivity(intent);
			}

		});
		titleLayout.addView(serviceButton);

		// title
		LinearLayout title = new LinearLayout(context);
		title.setId(TITLE_ID);
		RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// getId() is read at this point, so the back and service buttons must already have their
		// ids; the title then sits between them and is centred there.
		titleTextLayout.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
		titleTextLayout.addRule(RelativeLayout.LEFT_OF, serviceButton.getId());
		titleTextLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		title.setLayoutParams(titleTextLayout);
		title.setOrientation(LinearLayout.HORIZONTAL);
		title.setGravity(Gravity.CENTER);
		titleLayout.addView(title);

		ImageView logo = new ImageView(context);
		logo.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dipToPx(
				context, 58), DensityUtil.dipToPx(context, 20)));
		logo.setImageDrawable(ResourceLoader.getDrawable("logo.png"));
		title.addView(logo);

		TextView titleText = new TextView(context);
		titleText.setText("\u652f\u4ed8");
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleTextParams.setMargins(DensityUtil.dipToPx(context, 5), 0, 0, 0);
		titleText.setLayoutParams(titleTextParams);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.WHITE);
		title.addView(titleText);
		addView(titleLayout);

		// mainContentView
		ScrollView scrollView = new ScrollView(context);
		scrollView.setId(SCROLL_VIEW_ID);
		RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Placed under the title bar and filling the remaining height, so only the content below
		// the bar scrolls.
		scrollViewParams.addRule(RelativeLayout.BELOW, TITLE_LAYOUT_ID);
		scrollView.setLayoutParams(scrollViewParams);
		addView(scrollView);

		RelativeLayout mainContent = new RelativeLayout(context);
		mainContent.setId(MAIN_CONTENT_ID);
		// Wrap-content height lets the content grow past the screen, which is what makes the
		// ScrollView scroll.
		RelativeLayout.LayoutParams mainContentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mainContent.setLayoutParams(mainContentParams);
		scrollView.addView(mainContent);

		// paywayView
		PaywayPicker paywayButtonGroup = new PaywayPicker(context, paywayArray);
		paywayButtonGroup.setId(PAYWAY_GROUP_ID);
		LayoutParams paywayButtonGroupParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		paywayButtonGroupParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paywayButtonGroup.setLayoutParams(paywayButtonGroupParams);
		// Choices made in the picker come back to onPaywayChosen.
		paywayButtonGroup.setOnPaywayChooseListener(this);
		mainContent.addView(paywayButtonGroup);

		payviewGroup = new PaywayContainer(context);
		payviewGroup.setId(PAYVIEW_GROUP_ID);
		LayoutParams payviewGroupParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 600));
		payviewGroupParams.addRule(RelativeLayout.RIGHT_OF, PAYWAY_GROUP_ID);
		payviewGroup.setLayoutParams(payviewGroupParams);
		mainContent.addView(payviewGroup);

		// 所有支付页面
		for (String payway : paywayArray) {

			// Each recognised name gets one panel, registered in payviewGroup under that same
			// name. Panels for creditcard, unionpay, qrpay, alipay and alipay_wap report to
			// onAmountChosen. Panels for china_mobile, china_unicom, china_telecom and jcard
			// report to onInputComplete. Any other name gets no panel.
			if ("creditcard".equals(payway)) {
				// 信用卡支付
				BankListPaymentView creditCardPayView = new BankListPaymentView(
						context, paymentInfo, payway);
				creditCardPayView.setAmountListener(this);
				payviewGroup.addPayway(payway, creditCardPayView);
			} else if ("unionpay".equals(payway)) {
				// 银联在线支付
				UnionPayPanel unionPayView = new UnionPayPanel(context,
						paymentInfo, payway);
				unionPayView.setOnAmountChooseListener(this);
				payviewGroup.addPayway(payway, unionPayView);
			} else if ("qrpay".equals(payway)) {
				// 二维码支付
				QrPayPanel qrPayView = new QrPayPanel(context, paymentInfo,
						payway);
				qrPayView.setOnAmountChooseListener(this);
				payviewGroup.addPayway(payway, qrPayView);
			} else if ("alipay".equals(payway)) {
				// 支付宝支付
				PaywayAmountLayout alipayView = new PaywayAmountLayout(context,
						paymentInfo, payway);
				alipayView.setChooseListener(this);
				payviewGroup.addPayway(payway, alipayView);
			} else if ("alipay_wap".equals(payway)) {
				// Alipay Wap
				PaywayAmountPanel alipayWapView = new PaywayAmountPanel(context,
						paymentInfo, payway);
				alipayWapView.setChooseListener(this);
				payviewGroup.addPayway(payway, alipayWapView);
			} else if ("china_mobile".equals(payway)) {
				// 中国移动支付
				CardPaymentView chinaMobilePayView = new CardPaymentView(
						context, paymentInfo, payway);
				chinaMobilePayView.setOnCardInfoInputCompleteListener(this);
				payviewGroup.addPayway(payway, chinaMobilePayView);
			} else if ("china_unicom".equals(payway)) {
				// 联通支付
				CardInputPaymentView chinaUnicomPayView = new CardInputPaymentView(
						context, paymentInfo, payway);
				chinaUnicomPayView.setCardInfoListener(this);
				payviewGroup.addPayway(payway, chinaUnicomPayView);
			} else if ("china_telecom".equals(payway)) {
				// 电信支付
				CardPaymentAltView chinaTelecomPayView = new CardPaymentAltView(
						context, paymentInfo, payway);
				chinaTelecomPayView.setOnCardInfoInputCompleteListener(this);
				payviewGroup.addPayway(payway, chinaTelecomPayView);
			} else if ("jcard".equals(payway)) {
				// JCard支付
				CardInputAltPaymentView jCardPayView = new CardInputAltPaymentView(
						context, paymentInfo, payway);
				jCardPayView.setCardInfoListener(this);
				payviewGroup.addPayway(payway, jCardPayView);
			}

		}

		// Picker and container are both set to the first entry so the highlighted choice and the
		// shown panel agree at start; later changes arrive through onPaywayChosen.
		paywayButtonGroup.selectPayway(paywayArray[0]);
		payviewGroup.showPayway(paywayArray[0]);
	}

	@Override
	public void onPaywayChosen(String payway) {
		// Only the container is switched here; the name passed is the key the panel was registered
		// under in initViews.
		payviewGroup.showPayway(payway);
	}

	@Override
	public void onAmountChosen(String payway, int amount) {
		// Forwards the payway name and amount unchanged; the event is dropped when no listener is
		// set.
		if (paywayAmountListener != null)
			paywayAmountListener.onAmountChosen(payway, amount);
	}

	@Override
	public void onInputComplete(String payway, int amount, String cardNumber,
			String cardPassword) {

		// Forwards the payway, amount, card number and card password unchanged; dropped when no
		// listener is set.
		if (cardInfoInputListener != null)
			cardInfoInputListener.onInputComplete(payway, amount, cardNumber,
					cardPassword);
	}

}
