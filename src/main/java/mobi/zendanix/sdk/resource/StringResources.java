/*
 * Maps each TextKey to a fixed Chinese progress text through the key's ordinal.
 */
package mobi.zendanix.sdk.resource;

/**
 * 界面文字，按TextKey的顺序排列
 */
public class StringResources {

	private static final String[] TEXTS = { "正在初始化…", "正在登录…", "正在注册…", "正在支付…" };

	public static String getString(TextKey key) {
		// A new TextKey without a matching entry here throws ArrayIndexOutOfBoundsException.
		return TEXTS[key.ordinal()];
	}

	public static String get(TextKey key) {
		return getString(key);
	}
}
