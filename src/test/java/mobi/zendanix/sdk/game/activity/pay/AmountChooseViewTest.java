/*
 * Robolectric tests of AmountChooseView, built with a minimum of 20. The instance initializer
 * hooks a listener that records each chosen amount and one that counts cancels. Each test then
 * clicks views it finds by label and checks selection, text colours, toasts and those records.
 * JUnit makes a new test instance per method, so every test starts with a fresh view and empty
 * records.
 */
package mobi.zendanix.sdk.game.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AmountChooseViewTest {

	/**
	 * Amounts in report order, so toString gives text such as "[50]" to compare.
	 */
	private final List<Integer> chosen = new ArrayList<Integer>();
	private int cancels;
	private final AmountChooseView view = new AmountChooseView(
			Robolectric.setupActivity(Activity.class), 20);

	{
		view.setOnAmountChooseListener(new AmountChooseView.OnAmountChooseListener() {
			@Override
			public void onAmountChosen(int amount) {
				chosen.add(amount);
			}
		});
		view.setOnCancelListener(new AmountChooseView.OnCancelListener() {
			@Override
			public void onCancel() {
				cancels++;
			}
		});
	}

	/** A preset button is chosen and highlighted in place of the last one; confirm hands it on. */
	@Test
	public void presetIsChosenHighlightedAndConfirmed() {
		// The 100 preset starts selected; clicking 50 moves the selection, which also swaps the
		// text colours to white and black.
		TextView preset100 = find(view, "100元"), preset50 = find(view, "50元");
		assertTrue(preset100.isSelected());
		preset50.performClick();
		assertTrue(preset50.isSelected());
		assertEquals(Color.WHITE, preset50.getCurrentTextColor());
		assertFalse(preset100.isSelected());
		assertEquals(Color.BLACK, preset100.getCurrentTextColor());
		find(view, "确 定").performClick();
		assertEquals("[50]", chosen.toString());
		// No toast shows that the confirm passed its checks before reporting 50.
		assertNull(ShadowToast.getTextOfLatestToast());
		find(view, "取 消").performClick();
		assertEquals(1, cancels);
	}

	/** Typing drops the preset; then no amount, too little, and a typed amount. */
	@Test
	public void typedAmountReplacesPresetAndIsChecked() {
		EditText other = find(view, EditText.class);
		// A key press is used so the preset's selection is dropped, as the next line checks.
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5));
		assertFalse(find(view, "100元").isSelected());
		other.setText("");
		find(view, "确 定").performClick();
		assertEquals("请选择充值金额！", ShadowToast.getTextOfLatestToast());
		// 15 is below the minimum of 20, so confirm shows a toast and records nothing; 25 is then
		// the first amount recorded.
		other.setText("15");
		find(view, "确 定").performClick();
		assertEquals("最低充值金额为20元！", ShadowToast.getTextOfLatestToast());
		other.setText("25");
		find(view, "确 定").performClick();
		assertEquals("[25]", chosen.toString());
		assertEquals(0, cancels);
	}

	static TextView find(View v, String text) {
		return (TextView) find(v, text, TextView.class);
	}

	static <T> T find(View v, Class<T> type) {
		return type.cast(find(v, null, type));
	}

	/**
	 * Depth-first search in pre-order that returns the first match, or null when none is found. A
	 * null text matches by class alone; otherwise the view is cast to TextView, so a text search
	 * needs a TextView type.
	 */
	private static View find(View v, String text, Class<?> type) {
		if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
