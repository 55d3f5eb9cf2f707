/*
 * Full-screen translucent overlay that centers a 320 dp wide DialogPanel showing the login text
 * from StringResources. The panel is built in init. The overlay's onShow and onClose hooks open
 * and close it.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import mobi.zendanix.sdk.view.WindowOverlay;
import mobi.zendanix.sdk.widget.dialog.DialogPanel;
import mobi.zendanix.sdk.widget.dialog.PanelCallback;
import mobi.zendanix.sdk.resource.StringResources;
import mobi.zendanix.sdk.resource.TextKey;
import mobi.zendanix.sdk.util.DensityUtil;

/**
 * Same structure as InitDialogView, with the login message key instead.
 */
public class LoginDialogView extends WindowOverlay implements PanelCallback {

	private DialogPanel dialog;

	public LoginDialogView(Context context) {
		super(context);
	}

	public LoginDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoginDialogView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Context context) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		// The dimmed backdrop is clickable, so it takes touches while the dialog is up.
		setBackgroundColor(Color.argb(50, 40, 40, 40));
		setGravity(Gravity.CENTER);
		setClickable(true);
		// 创建弹出框
		dialog = new DialogPanel(context);
		dialog.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dipToPx(
				context, 320), LayoutParams.WRAP_CONTENT));
		dialog.setMessage(StringResources.getString(TextKey.login));
		addView(dialog);
		// The shown flag from WindowOverlay is reset to false after the panel is built.
		shown = false;
	}

	@Override
	protected void onShow() {
		dialog.show();
	}

	@Override
	protected void onClose() {
		dialog.close();
	}
}
