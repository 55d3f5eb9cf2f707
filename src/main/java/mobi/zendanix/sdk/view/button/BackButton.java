/*
 * Back button that sets its own label and background in every constructor, so buttons built in
 * code and inflated from XML look the same.
 */
package mobi.zendanix.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 返回按钮
 * 
 */
public class BackButton extends Button {

	public BackButton(Context context) {
		super(context);
		applyBackground();
	}

	public BackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground();
	}

	public BackButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackground();
	}

	/**
	 * The same title_back nine-patch fills all three slots, so the button looks identical in every
	 * state; the label is set here too.
	 */
	protected void applyBackground() {
		this.setText("返回");
		ViewStyler.applyStateBackground(this, ResourceLoader.loadNinePatch("title_back.9.png"),
				ResourceLoader.loadNinePatch("title_back.9.png"),
				ResourceLoader.loadNinePatch("title_back.9.png"));
	}
}
