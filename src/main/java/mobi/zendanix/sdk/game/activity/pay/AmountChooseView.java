/*
 * Overlay for choosing a top-up amount. The user picks one of ten preset buttons or types a value
 * into the "other amount" field. The amount field holds the current choice. A preset click sets
 * amount from the button's label. Typing in the field clears the preset and sets amount to 0, and
 * on confirm the typed text takes priority. Confirm rejects 0 and values below minAmount with a
 * toast; otherwise it passes the amount to OnAmountChooseListener. Cancel only forwards to
 * OnCancelListener.
 */
package mobi.zendanix.sdk.game.activity.pay;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mobi.zendanix.sdk.view.CollapsibleLayout;
import mobi.zendanix.sdk.view.button.BlueButton;
import mobi.zendanix.sdk.view.button.GreenButton;
import mobi.zendanix.sdk.view.button.OrangeButton;
import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;
import mobi.zendanix.sdk.util.StringUtil;

/**
 * GameSDK - AmountChooseView<br>
 * 金额选择界面
 * 
 */
public class AmountChooseView extends CollapsibleLayout implements
		View.OnClickListener, View.OnKeyListener, TextView.OnEditorActionListener {

	/**
	 * Default of 100 matches the "100元" button, which init marks as selected.
	 */
	private int amount = 100;
	/**
	 * Smallest amount confirm accepts. It stays 1 when the view is built through the AttributeSet
	 * constructors.
	 */
	private int minAmount = 1;

	/**
	 * The highlighted preset button, or null once the user has typed into the other-amount field.
	 */
	private Button selectedAmountButton;
	private EditText otherAmountInput;
	private Button cancelButton;
	private Button confirmButton;

	private OnAmountChooseListener amountChooseListener;
	private OnCancelListener cancelListener;

	public interface OnAmountChooseListener {
		void onAmountChosen(int amount);
	}

	public interface OnCancelListener {
		void onCancel();
	}

	/**
	 * Only this constructor sets a custom minimum amount.
	 */
	public AmountChooseView(Context context, int minAmount) {
		super(context);
		this.minAmount = minAmount;
	}

	public AmountChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmountChooseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnAmountChooseListener(
			OnAmountChooseListener onAmountChooseOKListener) {
		this.amountChooseListener = onAmountChooseOKListener;
	}

	public void setOnCancelListener(
			OnCancelListener onAmountChooseCancelListener) {
		this.cancelListener = onAmountChooseCancelListener;
	}

	@Override
	protected void init(Context context) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		// Translucent backdrop across the whole parent. Because the overlay is clickable, it takes
		// touches that would otherwise reach the views underneath.
		setBackgroundColor(0x30555555);
		setGravity(Gravity.CENTER);
		setClickable(true);

		LinearLayout layout = new LinearLayout(context);
		// Fixed 323×240 dp panel that holds the title, the three rows of amounts and the action
		// buttons.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 323),
				DensityUtil.dipToPx(context, 240));
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundDrawable(ResourceLoader
				.getDrawable("login_bg.9.png"));
		addView(layout);

		LinearLayout titleLayout = new LinearLayout(context);
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				DensityUtil.dipToPx(context, 30));
		titleLayout.setLayoutParams(titleLayoutParams);
		titleLayout.setOrientation(LinearLayout.VERTICAL);
		titleLayout.setGravity(Gravity.CENTER);
		layout.addView(titleLayout);

		// 标题
		TextView titleView = new TextView(context);
		RelativeLayout.LayoutParams titleViewLayoutParams = new RelativeLayout.LayoutParams(
				DensityUtil.dipToPx(context, 300),
				DensityUtil.dipToPx(context, 26));
		titleView.setLayoutParams(titleViewLayoutParams);
		titleView.setText("请选择充值的金额");
		titleView.setTextColor(Color.WHITE);
		titleView.setBackgroundDrawable(ResourceLoader
				.getDrawable("vertical_title_bg.9.png"));
		titleView.setGravity(Gravity.CENTER);
		titleLayout.addView(titleView);

		int margin5 = DensityUtil.dipToPx(context, 5);
		int margin6 = DensityUtil.dipToPx(context, 6);

		// One LayoutParams object each for the left, middle and right positions, shared by the
		// buttons in every row. The edge buttons have no outer margin, so each row's total width
		// fits the row.
		LinearLayout.LayoutParams leftButtonLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 67),
				DensityUtil.dipToPx(context, 40));
		leftButtonLayoutParams.setMargins(0, margin5, margin6, margin5);

		LinearLayout.LayoutParams middleButtonLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 67),
				DensityUtil.dipToPx(context, 40));
		middleButtonLayoutParams.setMargins(margin5, margin5, margin5, margin5);

		LinearLayout.LayoutParams rightButtonLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 67),
				DensityUtil.dipToPx(context, 40));
		rightButtonLayoutParams.setMargins(margin6, margin5, 0, margin5);

		// 第一排
		LinearLayout row1 = new LinearLayout(context);
		row1.setLayoutParams(new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 300),
				LayoutParams.WRAP_CONTENT));
		row1.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(row1);

		// Labels must be a number followed by "元", because onClick gets the amount by removing "元"
		// and parsing the rest.
		Button amount01Choose = new OrangeButton(context);
		amount01Choose.setLayoutParams(leftButtonLayoutParams);
		amount01Choose.setText("10元");
		amount01Choose.setTextColor(Color.BLACK);
		amount01Choose.setOnClickListener(this);
		row1.addView(amount01Choose);

		Button amount02Choose = new OrangeButton(context);
		amount02Choose.setLayoutParams(middleButtonLayoutParams);
		amount02Choose.setText("20元");
		amount02Choose.setTextColor(Color.BLACK);
		amount02Choose.setOnClickListener(this);
		row1.addView(amount02Choose);

		Button amount03Choose = new OrangeButton(context);
		amount03Choose.setLayoutParams(middleButtonLayoutParams);
		amount03Choose.setText("30元");
		amount03Choose.setTextColor(Color.BLACK);
		amount03Choose.setOnClickListener(this);
		row1.addView(amount03Choose);

		Button amount04Choose = new OrangeButton(context);
		amount04Choose.setLayoutParams(rightButtonLayoutParams);
		amount04Choose.setText("50元");
		amount04Choose.setTextColor(Color.BLACK);
		amount04Choose.setOnClickListener(this);
		row1.addView(amount04Choose);

		// 第二排
		LinearLayout row2 = new LinearLayout(context);
		row2.setLayoutParams(new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 300),
				LayoutParams.WRAP_CONTENT));
		row2.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(row2);

		Button amount05Choose = new OrangeButton(context);
		amount05Choose.setLayoutParams(leftButtonLayoutParams);
		amount05Choose.setText("100元");
		amount05Choose.setTextColor(Color.WHITE);
		// The preselected button is white-on-selected. Every other button starts in the black,
		// unselected state that onClick restores.
		amount05Choose.setSelected(true);
		amount05Choose.setOnClickListener(this);
		selectedAmountButton = amount05Choose;
		row2.addView(amount05Choose);

		Button amount06Choose = new OrangeButton(context);
		amount06Choose.setLayoutParams(middleButtonLayoutParams);
		amount06Choose.setText("200元");
		amount06Choose.setTextColor(Color.BLACK);
		amount06Choose.setOnClickListener(this);
		row2.addView(amount06Choose);

		Button amount07Choose = new OrangeButton(context);
		amount07Choose.setLayoutParams(middleButtonLayoutParams);
		amount07Choose.setText("300元");
		amount07Choose.setTextColor(Color.BLACK);
		amount07Choose.setOnClickListener(this);
		row2.addView(amount07Choose);

		Button amount08Choose = new OrangeButton(context);
		amount08Choose.setLayoutParams(rightButtonLayoutParams);
		amount08Choose.setText("500元");
		amount08Choose.setTextColor(Color.BLACK);
		amount08Choose.setOnClickListener(this);
		row2.addView(amount08Choose);

		// 第三排
		LinearLayout row3 = new LinearLayout(context);
		row3.setLayoutParams(new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 300),
				LayoutParams.WRAP_CONTENT));
		row3.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(row3);

		Button amount09Choose = new OrangeButton(context);
		amount09Choose.setLayoutParams(leftButtonLayoutParams);
		amount09Choose.setText("1000元");
		amount09Choose.setTextColor(Color.BLACK);
		amount09Choose.setOnClickListener(this);
		row3.addView(amount09Choose);

		Button amount10Choose = new OrangeButton(context);
		amount10Choose.setLayoutParams(middleButtonLayoutParams);
		amount10Choose.setText("2000元");
		amount10Choose.setTextColor(Color.BLACK);
		amount10Choose.setOnClickListener(this);
		row3.addView(amount10Choose);

		// The label and the input share one frame. The input's 75 dp left padding keeps typed
		// digits clear of the label's text.
		FrameLayout otherAmountLayout = new FrameLayout(context);
		otherAmountLayout.setBackgroundDrawable(ResourceLoader
				.getDrawable("edit_text.9.png"));
		LinearLayout.LayoutParams otherAmountLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 145),
				DensityUtil.dipToPx(context, 40));
		otherAmountLayoutParams.setMargins(DensityUtil.dipToPx(context, 5),
				DensityUtil.dipToPx(context, 5), 0, 0);
		otherAmountLayout.setLayoutParams(otherAmountLayoutParams);

		TextView otherAmountLabel = new TextView(context);
		otherAmountLabel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		otherAmountLabel.setPadding(DensityUtil.dipToPx(context, 10), 0, 0, 0);
		otherAmountLabel.setText("其它金额:");
		otherAmountLabel.setGravity(Gravity.CENTER_VERTICAL);
		otherAmountLabel.setTextColor(Color.BLACK);
		otherAmountLayout.addView(otherAmountLabel);

		otherAmountInput = new EditText(context);
		otherAmountInput.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		otherAmountInput.setPadding(DensityUtil.dipToPx(context, 75), 0,
				DensityUtil.dipToPx(context, 6), 0);
		otherAmountInput.setBackgroundColor(Color.TRANSPARENT);
		// Numeric input allows digits only, so parsing can still fail when the value overflows an
		// int, for example eleven digits.
		otherAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		otherAmountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		otherAmountInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// Both listeners drop the preset choice as soon as the user types or presses Done.
		otherAmountInput.setOnKeyListener(this);
		otherAmountInput.setOnEditorActionListener(this);
		otherAmountLayout.addView(otherAmountInput);
		row3.addView(otherAmountLayout);

		LinearLayout buttonLayout = new LinearLayout(context);
		LinearLayout.LayoutParams buttonLayoutParam = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 300),
				DensityUtil.dipToPx(context, 35));
		buttonLayout.setLayoutParams(buttonLayoutParam);
		buttonLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		layout.addView(buttonLayout);

		// 取消按钮
		cancelButton = new BlueButton(context);
		LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 67),
				LayoutParams.MATCH_PARENT);
		cancelLayoutParams.setMargins(0, 0, DensityUtil.dipToPx(context, 5), 0);
		cancelButton.setLayoutParams(cancelLayoutParams);
		cancelButton.setText("取 消");
		cancelButton.setTextColor(Color.WHITE);
		cancelButton.setOnClickListener(this);
		buttonLayout.addView(cancelButton);

		// 确定按钮
		confirmButton = new GreenButton(context);
		LinearLayout.LayoutParams confirmLayoutParams = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(context, 145),
				LayoutParams.MATCH_PARENT);
		confirmLayoutParams.setMargins(DensityUtil.dipToPx(context, 5), 0, 0, 0);
		confirmButton.setLayoutParams(confirmLayoutParams);
		confirmButton.setText("确 定");
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setOnClickListener(this);
		buttonLayout.addView(confirmButton);
	}

	@Override
	public void onClick(View v) {
		// 选择预定好的金额
		if (v instanceof OrangeButton && v != selectedAmountButton) {
			Button button = (Button) v;
			if (selectedAmountButton != null) {
				selectedAmountButton.setSelected(false);
				selectedAmountButton.setTextColor(Color.BLACK);
			}
			button.setSelected(true);
			button.setTextColor(Color.WHITE);
			selectedAmountButton = button;
			try {
				// For example, "200元" becomes "200", so amount is 200.
				amount = Integer.parseInt(button.getText().toString()
						.replaceAll("元", ""));
			} catch (NumberFormatException e) {
				// A label that cannot be parsed leaves amount at 0, which confirm then rejects.
				amount = 0;
			}
		}
		// 确定按钮
		else if (v == confirmButton) {
			// A non-empty typed value replaces any preset amount before validation.
			String other = otherAmountInput.getText().toString();
			if (!StringUtil.isEmpty(other)) {
				try {
					amount = Integer.parseInt(other);
				} catch (Exception e) {
					Toast.makeText(getContext(), "请输入正确的金额",
							Toast.LENGTH_SHORT).show();
					amount = 0;
					// Returns with amount set to 0, so a later confirm without new input shows the
					// "choose an amount" message.
					return;
				}
			}

			// Checks run in order: 0 means nothing is chosen. Then the minimum is checked; for
			// example, with minAmount 10, an amount of 5 shows "最低充值金额为10元！". Only a value that
			// passes both reaches the listener.
			if (amount == 0) {
				Toast.makeText(getContext(), "请选择充值金额！",
						Toast.LENGTH_SHORT).show();
			} else if (amount < minAmount) {
				Toast.makeText(getContext(), "最低充值金额为" + minAmount + "元！",
						Toast.LENGTH_SHORT).show();
			} else if (amountChooseListener != null) {
				amountChooseListener.onAmountChosen(amount);
			}
		}
		// 取消按钮
		else if (v == cancelButton) {
			if (cancelListener != null) {
				cancelListener.onCancel();
			}
		}
	}

	@Override
	protected void onShow() {
		// Only the typed text is cleared on each show; the preset selection and amount are kept.
		// If typing had cleared the preset earlier, amount stays 0 until a preset is clicked
		// again.
		otherAmountInput.setText("");
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Any key event in the input, key down or key up, clears the preset and resets amount to
		// 0. Returning false lets the EditText still handle the key.
		if (selectedAmountButton != null) {
			selectedAmountButton.setSelected(false);
			selectedAmountButton.setTextColor(Color.BLACK);
			selectedAmountButton = null;
			amount = 0;
		}
		return false;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Pressing Done in the input does the same as a key event. Returning false keeps the
		// default handling of the editor action.
		if (selectedAmountButton != null) {
			selectedAmountButton.setSelected(false);
			selectedAmountButton.setTextColor(Color.BLACK);
			selectedAmountButton = null;
			amount = 0;
		}
		return false;
	}
}
