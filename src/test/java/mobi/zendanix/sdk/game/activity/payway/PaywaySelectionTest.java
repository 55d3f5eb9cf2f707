/*
 * Robolectric tests of the payway picker, the payway container and the five amount-button groups.
 * Listener callbacks from the picker and the groups land in the shared reports list. The tests
 * compare it as text to check that clicks report once and that programmatic selection reports
 * nothing. Selection is read from text colours: white marks the selected button and black the
 * others.
 */
package mobi.zendanix.sdk.game.activity.payway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaywaySelectionTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);
	/**
	 * Cleared before each group in the amount test, so each group's check sees only its own
	 * reports.
	 */
	private final List<Object> reports = new ArrayList<Object>();

	/** Clicks move the selection and report once; selectPayway moves it silently. */
	@Test
	public void pickerSelectsAndReportsClicksOnly() {
		// Buttons follow the order of the given codes, so child 0 is the credit-card button with
		// its display label.
		PaywayPicker picker = new PaywayPicker(activity, new String[] { "creditcard", "alipay" });
		picker.setOnPaywayChooseListener(new PaywayPicker.PaywayChooseListener() {
			@Override
			public void onPaywayChosen(String payway) {
				reports.add(payway);
			}
		});
		PaywayButton card = (PaywayButton) picker.getChildAt(0), alipay = (PaywayButton) picker.getChildAt(1);
		assertEquals("信用卡", card.getText().toString());
		// The second click on the already selected button adds nothing, leaving one report.
		alipay.performClick();
		alipay.performClick();
		assertEquals("[alipay]", reports.toString());
		assertEquals(0xffffffff, alipay.getCurrentTextColor());
		// This moves the selection back to the card without a report; the unknown code leaves the
		// card selected.
		picker.selectPayway("creditcard");
		picker.selectPayway("unknown");
		assertEquals("[alipay]", reports.toString());
		assertEquals(0xffffffff, card.getCurrentTextColor());
		assertEquals(0xff000000, alipay.getCurrentTextColor());
		// inflated from a layout: no payways given, so no buttons and nothing to select
		PaywayPicker inflated = new PaywayPicker(activity, Robolectric.buildAttributeSet().build());
		inflated.selectPayway("alipay");
		assertEquals(0, inflated.getChildCount());
	}

	/** Views start hidden; showing one hides the last as INVISIBLE; unknown payways are ignored. */
	@Test
	public void containerShowsOnePaywayAtATime() {
		PaywayContainer container = new PaywayContainer(activity);
		// Anonymous panels whose empty initViews add no children; only their visibility is tested.
		BasePaymentView a = panel("a"), b = panel("b");
		container.addPayway("a", a);
		container.addPayway("b", b);
		assertEquals(View.GONE, a.getVisibility());
		container.showPayway("a");
		container.showPayway("b");
		// After a then b, a is INVISIBLE rather than GONE, and the unknown name leaves b visible.
		container.showPayway("unknown");
		assertEquals(View.INVISIBLE, a.getVisibility());
		assertEquals(View.VISIBLE, b.getVisibility());
	}

	/** Each group preselects 100 silently; a tap highlights and reports its amount once. */
	@Test
	public void amountGroupsSelectAndReport() {
		AmountButtonGroup[] groups = { new AmountButtonGroup(activity), new CoinAmountGroup(activity),
				new AmountButtonGroupPair(activity), new AmountButtonGroupHigh(activity),
				new AmountButtonGroupMixed(activity) };
		// Parallel to groups: labels[g] lists group g's amounts in view-tree order, without the
		// currency suffix.
		String[] labels = { "10 20 30 50 100 200 300 499", "10 30 50 100 300 500 1000 2000", "50 100",
				"10 20 30 50 100 300 500 1000", "20 30 50 100 300 500" };
		for (int g = 0; g < groups.length; g++) {
			reports.clear();
			groups[g].setAmountListener(new AmountButtonGroup.AmountChooseListener() {
				@Override
				public void onAmountSelected(int amount) {
					reports.add(amount);
				}
			});
			List<AmountButton> buttons = new ArrayList<AmountButton>();
			collect(groups[g], buttons);
			String text = "";
			AmountButton hundred = null;
			for (AmountButton button : buttons) {
				text += " " + button.getText().toString().replace("元", "");
				// hundred ends as the last button labelled 100; the test needs every group to have
				// one.
				hundred = "100元".equals(button.getText().toString()) ? button : hundred;
			}
			assertEquals(labels[g], text.trim());
			// The 100 button is preselected; reports is still empty here, so this preselection
			// reported nothing.
			assertEquals(0xFFFFFFFF, hundred.getCurrentTextColor());
			AmountButton first = buttons.get(0);
			first.performClick();
			first.performClick();
			// For group 0 the first button is 10, so reports reads "[10]" after two clicks.
			assertEquals("[" + labels[g].split(" ")[0] + "]", reports.toString());
			assertSame(first, groups[g].selectedButton);
			assertEquals(0xFFFFFFFF, first.getCurrentTextColor());
			assertEquals(0xFF000000, hundred.getCurrentTextColor());
		}
	}

	/**
	 * Pre-order walk, so buttons come in the same order as the labels.
	 */
	private static void collect(View v, List<AmountButton> out) {
		if (v instanceof AmountButton) {
			out.add((AmountButton) v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	private BasePaymentView panel(String payway) {
		return new BasePaymentView(activity, null, payway) {
			@Override
			protected void initViews(Context context) {
			}
		};
	}
}
