/*
 * RadioButton styled with OrangeButton's normal and pressed nine-patches, applied in every
 * constructor.
 */
package mobi.zendanix.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 自定义带主题颜色的单选按钮
 * 
 */
public class OrangeRadioButton extends RadioButton {

	public OrangeRadioButton(Context context) {
		super(context);
		applyBackground();
	}

	public OrangeRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground();
	}

	public OrangeRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackground();
	}

	/**
	 * Uses the three-image call, so no selected image is set; the normal image is repeated in the
	 * third slot.
	 */
	protected void applyBackground() {
		ViewStyler.applyStateBackground(this, ResourceLoader.loadNinePatch("orange_button_normal.9.png"),
				ResourceLoader.loadNinePatch("orange_button_pressed.9.png"),
				ResourceLoader.loadNinePatch("orange_button_normal.9.png"));
	}
}
