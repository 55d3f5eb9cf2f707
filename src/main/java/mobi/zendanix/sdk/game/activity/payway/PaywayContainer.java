/*
 * Keeps one payment view per payway key inside a FrameLayout and shows one at a time: addPayway
 * registers and adds a hidden view, and showPayway swaps which one is visible, tracking it in
 * currentView.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class PaywayContainer extends FrameLayout {

	private Map<String, BasePaymentView> paywayViews = new HashMap<String, BasePaymentView>();
	
	private BasePaymentView currentView;
	
	public PaywayContainer(Context context) {
		super(context);
	}

	public PaywayContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PaywayContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 添加一个显示
	 */
	public void addPayway(String payway, BasePaymentView view) {
		// A repeated key replaces the map entry, but the earlier view stays a hidden child.
		paywayViews.put(payway, view);
		view.setVisibility(View.GONE);
		this.addView(view);
	}
	
	/**
	 * 显示指定的支付方式
	 */
	public void showPayway(String payway) {
		BasePaymentView view = paywayViews.get(payway);
		// An unknown payway, or the view already shown, leaves everything unchanged.
		if(view != null && view != currentView) {
			view.setVisibility(View.VISIBLE);
			if(currentView != null) {
				// INVISIBLE rather than GONE, so a view once shown still counts when the frame
				// measures its children.
				currentView.setVisibility(View.INVISIBLE);
			}
			currentView = view;
		}
	}

}
