package com.tordetix.mango.mzcityex;

import android.app.Activity;
import android.os.Bundle;

import com.tordetix.android.Platform;

import java.io.IOException;

/**
 * Stand-in for the game engine's Java shell (host program): the application object whose hooks
 * the engine's activity calls and whose operate receives the game's partner commands.
 */
public abstract class MzcityApplicationParent {

	public static Activity context;

	public MzcityApplicationParent(Activity main) {
		context = main;
	}

	public void preCreate(Bundle savedInstanceState) {
	}

	public void postCreate(Bundle savedInstanceState) {
	}

	public void postResume() {
	}

	public void invoke(Runnable runnable) {
		Platform.invoke(runnable);
	}

	public void operate(String cmdline, String param) throws IOException {
	}

	protected abstract Class<?> getResourceClass();
}
