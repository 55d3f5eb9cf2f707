package com.tordetix.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tordetix.mango.mzcityex.MzcityApplicationParent;

/**
 * Stand-in for the game engine's Java shell (host program, not rebuilt here): the activity that
 * drives the game's application object around a plain content view.
 */
public class StandardActivity extends Activity {

	protected MzcityApplicationParent application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application.preCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
		application.postCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		application.postResume();
	}
}
