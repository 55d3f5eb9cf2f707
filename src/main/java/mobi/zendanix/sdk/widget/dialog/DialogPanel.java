/*
 * A vertical, centred panel with a nine-patch background from the classpath and two black text
 * lines, title above message. show and close only change its own visibility, so the panel keeps
 * its place in the view tree between uses.
 */
package mobi.zendanix.sdk.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.zendanix.sdk.resource.ResourceLoader;
import mobi.zendanix.sdk.util.DensityUtil;

/**
 * 覆盖层中间的小面板：标题和消息
 */
public class DialogPanel extends LinearLayout {

	private TextView title;
	private TextView message;

	public DialogPanel(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// 10 dip on every side, converted for the current screen density.
		int padding = DensityUtil.dipToPx(context, 10);
		setPadding(padding, padding, padding, padding);
		setBackgroundDrawable(ResourceLoader.loadNinePatch("login_bg.9.png"));

		title = new TextView(context);
		title.setTextColor(Color.BLACK);
		addView(title);

		message = new TextView(context);
		message.setTextColor(Color.BLACK);
		addView(message);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setMessage(String text) {
		message.setText(text);
	}

	/**
	 * Same as setMessage; the panel has no separate content view.
	 */
	public void setContent(String text) {
		setMessage(text);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void close() {
		// GONE rather than INVISIBLE, so the parent lays out as if the panel were absent.
		setVisibility(View.GONE);
	}
}
