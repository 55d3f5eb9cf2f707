package com.tordetix.android;

import com.tordetix.mango.mzcityex.MzcityApplicationParent;

/**
 * Stand-in for the game engine's Java shell (host program): runs game requests on the UI thread.
 */
public class Platform {

	public static void invoke(Runnable runnable) {
		MzcityApplicationParent.context.runOnUiThread(runnable);
	}
}
