/*
 * Writes a throwable's stack trace to the Android error log under a fixed tag, with an empty
 * message.
 */
package mobi.zendanix.sdk.util;

import android.util.Log;

public class ExceptionLogger {

	public static void log(Throwable e) {
		Log.e("ExceptionLogger", "", e);
	}
}
