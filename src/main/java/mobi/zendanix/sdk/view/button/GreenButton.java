/*
 * Button that gives itself a green state background in each of its constructors.
 */
package mobi.zendanix.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 自定义绿色按钮
 * 
 * @ClassName: GreenButton
 * 
 */
public class GreenButton extends Button {
	public GreenButton(Context context) {
		super(context);
		applyBackground();
	}

	public GreenButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground();
	}

	public GreenButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackground();
	}

	/**
	 * The normal and pressed images are green; the third, button_disable.9.png, is the same one
	 * BlueButton and Orange1Button use.
	 */
	protected void applyBackground() {
		ViewStyler.applyStateBackground(this, ResourceLoader.loadNinePatch("green_button_normal.9.png"),
				ResourceLoader.loadNinePatch("green_button_pressed.9.png"),
				ResourceLoader.loadNinePatch("button_disable.9.png"));
	}
}
