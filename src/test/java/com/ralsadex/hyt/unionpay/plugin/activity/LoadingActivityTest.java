/*
 * Runs the payment plugin's LoadingActivity under Robolectric against a gateway class that records
 * every request, covering an unpaid order, a paid one, closed trading hours and a missing network.
 * Each test starts the activity through PluginTest.start and waits on its background work with
 * Screen.await. It then checks the recorded requests, the latest dialog and the intent returned to
 * the merchant activity.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import static com.tordetix.mzcity.partner.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.gateway.UnionPayGateway;
import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.service.PayContext;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest extends PluginTest {

	@Test
	public void unpaidOrderEndsInGatewayMessageAfterFiveQueriesAndLeavingAnswersMinus9999() throws Exception {
		// Moves Robolectric's clock to the wall clock, so time read through SystemClock matches
		// the real time the assertions use.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		start("0");
		// The banner year is compared with the current year in GMT+8, not in the device's zone.
		assertEquals("" + Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.YEAR),
				((TextView) activity.findViewById(R.id.tcl_banquan_year)).getText().toString());
		SeekBar bar = activity.findViewById(R.id.tcl_bar);
		// Progress above zero shows the loading flow has begun; the assertion below proves the
		// config file exists by then.
		await(() -> bar.getProgress() > 0);
		assertTrue(activity.getFileStreamPath("tcl.unionpay.config.cig").exists());

		await(() -> activity.finished);
		// With no bound cards the card page never opens.
		assertNull("no bound cards, no card page", TaskRunner.activePage);
		assertEquals("order not paid", message());
		List<String> sent = UnionPayGateway.received;
		// 7 = one merchant request, one order request and five status queries of type 1.
		assertEquals(7, sent.size());
		assertTrue(sent.get(0).contains("<application>merchant</application><merchantId>M1</merchantId>"));
		assertTrue(sent.get(1).contains("<application>order</application><merchantId>M1</merchantId><merchantOrderId>O1</merchantOrderId>"));
		assertTrue(sent.get(1).contains("<payInfo>pay:M1</payInfo>"));
		assertEquals(5, sent.stream().filter(x -> x.contains("<application>status</application>") && x.contains("<type>1</type>")).count());

		// The dialog's back button ends the flow and sends the result to the activity named in
		// ActivityName.
		clickDialog(R.id.tcl_alert_back);
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(Activity.class.getName(), back.getComponent().getClassName());
		// respCode -9999 is what the merchant gets back for the order left unpaid.
		assertTrue(back.getStringExtra("xml").contains("<merchantOrderId>O1</merchantOrderId><merchantOrderTime>20250101120000</merchantOrderTime><respCode>-9999</respCode>"));
		// The ended order is cleared from the shared PayContext.
		assertNull(PayContext.getInstance().getOrder());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void paidOrderReturnsGatewayPayResponseToActivityName() throws Exception {
		// Marking O1 as paid lets this run end in a success response.
		UnionPayGateway.paid.add("O1");
		start("1");
		await(() -> activity.isFinishing());
		// The third request carries type 2 here, against type 1 in the unpaid run.
		assertTrue(UnionPayGateway.received.get(2).contains("<type>2</type>"));
		Intent paid = shadowOf(activity).getNextStartedActivity();
		assertEquals(Activity.class.getName(), paid.getComponent().getClassName());
		// respCode 0000 marks the success response returned for the paid order.
		assertTrue(paid.getStringExtra("xml").contains("<application>LanchPay.Rsp</application><merchantId>M1</merchantId>"
				+ "<merchantOrderId>O1</merchantOrderId><merchantOrderTime>20250101120000</merchantOrderTime><respCode>0000</respCode>"));

		// without ActivityName the paid page just finishes
		start("1", null);
		await(() -> activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void closedHoursShowOpenTimeAndSendNothing() throws Exception {
		// Mode 0 is MODE_PRIVATE; the file holds Base64 text, which the plugin decodes when it
		// reads the open time.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("tcl.unionpay.config.cig", 0)) {
			// A window from 00:00 to 00:00 leaves no trading time, so the check fails before any
			// request is sent.
			out.write(Base64.encode("openTime=00:00-00:00".getBytes(), 0));
		}
		start("0");
		assertEquals("当前时间不可交易(00:00-00:00)", message());
		assertTrue(UnionPayGateway.received.isEmpty());
	}

	@Test
	public void noNetworkShowsDialogOpeningNetworkSettings() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports an active Wi-Fi network in the DISCONNECTED state, which the plugin treats as no
		// network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		start("0");
		clickDialog(R.id.tcl_alert_back);
		// Here the dialog's back button opens the system wireless settings instead of returning a
		// result.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(UnionPayGateway.received.isEmpty());
	}
}
