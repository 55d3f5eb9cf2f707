/*
 * Back button whose constructors all end in applyStyle, giving it a state-dependent background
 * through ViewStyler with return images loaded by name from ResourceLoader.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 返回按钮
 */
public class ReturnButton extends Button {
	public ReturnButton(Context context) {
		super(context);

		applyStyle();
	}

	public ReturnButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyStyle();
	}

	public ReturnButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyStyle();
	}

	protected void applyStyle() {
		// The normal image fills both the first and the third drawable arguments, so only the
		// pressed image changes the look.
		ViewStyler.applyStateBackground(this, ResourceLoader
				.loadDrawable("return_normal.png"), ResourceLoader
				.loadDrawable("return_pressed.png"), ResourceLoader
				.loadDrawable("return_normal.png"));
	}
}
