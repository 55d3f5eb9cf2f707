/*
 * Confirm action of the unbind prompt: it dismisses the dialog first, then has the row unbind its
 * card through bindCard.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.card;

import android.view.View;

final class UnbindConfirmListener implements View.OnClickListener {
	private final BankCardItemView view;
	private final ConfirmDialog dialog;

	UnbindConfirmListener(BankCardItemView view, ConfirmDialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		view.bindCard();
	}
}
