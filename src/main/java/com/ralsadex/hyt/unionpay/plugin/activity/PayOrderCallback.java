package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.TaskCallback;

// The order is placed: its status is asked by card query for a credit card, by order query otherwise
final class PayOrderCallback extends TaskCallback {
	private final LoadingActivity activity;

	PayOrderCallback(LoadingActivity activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	public void onAnswer(PayResponse answer) {
		if (LoadingActivity.isCreditCard)
			LoadingActivity.retryCardQuery(activity);
		else
			LoadingActivity.retryOrderQuery(activity);
	}
}
