/*
 * Abstract base for payment views: stores the payment info and payway, then calls initViews from
 * each constructor.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import mobi.zendanix.sdk.game.object.PaymentInfo;

public abstract class BasePaymentView extends RelativeLayout {
	
	protected PaymentInfo paymentInfo;
	protected String payway;
	
	public BasePaymentView(Context context, PaymentInfo info, String payway) {
		super(context);
		this.paymentInfo = info;
		this.payway = payway;
		this.initViews(context);
	}

	public BasePaymentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	public BasePaymentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}
	
	public String getPayway() {
		return this.payway;
	}
	
	/**
	 * Runs inside construction, before subclass constructors and field initializers; paymentInfo
	 * and payway are set only by the three-argument constructor.
	 */
	protected abstract void initViews(Context context);

}
