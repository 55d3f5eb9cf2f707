/*
 * Full-screen dimmed overlay that centres a 320dp-wide DialogPanel titled with the pay string from
 * StringResources. Showing or closing the overlay forwards to the panel's show or close through
 * the onShow and onClose hooks, so the panel must exist, which it does once init has run.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mobi.zendanix.sdk.resource.StringResources;
import mobi.zendanix.sdk.resource.TextKey;
import mobi.zendanix.sdk.util.DensityUtil;
import mobi.zendanix.sdk.view.WindowOverlay;
import mobi.zendanix.sdk.widget.dialog.DialogPanel;
import mobi.zendanix.sdk.widget.dialog.PanelCallback;

/**
 * 付款界面
 */
public class PaymentDialog extends WindowOverlay implements PanelCallback {

	/**
	 * Created in init; onShow and onClose dereference it.
	 */
	private DialogPanel payDialog; // 支付对话框

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public PaymentDialog(Context context) {
		super(context);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性集
	 */
	public PaymentDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param attrs
	 *            属性集
	 * @param defStyle
	 *            风格
	 */
	public PaymentDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Context context) {
		// Layout
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// Alpha 50 of 255 makes the dark grey backdrop about 20% opaque, so the screen behind
		// stays visible.
		setBackgroundColor(Color.argb(50, 40, 40, 40));
		setGravity(Gravity.CENTER);
		// Being clickable, the backdrop consumes taps so they do not reach views underneath.
		setClickable(true);

		// PayDialog
		payDialog = new DialogPanel(context);
		payDialog
				.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(
						context, 320), LayoutParams.WRAP_CONTENT));
		String title = StringResources.getString(TextKey.pay);
		payDialog.setTitle(title);
		addView(payDialog);

		// Clears the cancelable flag this overlay inherits, after the panel has been added.
		cancelable = false;
	}

	@Override
	protected void onShow() {
		// Shows the panel whenever the overlay is shown.
		payDialog.show();
	}

	@Override
	protected void onClose() {
		// Closes the panel together with the overlay.
		payDialog.close();
	}

}
