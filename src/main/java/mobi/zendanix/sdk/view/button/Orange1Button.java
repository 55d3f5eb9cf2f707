/*
 * Button with the orange1 nine-patch set applied as its state background by every constructor.
 */
package mobi.zendanix.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 橙色按钮1
 * 
 * 
 */
public class Orange1Button extends Button {
	public Orange1Button(Context context) {
		super(context);
		applyBackground();
	}

	public Orange1Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground();
	}

	public Orange1Button(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackground();
	}

	/**
	 * These are the orange1 files, separate from OrangeButton's images, with the shared
	 * button_disable.9.png third and no selected image.
	 */
	protected void applyBackground() {
		ViewStyler.applyStateBackground(this, ResourceLoader.loadNinePatch("orange1_button_normal.9.png"),
				ResourceLoader.loadNinePatch("orange1_button_pressed.9.png"),
				ResourceLoader.loadNinePatch("button_disable.9.png"));
	}
}
