package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.PayContext;
import com.ralsadex.hyt.unionpay.plugin.data.service.TaskCallback;

/**
 * A status answer of type "1": asks again while the order is unpaid and tries are left; then returns a paid
 * order's PayResponse to ActivityName when it is set and finishes, or shows the gateway's message.
 */
class OrderQueryCallback extends TaskCallback {
	final LoadingActivity activity;

	OrderQueryCallback(LoadingActivity activity, Context context, View view) {
		super(context, view);
		this.activity = activity;
	}

	@Override
	public final void onAnswer(PayResponse answer) {
		boolean paid = "0000".equals(answer.respCode);
		if (!paid && tries() < 5) {
			retry();
			return;
		}
		activity.finished = true;
		if (!paid) {
			activity.showMessage(answer.respDesc);
			return;
		}
		String name = PayContext.getInstance().getOrder().getActivityName();
		if (!TextUtils.isEmpty(name)) {
			try {
				Intent i = new Intent(activity, Class.forName(name));
				i.putExtra("xml", answer.convertObjectToXmlString(answer));
				activity.startActivity(i);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		activity.finish();
	}

	int tries() {
		return activity.orderQueryRetries;
	}

	void retry() {
		LoadingActivity.retryOrderQuery(activity);
	}
}
