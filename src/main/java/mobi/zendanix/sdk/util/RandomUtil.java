/*
 * Builds random strings from a 62-character alphanumeric alphabet, using one shared Random.
 */
package mobi.zendanix.sdk.util;

import java.util.Random;

public class RandomUtil {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final Random random = new Random();

	/**
	 * 由字母和数字组成的随机串
	 */
	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly from CHARS; a length of 0 gives an empty string.
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
