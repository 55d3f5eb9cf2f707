/*
 * Indexed by game ID, so ID 0 gets the empty prefix.
 */
package mobi.zendanix.sdk.game;

public class Constants {

	/**
	 * 自动生成帐号的前缀, 按游戏ID取
	 */
	public static final String[] REGISTER_PREFIX = { "", "mz" };
}
