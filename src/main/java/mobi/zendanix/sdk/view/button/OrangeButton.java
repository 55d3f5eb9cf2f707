/*
 * Orange button whose constructors apply a four-image state background that includes a selected
 * image, unlike the other buttons here, which use three.
 */
package mobi.zendanix.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

public class OrangeButton extends Button {
	public OrangeButton(Context context) {
		super(context);
		applyBackground();
	}

	public OrangeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground();
	}

	public OrangeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackground();
	}

	protected void applyBackground() {

		// The normal nine-patch appears in both the first and third slots; only the pressed and
		// selected images differ from it.
		ViewStyler.applyStateBackgroundWithSelected(this, ResourceLoader.loadNinePatch("orange_button_normal.9.png"),
				ResourceLoader.loadNinePatch("orange_button_pressed.9.png"),
				ResourceLoader.loadNinePatch("orange_button_normal.9.png"),
				ResourceLoader.loadNinePatch("orange_button_selected.9.png"));
	}
}
