/*
 * Runs on the UI thread with the gateway's reply to an unbind request; the card is removed by pan
 * whatever the respCode.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.card;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.BankCardStore;
import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.TaskCallback;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

// The gateway unbound the row's card: forget it and drop its row
final class BindCallback extends TaskCallback {
	private final BankCardItemView view;

	BindCallback(BankCardItemView view, Context context, View v) {
		super(context, v);
		this.view = view;
	}

	@Override
	public void onAnswer(PayResponse answer) {
		// The store is changed before the refresh because refresh rebuilds the rows from
		// BankCardStore; activePage is the page set in CardManagePage.onStart.
		BankCardStore.getInstance().remove(view.bankInfo.getPan());
		((CardManagePage) TaskRunner.activePage).refresh();
	}
}
