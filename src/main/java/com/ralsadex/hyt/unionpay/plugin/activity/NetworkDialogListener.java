/*
 * A click listener that only starts the system wireless settings screen on top of the current
 * activity; it does not dismiss any dialog itself.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

// The network dialog's button opens the system's network settings
final class NetworkDialogListener implements View.OnClickListener {
	private final Activity activity;

	NetworkDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
