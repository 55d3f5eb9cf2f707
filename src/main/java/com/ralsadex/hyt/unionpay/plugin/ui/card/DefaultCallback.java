/*
 * Runs on the UI thread with the gateway's reply to a default request; BankCardStore.setDefault
 * marks this row's card default and clears the flag on every other card, whatever the respCode.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.card;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.BankCardStore;
import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.TaskCallback;

// The gateway made the row's card the default
final class DefaultCallback extends TaskCallback {
	private final BankCardItemView view;

	DefaultCallback(BankCardItemView view, Context context, View v) {
		super(context, v);
		this.view = view;
	}

	@Override
	public void onAnswer(PayResponse answer) {
		BankCardStore.getInstance().setDefault(view.bankInfo.getPan());
	}
}
