/*
 * Builds a two-row grid of fixed amount buttons and keeps exactly one of them selected, like a
 * radio group. The group registers itself as click listener on each button. A click moves the
 * pressed style from the old button to the new one, parses the amount out of the button label and
 * reports it to the listener set with setAmountListener. Subclasses change the offered amounts by
 * overriding buildButtons, which the constructors call. They must leave selectedButton pointing at
 * the button drawn as pressed.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import mobi.zendanix.sdk.util.DensityUtil;
import mobi.zendanix.sdk.util.ExceptionLogger;

public class AmountButtonGroup extends TableLayout implements View.OnClickListener {

	/**
	 * The single button currently in pressed style. onClick compares against it by identity, so a
	 * repeated tap on it is ignored.
	 */
	protected AmountButton selectedButton;

	public AmountButtonGroup(Context context) {
		super(context);
		buildButtons(context);
	}

	public AmountButtonGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildButtons(context);
	}

	/**
	 * Optional. When null, selections still move the highlight but nobody is told.
	 */
	protected AmountChooseListener amountListener;

	public void setAmountListener(AmountChooseListener onAmountChooseListener) {
		this.amountListener = onAmountChooseListener;
	}

	/**
	 * A button gets a 1dp margin only on the sides no neighbour already covers: the first in a row
	 * gets a left margin and the first row gets a top margin. Each gap is therefore exactly 1dp,
	 * and the gray row background shows through as grid lines. Four weights of 0.25 split the row
	 * width evenly.
	 */
	protected void buildButtons(Context context) {
		int margin = DensityUtil.dip2px(context, 1.0f);

		TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TableRow row1 = new TableRow(context);
		row1.setLayoutParams(tableRowParams);
		row1.setBackgroundColor(0xFFCCCCCC);

		AmountButton button10 = new AmountButton(context);
		button10.setText("10元");
		TableRow.LayoutParams buttonParams10 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams10.setMargins(margin, margin, margin, margin);
		button10.setLayoutParams(buttonParams10);
		button10.setOnClickListener(this);
		row1.addView(button10);

		AmountButton button20 = new AmountButton(context);
		button20.setText("20元");
		TableRow.LayoutParams buttonParams20 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams20.setMargins(0, margin, margin, margin);
		button20.setLayoutParams(buttonParams20);
		button20.setOnClickListener(this);
		row1.addView(button20);

		AmountButton button30 = new AmountButton(context);
		button30.setText("30元");
		TableRow.LayoutParams buttonParams30 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams30.setMargins(0, margin, margin, margin);
		button30.setLayoutParams(buttonParams30);
		button30.setOnClickListener(this);
		row1.addView(button30);

		AmountButton button50 = new AmountButton(context);
		button50.setText("50元");
		TableRow.LayoutParams buttonParams50 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams50.setMargins(0, margin, margin, margin);
		button50.setLayoutParams(buttonParams50);
		button50.setOnClickListener(this);
		row1.addView(button50);

		addView(row1);

		TableRow row2 = new TableRow(context);
		row2.setLayoutParams(tableRowParams);
		row2.setBackgroundColor(0xFFCCCCCC);

		AmountButton button100 = new AmountButton(context);
		button100.setText("100元");
		TableRow.LayoutParams buttonParams100 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams100.setMargins(margin, 0, margin, margin);
		button100.setLayoutParams(buttonParams100);
		button100.setOnClickListener(this);
		// No listener call happens for this initial choice, so the hosting view has to show 100 on
		// its own, as PaywayAmountLayout does with updateDescription(100).
		button100.setPressedStyle(true);
		selectedButton = button100;
		row2.addView(button100);

		AmountButton button200 = new AmountButton(context);
		button200.setText("200元");
		TableRow.LayoutParams buttonParams200 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams200.setMargins(0, 0, margin, margin);
		button200.setLayoutParams(buttonParams200);
		button200.setOnClickListener(this);
		row2.addView(button200);

		AmountButton button300 = new AmountButton(context);
		button300.setText("300元");
		TableRow.LayoutParams buttonParams300 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams300.setMargins(0, 0, margin, margin);
		button300.setLayoutParams(buttonParams300);
		button300.setOnClickListener(this);
		row2.addView(button300);

		AmountButton button499 = new AmountButton(context);
		button499.setText("499元");
		TableRow.LayoutParams buttonParams499 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams499.setMargins(0, 0, margin, margin);
		button499.setLayoutParams(buttonParams499);
		button499.setOnClickListener(this);
		row2.addView(button499);

		addView(row2);
	}

	@Override
	public void onClick(View view) {
		if (view instanceof AmountButton) {
			AmountButton button = (AmountButton) view;
			// Re-tapping the selected button neither restyles nor notifies.
			if (button == selectedButton) {
				return;
			}

			button.setPressedStyle(true);
			if (selectedButton != null) {
				selectedButton.setPressedStyle(false);
			}

			selectedButton = button;

			try {
				// The label text minus the 元 suffix, e.g. "50元" becomes 50. A label that isn't
				// then a plain integer throws NumberFormatException, which is logged; the new
				// button stays highlighted but the listener is not told.
				int amount = Integer.parseInt(button.getText()
						.toString().replace("元", ""));
				if (amountListener != null) {
					amountListener.onAmountSelected(amount);
				}
			} catch (Exception ex) {
				ExceptionLogger.log(ex);
			}
		}
	}

	/**
	 * Receives the integer amount of each newly selected button.
	 */
	public interface AmountChooseListener {
		void onAmountSelected(int amount);
	}

}
