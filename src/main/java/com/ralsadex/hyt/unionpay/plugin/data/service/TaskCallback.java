/*
 * Subclasses keep their own targets in fields; the base stores only the context, which
 * CardBindCallback uses to open CardManagePage.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;

// Receives a CardBindTask's answer on the UI thread
public abstract class TaskCallback {
	protected final Context context;

	protected TaskCallback(Context context, View view) {
		this.context = context;
	}

	public abstract void onAnswer(PayResponse answer);
}
