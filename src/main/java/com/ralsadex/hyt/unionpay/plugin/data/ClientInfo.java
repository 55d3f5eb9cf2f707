/*
 * Holds the device model and the screen size as width x height in pixels, so a 1080 by 1920
 * display gives "1080x1920".
 */
package com.ralsadex.hyt.unionpay.plugin.data;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

public final class ClientInfo {
	public String model;
	public String screen;

	// Gathers the device facts that every request carries
	public void init(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		model = Build.MODEL;
		screen = dm.widthPixels + "x" + dm.heightPixels;
	}
}
