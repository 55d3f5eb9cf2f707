package com.ralsadex.hyt.unionpay.plugin.ui.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs background tasks; cancelAll interrupts them and starts a fresh runner
public final class TaskRunner {
	// The card-management page while it is shown
	public static Object activePage;
	private static TaskRunner instance = new TaskRunner();
	private final ExecutorService pool = Executors.newCachedThreadPool();

	public static TaskRunner getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		pool.execute(task);
	}

	public static void cancelAll() {
		instance.pool.shutdownNow();
		instance = new TaskRunner();
	}
}
