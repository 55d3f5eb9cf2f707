/*
 * Abstract overlay that shows itself as a separate window. Show adds the view to the
 * WindowManager, centred on screen, before calling onShow, and close calls onClose before removing
 * it. The shown flag keeps each addView matched by exactly one removeView.
 */
package mobi.zendanix.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 覆盖窗口的Layout
 * 
 * @ClassName: WindowOverlay
 * 
 */
public abstract class WindowOverlay extends CollapsibleLayout {

	protected boolean cancelable;

	public WindowOverlay(Context context) {
		super(context);
	}

	public WindowOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowOverlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void show() {
		if (!this.shown) {
			// A system-overlay window that never takes focus, with a translucent pixel format so
			// uncovered areas stay see-through.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					// 透明度
					PixelFormat.TRANSLUCENT);
			params.gravity = Gravity.CENTER;

			WindowManager window = (WindowManager) getContext()
					.getSystemService(Activity.WINDOW_SERVICE);
			window.addView(this, params);

			onShow();

			setVisibility(View.VISIBLE);

			this.shown = true;
		}
	}

	@Override
	public void close() {
		if (shown) {
			onClose();
			setVisibility(View.GONE);

			WindowManager window = (WindowManager) getContext()
					.getSystemService(Activity.WINDOW_SERVICE);
			window.removeView(this);

			shown = false;
		}
	}
}
