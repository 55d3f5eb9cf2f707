/*
 * Builds the button grid for an amount group: two TableRows of four AmountButtons, each showing a
 * yuan amount and sending clicks to this group via setOnClickListener(this). The 100 button gets
 * the pressed style and becomes selectedButton, so the grid starts with it marked. A weight of
 * 0.25 on every button splits each row into four equal cells. The margins are set so that every
 * gap between buttons, and between the two rows, is one spacing unit wide.
 */
package mobi.zendanix.sdk.game.activity.payway;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TableRow;

import mobi.zendanix.sdk.util.DensityUtil;

/**
 * 两行、每行四个按钮的金额按钮组，默认选中100元。
 */
public class CoinAmountGroup extends AmountButtonGroup {

    public CoinAmountGroup(Context context) {
        super(context);
    }

    public CoinAmountGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only each button's label is set here; turning a click into an amount is left to the group's
     * click handling.
     */
    @Override
    protected void buildButtons(Context context) {
        // A 1 dp gap around the buttons. The light grey row background shows through these gaps as
        // thin lines between cells.
        int padding = DensityUtil.dip2px(context, 1f);

        // 第一行按钮
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TableRow row1 = new TableRow(context);
        row1.setLayoutParams(rowParams);
        row1.setBackgroundColor(Color.LTGRAY);

        AmountButton button10 = new AmountButton(context);
        button10.setText("10元");
        // A width of MATCH_PARENT plus a weight of 0.25 on all four buttons makes them split the
        // row width evenly.
        TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.25f);
        // Only the first button in a row has a left margin; the rest have just a right margin, so
        // each gap is a single unit rather than two.
        params.setMargins(padding, padding, padding, padding);

        button10.setLayoutParams(params);
        button10.setOnClickListener(this);
        row1.addView(button10);

        AmountButton button30 = new AmountButton(context);
        button30.setText("30元");
        params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.25f);
        params.setMargins(0, padding, padding, padding);

        button30.setLayoutParams(params);
        button30.setOnClickListener(this);
        row1.addView(button30);

        AmountButton button50 = new AmountButton(context);
        button50.setText("50元");
        params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.25f);
        params.setMargins(0, padding, padding, padding);

        button50.setLayoutParams(params);
        button50.setOnClickListener(this);
        row1.addView(button50);

        AmountButton button100 = new AmountButton(context);
        button100.setText("100元");
        params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.25f);
        params.setMargins(0, padding, padding, padding);

        button100.setLayoutParams(params);
        button100.setOnClickListener(this);
        // The pressed style and the selectedButton assignment together define the initial choice;
        // setting only one would make the highlighted button differ from the one the group tracks.
        button100.setPressedStyle(true);
        selectedButton = button100;
        row1.addView(button100);

        addView(row1);

        // 第二行按钮
        TableRow row2 = new TableRow(context);
        row2.setLayoutParams(rowParams);
        row2.setBackgroundColor(Color.LTGRAY);

        AmountButton button300 = new AmountButton(context);
        button300.setText("300元");
        params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.25f);
        // Second-row buttons have no top margin, because the first row's bottom margin already
        // separates the rows.
        params.setMargins(padding, 0, padding, padding);

        button300.setLayoutParams(params);
        button300.setOnClickListener(this);
        row2.addView(button300);

        AmountButton button500 = new AmountButton(context);
        button500.setText("500元");
        params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.25f);
        params.setMargins(0, 0, padding, padding);

        button500.setLayoutParams(params);
        button500.setOnClickListener(this);
        row2.addView(button500);

        AmountButton button1000 = new AmountButton(context);
        button1000.setText("1000元");
        params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.25f);
        params.setMargins(0, 0, padding, padding);

        button1000.setLayoutParams(params);
        button1000.setOnClickListener(this);
        row2.addView(button1000);

        AmountButton button2000 = new AmountButton(context);
        button2000.setText("2000元");
        params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 0.25f);
        params.setMargins(0, 0, padding, padding);

        button2000.setLayoutParams(params);
        button2000.setOnClickListener(this);
        row2.addView(button2000);

        addView(row2);

    }
}
