package com.tordetix.mango.partner;

/**
 * Stand-in for the game engine's Java shell (host program): receives a partner command's result.
 */
public interface PartnerCallback {

	void onInvokeResult(String cmd, int retCode, String result);
}
