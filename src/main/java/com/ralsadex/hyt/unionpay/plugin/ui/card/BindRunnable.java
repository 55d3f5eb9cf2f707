package com.ralsadex.hyt.unionpay.plugin.ui.card;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.hyt.unionpay.plugin.data.BankCardStore;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

// Removes a card without a bind id from the store, off the UI thread, then drops its row
final class BindRunnable implements Runnable {
	private final BankCardItemView view;

	BindRunnable(BankCardItemView view) {
		this.view = view;
	}

	@Override
	public void run() {
		BankCardStore.getInstance().remove(view.bankInfo.getPan());
		BankCardItemView.dismissProgressDialog(view);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				((CardManagePage) TaskRunner.activePage).refresh();
			}
		});
	}
}
