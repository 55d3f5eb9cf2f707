package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Context;
import android.view.View;

// A status answer of type "2", handled as the order query's but with its own tries
final class CardQueryCallback extends OrderQueryCallback {

	CardQueryCallback(LoadingActivity activity, Context context, View view) {
		super(activity, context, view);
	}

	@Override
	int tries() {
		return activity.cardQueryRetries;
	}

	@Override
	void retry() {
		LoadingActivity.retryCardQuery(activity);
	}
}
