/*
 * Pay button whose constructors all end in applyStyle, which sets white text and a state-dependent
 * background built from the start-pay images.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;

/**
 * 开始支付按钮
 */
public class StartPayButton extends Button {
	public StartPayButton(Context context) {
		super(context);

		applyStyle();
	}

	public StartPayButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyStyle();
	}

	public StartPayButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyStyle();
	}
	
	protected void applyStyle() {
		// The text color stays white in every state; among the three drawables passed to
		// ViewStyler, only the pressed image differs from the normal one.
		setTextColor(0xffffffff);
		ViewStyler.applyStateBackground(this, ResourceLoader
				.loadDrawable("start_pay_button_normal.png"), ResourceLoader
				.loadDrawable("start_pay_button_pressed.png"), ResourceLoader
				.loadDrawable("start_pay_button_normal.png"));
	}
}
