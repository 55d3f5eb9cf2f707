/*
 * Dialog without a title: type 1 loads the one-button layout and any other type the second layout;
 * message and confirm text are set in all cases, cancel text only for type 2.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.card;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.R;

public final class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context, int type, String confirm, String cancel, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(type == 1 ? R.layout.tcl_upay_mydialog1 : R.layout.tcl_upay_mydialog2);
		((TextView) findViewById(R.id.tcl_alert_text)).setText(message);
		((TextView) findViewById(R.id.tcl_alert_back)).setText(confirm);
		if (type == 2)
			((TextView) findViewById(R.id.tcl_alert_btn2)).setText(cancel);
	}

	/**
	 * Attaches to the confirm button only; setConfirmAction does the same.
	 */
	public void setButtonListener(View.OnClickListener listener) {
		findViewById(R.id.tcl_alert_back).setOnClickListener(listener);
	}

	public void setConfirmAction(View.OnClickListener listener) {
		setButtonListener(listener);
	}

	/**
	 * Attaches to the second button, whose text only type 2 sets.
	 */
	public void setCancelAction(View.OnClickListener listener) {
		findViewById(R.id.tcl_alert_btn2).setOnClickListener(listener);
	}
}
