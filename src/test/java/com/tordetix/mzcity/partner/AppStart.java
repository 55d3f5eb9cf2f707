package com.tordetix.mzcity.partner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tordetix.mango.ndk.NDKMain;
import com.tordetix.mzcity.partner.zendanix.ZendaNixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
