/*
 * Vertical column of PaywayButtons, one for each payway key given to the constructor, that acts as
 * a single-choice group. The picker tracks the selected button itself. A click or a selectPayway
 * call turns the new button's selected look on and the previous button's off. Only clicks notify
 * the registered listener with the chosen key.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;

/**
 * 支付方式选择器
 */
public class PaywayPicker extends LinearLayout implements View.OnClickListener {
	private PaywayChooseListener listener;

	/**
	 * Keys in display order; each becomes one button, labelled from labels and indexed by key in
	 * buttons.
	 */
	private String[] payways;
	private Map<String, String> labels;
	private Map<String, PaywayButton> buttons;
	private PaywayButton selectedButton;

	public PaywayPicker(Context context, String[] payways) {
		super(context);

		this.payways = payways;
		labels = new HashMap<String, String>();
		labels.put("creditcard", "信用卡");
		labels.put("unionpay", "储蓄卡");
		labels.put("qrpay", "大额支付");
		labels.put("alipay", "支付宝快捷支付");
		labels.put("alipay_wap", "支付宝银行卡支付");
		labels.put("china_mobile", "移动话费卡");
		labels.put("china_telecom", "电信话费卡");
		labels.put("china_unicom", "联通话费卡");
		labels.put("jcard", "骏网一卡通");

		buttons = new HashMap<String, PaywayButton>();
		buildButtons(context);
	}

	public PaywayPicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		// With only attributes there are no payways, so the loop in buildButtons never runs and
		// labels, which stays null here, is never read.
		payways = new String[0];
		buttons = new HashMap<String, PaywayButton>();
		buildButtons(context);
	}

	/**
	 * 设置选择监听器
	 * 
	 * @param l
	 */
	public void setOnPaywayChooseListener(PaywayChooseListener l) {
		listener = l;
	}

	/**
	 * 构建支付方式按钮
	 */
	private void buildButtons(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(0xfff6f3ec);

		for (String payway : payways) {
			PaywayButton button = new PaywayButton(context);
			int width = DensityUtil.dipToPx(context, 140);
			int height = DensityUtil.dipToPx(context, 36);

			LayoutParams params = new LayoutParams(width, height);

			button.setLayoutParams(params);
			button.setText(labels.get(payway));
			button.setTextColor(0xff000000);
			button.setPayway(payway);
			button.setOnClickListener(this);

			// If a key appears twice, both buttons are added to the view but the map keeps only
			// the later one, so selectPayway can reach only that one.
			buttons.put(payway, button);

			if ("creditcard".equals(payway)) {
				Drawable drawable = ResourceLoader.loadDrawable("promote.png");
				// The bounds are raw pixels and are not passed through DensityUtil, so the icon is
				// 60 by 60 pixels at every screen density.
				drawable.setBounds(0, 0, 60, 60);
				button.setCompoundDrawables(null, null, drawable, null);
			}

			addView(button);
		}
	}

	@Override
	public void onClick(View v) {
		if (v instanceof PaywayButton) {
			PaywayButton button = (PaywayButton) v;
			// Clicking the button that is already selected does nothing, so the listener is not
			// told twice about the same choice.
			if (button != selectedButton) {
				button.applyPressedState(true);
				if (selectedButton != null) {
					selectedButton.applyPressedState(false);
				}

				selectedButton = button;

				if (listener != null) {
					listener.onPaywayChosen(button.getPayway());
				}
			}
		}
	}

	/**
	 * 选中某个按钮
	 * 
	 * @param payway
	 */
	public void selectPayway(String payway) {
		// Unlike a click, this never calls the listener, and a key with no button leaves the
		// current selection as it was.
		PaywayButton button = buttons.get(payway);
		if (button != null) {
			button.applyPressedState(true);
			if (selectedButton != null) {
				selectedButton.applyPressedState(false);
			}

			selectedButton = button;
		}
	}

	/**
	 * 支付方式选择监听器定义
	 */
	public static interface PaywayChooseListener {
		/**
		 * 方式选择
		 * 
		 * @param payway
		 */
		public void onPaywayChosen(String payway);
	}
}
