package mobi.zendanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.zendanix.sdk.game.activity.pay.AmountChooseView;
import mobi.zendanix.sdk.game.activity.pay.QrScanView;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.ViewStyler;
import mobi.zendanix.sdk.view.button.*;

@RunWith(RobolectricTestRunner.class)
public class SdkControlsTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	/** The controls build, show, and every background they ask for is a loaded image. */
	@Test
	public void controlsBuildAndShowWithTheirArt() {
		LinearLayout root = new LinearLayout(activity);
		Button[] buttons = { new BackButton(activity), new BlueButton(activity),
				new DropdownButton(activity), new GreenButton(activity), new Orange1Button(activity),
				new OrangeButton(activity), new OrangeRadioButton(activity),
				new VerticalBackButton(activity) };
		for (Button b : buttons) {
			root.addView(b);
		}
		AmountChooseView amounts = new AmountChooseView(activity, 1);
		QrScanView qr = new QrScanView(activity);
		root.addView(amounts);
		root.addView(qr);
		activity.setContentView(root);
		amounts.show();
		root.measure(0, 0);
		root.layout(0, 0, 800, 1200);

		assertTrue(amounts.isShowing());
		assertSame(qr, qr.getViewfinder().getParent());
		for (Button b : buttons) {
			assertArt(b);
		}
		// besides its buttons: the panel, title and other-amount backgrounds
		assertEquals(3, countArt(amounts));
	}

	/** Asserts the art of every button below v; returns how many other views show an image. */
	private int countArt(View v) {
		if (v instanceof Button) {
			assertArt((Button) v);
			return 0;
		}
		int n = v.getBackground() instanceof BitmapDrawable ? 1 : 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			n += countArt(((ViewGroup) v).getChildAt(i));
		}
		return n;
	}

	/** Pressed wins, then disabled, then selected (only when a fourth image is given), else normal. */
	@Test
	public void stateBackgroundPicksTheImageOfTheState() {
		Drawable normal = new ColorDrawable(1), pressed = new ColorDrawable(2),
				disabled = new ColorDrawable(3), selected = new ColorDrawable(4);
		Button b = new Button(activity), plain = new Button(activity);
		ViewStyler.applyStateBackgroundWithSelected(b, normal, pressed, disabled, selected);
		assertSame(normal, b.getBackground().getCurrent());
		b.setSelected(true);
		assertSame(selected, b.getBackground().getCurrent());
		b.setPressed(true);
		assertSame(pressed, b.getBackground().getCurrent());
		b.setPressed(false);
		b.setEnabled(false);
		assertSame(disabled, b.getBackground().getCurrent());

		ViewStyler.applyStateBackground(plain, normal, pressed, disabled);
		plain.setSelected(true);
		assertSame(normal, plain.getBackground().getCurrent());
	}

	/** Class-path images load by name; assets load with a Context, null when missing. */
	@Test
	public void resourceLoaderReadsClassPathAndAssets() {
		assertEquals(32, ResourceLoader.loadNinePatch("login_bg.9.png").getIntrinsicWidth());
		assertNotNull(ResourceLoader.loadDrawable(activity, "game_bg.jpg"));
		assertNull(ResourceLoader.loadDrawable(activity, "missing.jpg"));
	}

	/** Every state image is loaded: a missing one would leave its state out. */
	private static void assertArt(Button b) {
		StateListDrawable states = (StateListDrawable) b.getBackground();
		assertEquals(b instanceof OrangeButton ? 4 : 3, states.getStateCount());
		for (int i = 0; i < states.getStateCount(); i++) {
			assertTrue(states.getStateDrawable(i).getIntrinsicWidth() > 0);
		}
	}
}
