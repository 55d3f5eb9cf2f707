/*
 * A Button with centered text whose colours mark selection: white background with black text when
 * unselected, orange background with white text when pressed. Every constructor applies the white
 * base style before any caller changes it.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class AmountButton extends Button {

	public AmountButton(Context context) {
		super(context);
		initStyle();
	}

	public AmountButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	public AmountButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle();
	}

	protected void initStyle() {
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFFFFFFF);
	}

	public void setPressedStyle(boolean pressed) {
		this.setTextColor(pressed ? 0xFFFFFFFF : 0xFF000000);
		this.setBackgroundColor(pressed ? 0xFFFF7C00 : 0xFFFFFFFF);
	}

}
