package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.BankCardStore;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.PayContext;
import com.ralsadex.hyt.unionpay.plugin.data.service.TaskCallback;
import com.ralsadex.hyt.unionpay.plugin.ui.card.CardManagePage;

// The merchant answer: keeps the order's pay info and the bound cards, shows the cards when there are any, then places the order
final class CardBindCallback extends TaskCallback {
	private final LoadingActivity activity;

	CardBindCallback(LoadingActivity activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	public void onAnswer(PayResponse answer) {
		OrderInfo order = PayContext.getInstance().getOrder();
		order.setPayInfo(answer.payInfo);
		BankCardStore.getInstance().load(answer.cards);
		if (!BankCardStore.getInstance().getBankCards().isEmpty()) {
			new CardManagePage(context).show();
		}
		LoadingActivity.startPayOrder(activity, order);
	}
}
