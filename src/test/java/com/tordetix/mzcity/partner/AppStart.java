package com.tordetix.mzcity.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.os.SystemClock;

import com.ralsadex.hyt.unionpay.plugin.activity.LoadingActivity;
import com.tordetix.mango.ndk.NDKMain;
import com.tordetix.mzcity.partner.zendanix.ZendaNixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app under Robolectric, the Android host here, and prints what its screen
 * holds (README: "Start"). -Dpartner.command and -Dpartner.param send the game a partner command
 * first; the screen it opens is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void launcher() throws Exception {
		Activity screen = Robolectric.buildActivity(ZendaNixActivity.class).setup().get();
		String command = System.getProperty("partner.command");
		if (command != null) {
			PartnerCall.thirdPartyInvoke(command, System.getProperty("partner.param", "").replace("\\n", "\n"));
			final Activity game = screen;
			Screen.await(() -> shadowOf(game).peekNextStartedActivity() != null);
			Intent intent = shadowOf(game).getNextStartedActivity();
			screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		}
		System.out.println(screen.getClass().getName() + "\n" + Screen.print(screen.getWindow().getDecorView(), "  "));
		System.out.println("NDKMain.partnerInvokeResult: " + NDKMain.lastCommand + " " + NDKMain.lastCode + " " + NDKMain.lastResult);
	}

	/** The UnionPay plugin's LoadingActivity, started as a merchant app starts it; prints the page and the dialog it ends in. */
	@Test
	public void unionPay() throws Exception {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class)
				.putExtra("xml", System.getProperty("xml", "<upay><merchantId>M1</merchantId><merchantOrderId>O1</merchantOrderId>"
						+ "<merchantOrderTime>20260101120000</merchantOrderTime><sign>S</sign></upay>"))
				.putExtra("isCreditCard", System.getProperty("isCreditCard", "0"))
				.putExtra("ActivityName", ZendaNixActivity.class.getName());
		Activity page = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
		Screen.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog()
				.findViewById(com.ralsadex.hyt.unionpay.plugin.R.id.tcl_alert_text) != null);
		System.out.println(Screen.print(page.getWindow().getDecorView(), "  "));
		System.out.println("dialog:\n" + Screen.print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  "));
	}
}
