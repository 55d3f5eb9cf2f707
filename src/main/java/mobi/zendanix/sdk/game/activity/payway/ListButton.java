/*
 * Button whose constructors all end in applyStyle, giving it a state-dependent background through
 * ViewStyler with list-button images loaded by name from ResourceLoader.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 列表按钮
 */
public class ListButton extends Button {
	public ListButton(Context context) {
		super(context);

		applyStyle();
	}

	public ListButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyStyle();
	}

	public ListButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyStyle();
	}

	protected void applyStyle() {
		// The normal image is passed as both the first and the third drawable, so the pressed
		// image is the only one that differs from the resting look.
		ViewStyler.applyStateBackground(this, ResourceLoader
				.loadDrawable("listbtn_normal.png"), ResourceLoader
				.loadDrawable("listbtn_pressed.png"), ResourceLoader
				.loadDrawable("listbtn_normal.png"));
	}
}
