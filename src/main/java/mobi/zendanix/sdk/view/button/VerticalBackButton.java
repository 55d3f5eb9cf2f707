/*
 * Back-button variant that applies plain PNG images instead of nine-patches; unlike BackButton, it
 * sets no label.
 */
package mobi.zendanix.sdk.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 自定义返回按钮
 * 
 * @ClassName: VerticalBackButton
 */
public class VerticalBackButton extends Button {

	public VerticalBackButton(Context context) {
		super(context);
		applyBackground();
	}

	public VerticalBackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBackground();
	}

	public VerticalBackButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBackground();
	}

	/**
	 * The normal image also fills the third slot, so only the pressed image changes the look.
	 */
	protected void applyBackground() {
		ViewStyler.applyStateBackground(this, ResourceLoader.loadDrawable("vertital_back_normal.png"),
				ResourceLoader.loadDrawable("vertital_back_pressed.png"),
				ResourceLoader.loadDrawable("vertital_back_normal.png"));
	}
}
