/*
 * Smallest variant of the amount grid: one row with two half-width buttons, 50 and 100, with 100
 * preselected. All selection behaviour is inherited from AmountButtonGroup.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableRow;

import mobi.zendanix.sdk.util.DensityUtil;

public class AmountButtonGroupPair extends AmountButtonGroup {

	public AmountButtonGroupPair(Context context) {
		super(context);
	}

	public AmountButtonGroupPair(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Builds a single row only, so both cells carry top and bottom margins. Weights of 0.5 and 0.5
	 * split the width evenly.
	 */
	@Override
	protected void buildButtons(Context context) {
		int margin = DensityUtil.dip2px(context, 1.0f);

		TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TableRow row1 = new TableRow(context);
		row1.setLayoutParams(tableRowParams);
		row1.setBackgroundColor(0xFFCCCCCC);

		AmountButton button50 = new AmountButton(context);
		button50.setText("50元");
		TableRow.LayoutParams buttonParams50 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f);
		buttonParams50.setMargins(margin, margin, margin, margin);
		button50.setLayoutParams(buttonParams50);
		button50.setOnClickListener(this);
		row1.addView(button50);

		AmountButton button100 = new AmountButton(context);
		button100.setText("100元");
		TableRow.LayoutParams buttonParams100 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f);
		buttonParams100.setMargins(0, margin, margin, margin);
		button100.setLayoutParams(buttonParams100);
		button100.setOnClickListener(this);
		// Highlighting and recording 100 together keeps onClick's swap correct: tapping 50
		// un-styles this button and reports 50.
		button100.setPressedStyle(true);
		selectedButton = button100;
		row1.addView(button100);

		addView(row1);
	}

}
