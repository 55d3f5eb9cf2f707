/*
 * Button for opening a dropdown; every constructor applies the state background, so buttons built
 * in code and inflated from XML match.
 */
package mobi.zendanix.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 下拉Button
 * 
 * 
 */
public class DropdownButton extends Button {
	public DropdownButton(Context context) {
		super(context);
		applyBackground();
	}

	public DropdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground();
	}

	public DropdownButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackground();
	}

	/**
	 * Uses plain PNG files through loadDrawable rather than nine-patches, and reuses the normal
	 * image in the third slot, so only the pressed image differs.
	 */
	protected void applyBackground() {
		ViewStyler.applyStateBackground(this, ResourceLoader.loadDrawable("dropdown_btn_normal.png"),
				ResourceLoader.loadDrawable("dropdown_btn_press.png"),
				ResourceLoader.loadDrawable("dropdown_btn_normal.png"));
	}
}
