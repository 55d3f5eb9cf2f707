package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.ui.card.ConfirmDialog;

public final class ProgressDialogs {

	// Type 1 has one button (confirm), type 2 a confirm and a cancel button; listener serves the confirm button
	public static ConfirmDialog create(Context context, int type, String confirm, String cancel, String message,
			View.OnClickListener listener) {
		ConfirmDialog dialog = new ConfirmDialog(context, type, confirm, cancel, message);
		dialog.setButtonListener(listener);
		return dialog;
	}

	public static ConfirmDialog createConfirmDialog(Context context, int type, String confirm, String cancel,
			String message, View.OnClickListener listener) {
		return create(context, type, confirm, cancel, message, listener);
	}

	// The busy dialog shown while a card task runs
	public static Dialog createProgressDialog(Context context) {
		return new ProgressDialog(context);
	}
}
