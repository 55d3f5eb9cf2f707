/*
 * Cancel action of the unbind prompt: it only dismisses the dialog, so the card stays bound.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.card;

import android.view.View;

final class UnbindCancelListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	UnbindCancelListener(BankCardItemView view, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
