package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralsadex.hyt.unionpay.plugin.data.ConfigStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CardMasker {
	public static final int READY = 1;
	public static final int NETWORK_ERROR = 2;

	public static String getOpenTime() {
		return ConfigStore.getInstance().getOpenTime();
	}

	// Closed outside the configured "HH:mm-HH:mm" hours, on the page's GMT+8 clock
	public static boolean isClosedTime() {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		String now = format.format(new Date());
		String[] hours = getOpenTime().split("-");
		return now.compareTo(hours[0]) < 0 || now.compareTo(hours[1]) >= 0;
	}

	// 0 when the config could not be prepared, NETWORK_ERROR with no connected network, READY otherwise
	public static int checkEnvironment(Activity activity) {
		if (!ConfigStore.getInstance().prepare())
			return 0;
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected() ? READY : NETWORK_ERROR;
	}

	// Keeps the first six and the last four digits
	public static String mask(String pan) {
		return pan.substring(0, 6) + pan.substring(6, pan.length() - 4).replaceAll(".", "*") + pan.substring(pan.length() - 4);
	}
}
