package com.tordetix.mango.ndk;

/**
 * Stand-in for the game's native code (host program): keeps the last partner result the game
 * would receive, where a run can read it.
 */
public class NDKMain {

	public static String lastCommand;
	public static int lastCode;
	public static String lastResult;

	public static void partnerInvokeResult(String cmd, int retCode, String result) {
		lastCommand = cmd;
		lastCode = retCode;
		lastResult = result;
		System.out.println("partnerInvokeResult " + cmd + " " + retCode + " " + result);
	}
}
