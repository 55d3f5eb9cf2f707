/*
 * Abstract RelativeLayout that tracks a shown flag and pairs each change with a hook: show runs
 * onShow and then makes the view VISIBLE, close runs onClose and then sets GONE, and a call in the
 * current state does nothing.
 */
package mobi.zendanix.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class CollapsibleLayout extends RelativeLayout {

	protected boolean shown = false;

	public CollapsibleLayout(Context context) {
		super(context);
		// init runs before a subclass's field initializers, so it must not rely on them.
		init(context);
	}

	public CollapsibleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CollapsibleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public boolean isShowing() {
		return shown;
	}

	public void show() {
		if (!this.shown) {

			onShow();
			setVisibility(View.VISIBLE);
			this.shown = true;
		}
	}

	public void close() {
		if (shown) {
			onClose();
			setVisibility(View.GONE);
			this.shown = false;
		}
	}

	protected void onShow() {

	}

	protected void onClose() {
	}

	protected abstract void init(Context context);
}
