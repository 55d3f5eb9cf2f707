/*
 * Shared base for the plugin tests: both start helpers send the same order, M1/O1 with sign S, and
 * differ only in the card flag and the return activity. message and clickDialog act on whichever
 * dialog Robolectric saw last, so they need a dialog to have been shown.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import static com.tordetix.mzcity.partner.Screen.await;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.gateway.UnionPayGateway;
import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Starts LoadingActivity as a merchant app does, with the gateway stand-in emptied first
public abstract class PluginTest {
	/**
	 * Set by start and read by the tests and by settle.
	 */
	protected LoadingActivity activity;

	@Before
	public void emptyGateway() {
		// The gateway's records and TaskRunner.activePage are static, so without this reset one
		// test's cards, payments and requests would carry into the next.
		UnionPayGateway.cards.clear();
		UnionPayGateway.paid.clear();
		UnionPayGateway.received.clear();
		TaskRunner.activePage = null;
	}

	// A started flow runs to its end, so no worker posts into the next test; the bar stops
	@After
	public void settle() throws Exception {
		// If nothing was sent the flow never ran, so there is nothing to wait for.
		await(() -> activity.finished || UnionPayGateway.received.isEmpty());
		activity.finished = true;
	}

	protected LoadingActivity start(String isCreditCard) {
		// Defaults the return target to the plain Activity class, which the tests expect in the
		// returned intent.
		return start(isCreditCard, Activity.class.getName());
	}

	protected LoadingActivity start(String isCreditCard, String activityName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class)
				.putExtra("xml", "<upay><merchantId>M1</merchantId><merchantOrderId>O1</merchantOrderId>"
						+ "<merchantOrderTime>20250101120000</merchantOrderTime><sign>S</sign></upay>")
				.putExtra("isCreditCard", isCreditCard)
				.putExtra("ActivityName", activityName);
		// setup() drives the activity from create through resume before it is returned.
		return activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
	}

	protected static String message() {
		// Throws NullPointerException if no dialog has been shown yet.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tcl_alert_text)).getText().toString();
	}

	protected static void clickDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}
}
