/*
 * Abstract overlay drawn inside an activity's layout rather than in its own window; its
 * constructors require an Activity. Its show repeats the base steps (onShow, make visible, then
 * mark shown) and does nothing if already shown.
 */
package mobi.zendanix.sdk.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

/**
 * 覆盖应用程序界面的Layout
 * 
 * @ClassName: ActivityOverlay
 * 
 */
public abstract class ActivityOverlay extends CollapsibleLayout {

	public ActivityOverlay(Activity context) {
		super(context);
	}

	public ActivityOverlay(Activity context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActivityOverlay(Activity context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void show() {
		if (!this.shown) {

			onShow();
			setVisibility(View.VISIBLE);
			this.shown = true;
		}
	}
}
