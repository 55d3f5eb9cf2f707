/*
 * LinearLayout whose background is an image loaded by name through ResourceLoader. If the image
 * cannot be loaded, the background is transparent.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import mobi.zendanix.sdk.resource.ResourceLoader;

/**
 * GameSDK - BackgroundLayout<br>
 * 自动填充背景图的Layout
 * 
 */
public class BackgroundLayout extends LinearLayout {

	public BackgroundLayout(Context context, String backgroundResName) {
		super(context);
		applyBackground(context, backgroundResName);
	}

	public BackgroundLayout(Context context, AttributeSet attrs,
			String backgroundResName) {
		super(context, attrs);
		applyBackground(context, backgroundResName);
	}

	/**
	 * Used by both constructors, so each one gets the same fallback to transparent.
	 */
	private void applyBackground(Context context, String backgroundResName) {
		Drawable d = ResourceLoader.loadDrawable(context, backgroundResName);
		if (d != null) {
			setBackgroundDrawable(d);
		} else {
			setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
