package com.ralsadex.hyt.unionpay.plugin.activity;

import android.view.View;

// The message's button leaves the page as Back does
final class MessageDialogListener implements View.OnClickListener {
	private final LoadingActivity activity;

	MessageDialogListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
