/*
 * Variant of the amount grid that offers larger amounts. It reuses all of AmountButtonGroup's
 * selection and click handling and only replaces buildButtons, so the second row holds 100, 300,
 * 500 and 1000 instead of 100, 200, 300 and 499. The first row and the preselected 100 button are
 * the same as in the base layout.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableRow;

import mobi.zendanix.sdk.util.DensityUtil;

public class AmountButtonGroupHigh extends AmountButtonGroup {

	public AmountButtonGroupHigh(Context context) {
		super(context);
	}

	public AmountButtonGroupHigh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs from the superclass constructor, before any subclass field initializers, so it may use
	 * only the parameter and inherited members. The margin pattern matches the base: 1dp margins
	 * on the outer edges and on the right and bottom of each cell, leaving single 1dp gray lines
	 * between the four 0.25-weighted cells.
	 */
	@Override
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
		// Must stay in step with selectedButton. onClick un-styles whatever selectedButton points
		// to, so highlighting a different default without updating the field would leave two
		// buttons drawn pressed.
		button100.setPressedStyle(true);
		selectedButton = button100;
		row2.addView(button100);

		AmountButton button300 = new AmountButton(context);
		button300.setText("300元");
		TableRow.LayoutParams buttonParams300 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams300.setMargins(0, 0, margin, margin);
		button300.setLayoutParams(buttonParams300);
		button300.setOnClickListener(this);
		row2.addView(button300);

		AmountButton button500 = new AmountButton(context);
		button500.setText("500元");
		TableRow.LayoutParams buttonParams500 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams500.setMargins(0, 0, margin, margin);
		button500.setLayoutParams(buttonParams500);
		button500.setOnClickListener(this);
		row2.addView(button500);

		AmountButton button1000 = new AmountButton(context);
		// onClick parses this as 1000 after stripping the 元 suffix, so the label must stay digits
		// plus 元.
		button1000.setText("1000元");
		TableRow.LayoutParams buttonParams1000 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.25f);
		buttonParams1000.setMargins(0, 0, margin, margin);
		button1000.setLayoutParams(buttonParams1000);
		button1000.setOnClickListener(this);
		row2.addView(button1000);

		addView(row2);
	}

}
