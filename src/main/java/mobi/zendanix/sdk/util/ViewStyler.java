package mobi.zendanix.sdk.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * 按状态切换背景图
 */
public class ViewStyler {

	public static void applyStateBackground(View view, Drawable normal, Drawable pressed,
			Drawable disabled) {
		applyStateBackgroundWithSelected(view, normal, pressed, disabled, null);
	}

	/**
	 * The first matching state wins: pressed, then disabled, then selected, else normal.
	 * StateListDrawable skips a null image, so a missing selected image leaves that state out.
	 */
	public static void applyStateBackgroundWithSelected(View view, Drawable normal,
			Drawable pressed, Drawable disabled, Drawable selected) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		drawable.addState(new int[] { -android.R.attr.state_enabled }, disabled);
		drawable.addState(new int[] { android.R.attr.state_selected }, selected);
		drawable.addState(new int[0], normal);
		view.setBackgroundDrawable(drawable);
	}
}
