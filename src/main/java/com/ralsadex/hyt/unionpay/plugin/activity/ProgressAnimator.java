package com.ralsadex.hyt.unionpay.plugin.activity;

import android.widget.SeekBar;

// Moves the loading bar round and round until the page is finished or left
final class ProgressAnimator implements Runnable {
	private final LoadingActivity activity;
	private final SeekBar bar;

	ProgressAnimator(LoadingActivity activity, SeekBar bar) {
		this.activity = activity;
		this.bar = bar;
	}

	@Override
	public void run() {
		while (!activity.finished && !activity.isFinishing()) {
			bar.setProgress((bar.getProgress() + 5) % (bar.getMax() + 1));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
