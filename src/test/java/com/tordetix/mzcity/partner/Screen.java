package com.tordetix.mzcity.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Finds, waits for and prints what the app's screens hold, for the tests and AppStart. */
public final class Screen {

	/** Runs the UI thread's queue until done holds; the SDK's server calls answer from a worker thread. */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/** Builds the activity that from started last, after checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root) && root.isShown())
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** The shown view whose text is text. */
	static TextView text(Activity activity, String text) {
		for (TextView view : all(activity.getWindow().getDecorView(), TextView.class))
			if (text.equals(view.getText().toString()))
				return view;
		throw new AssertionError("no view shows " + text);
	}

	/** Clicks the first shown view of that class. */
	static void click(Activity activity, Class<? extends View> type) {
		all(activity.getWindow().getDecorView(), type).get(0).performClick();
	}

	static void click(Activity activity, String text) {
		text(activity, text).performClick();
	}

	static String print(View view, String indent) {
		StringBuilder out = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view instanceof TextView)
			out.append(" \"").append(((TextView) view).getText()).append('"');
		out.append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE)
					out.append(print(((ViewGroup) view).getChildAt(i), indent + "  "));
		return out.toString();
	}
}
