package com.tordetix.mango.partner;

/**
 * Stand-in for the game engine's Java shell (host program): the partner layer the game's commands
 * are handed to.
 */
public abstract class PartnerInterface {

	protected static PartnerInterface instance;

	public abstract void invoke(String cmd, String param, PartnerCallback caller);
}
