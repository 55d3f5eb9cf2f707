package com.ralsadex.hyt.unionpay.plugin.ui.card;

import com.ralsadex.hyt.unionpay.plugin.data.BankCardStore;

// Makes a card without a bind id the default in the store, off the UI thread
final class SetDefaultRunnable implements Runnable {
	private final BankCardItemView view;

	SetDefaultRunnable(BankCardItemView view) {
		this.view = view;
	}

	@Override
	public void run() {
		BankCardStore.getInstance().setDefault(view.bankInfo.getPan());
		BankCardItemView.dismissProgressDialog(view);
	}
}
