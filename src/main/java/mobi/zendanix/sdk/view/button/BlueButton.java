/*
 * Button that sets a blue state background in each constructor, covering both code and XML
 * creation.
 */
package mobi.zendanix.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 自定义蓝色按钮
 * 
 * @ClassName: BlueButton
 * 
 */
public class BlueButton extends Button {
	public BlueButton(Context context) {
		super(context);
		applyBackground();
	}

	public BlueButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground();
	}

	public BlueButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackground();
	}

	/**
	 * Only the first two images are blue; button_disable.9.png is shared with GreenButton and
	 * Orange1Button. Because the constructors call this method, an override runs before subclass
	 * fields are set.
	 */
	protected void applyBackground() {
		ViewStyler.applyStateBackground(this, ResourceLoader.loadNinePatch("blue_button_normal.9.png"),
				ResourceLoader.loadNinePatch("blue_button_pressed.9.png"),
				ResourceLoader.loadNinePatch("button_disable.9.png"));
	}
}
