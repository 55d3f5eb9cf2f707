package com.tordetix.mzcity.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.os.SystemClock;
import android.widget.EditText;

import com.ralsadex.hyt.unionpay.plugin.activity.LoadingActivity;
import com.tordetix.mango.ndk.NDKMain;
import com.tordetix.mzcity.partner.zendanix.ZendaNixActivity;

import java.util.List;

import mobi.zendanix.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app under Robolectric, the Android host here, and prints what its screen
 * holds (README: "Start"). -Dpartner.command and -Dpartner.param send the game a partner command
 * first; the screen it opens is printed. "charge" follows a login, as the game charges a logged-in player.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void launcher() throws Exception {
		ZendaNixActivity game = Robolectric.buildActivity(ZendaNixActivity.class).setup().get();
		Activity screen = game;
		String command = System.getProperty("partner.command");
		if ("charge".equals(command)) {
			// the game charges a logged-in player: log in first, as the player does
			GameServer.getInstance().register("player", "pw");
			Activity login = open(game, "login", "");
			List<EditText> fields = Screen.all(login.getWindow().getDecorView(), EditText.class);
			fields.get(0).setText("player");
			fields.get(1).setText("pw");
			Screen.click(login, "登 录");
			Screen.await(() -> NDKMain.lastResult != null);
			System.out.println("logged in: " + NDKMain.lastCommand + " " + NDKMain.lastCode + " " + NDKMain.lastResult);
		}
		if (command != null)
			screen = open(game, command, System.getProperty("partner.param", "").replace("\\n", "\n"));
		System.out.println(screen.getClass().getName() + "\n" + Screen.print(screen.getWindow().getDecorView(), "  "));
		System.out.println("NDKMain.partnerInvokeResult: " + NDKMain.lastCommand + " " + NDKMain.lastCode + " " + NDKMain.lastResult);
	}

	/** Sends the game a partner command and builds the screen it opens. */
	private static Activity open(Activity game, String command, String param) throws Exception {
		PartnerCall.thirdPartyInvoke(command, param);
		Screen.await(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent intent = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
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
