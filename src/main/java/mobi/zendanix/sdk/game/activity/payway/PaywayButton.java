/*
 * Button tied to one payway key. Its owner switches it between a normal and a selected look with
 * applyPressedState, setting both the background and the text color, rather than relying on the
 * view's own pressed state; every constructor starts it in the normal look.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;

/**
 * 支付方式按钮
 */
public class PaywayButton extends Button {
	/**
	 * Static final, so both drawables are loaded once when the class initializes, and the same
	 * instances are shared by every PaywayButton.
	 */
	private static final Drawable normalDrawable = ResourceLoader
			.loadDrawable("payway_normal.png");

	private static final Drawable pressedDrawable = ResourceLoader
			.loadDrawable("payway_pressed.png");

	/**
	 * Key naming this button's payment method; PaywayPicker sets it and passes it to its listener
	 * on a click.
	 */
	private String payway;

	public PaywayButton(Context context) {
		super(context);

		applyBackground();
	}

	public PaywayButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyBackground();
	}

	public PaywayButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyBackground();
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}

	protected void applyBackground() {
		setBackgroundDrawable(normalDrawable);
	}

	/**
	 * 应用按下的效果
	 * 
	 * @param pressed
	 *            true按下，false恢复
	 */
	public void applyPressedState(boolean pressed) {
		// A selected button gets white text on the pressed image; otherwise it gets black text on
		// the normal image.
		setTextColor(pressed ? 0xffffffff : 0xff000000);
		setBackgroundDrawable(pressed ? pressedDrawable : normalDrawable);
	}
}
