/*
 * Hex MD5 digest of a string.
 */
package mobi.zendanix.sdk.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Hash {

	/**
	 * UTF-8 bytes, 32 lower-case hex digits.
	 */
	public static String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			// BigInteger drops leading zero bytes, so %032x pads back to 32 digits; signum 1 keeps
			// the value non-negative.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// Any failure, including the NullPointerException from a null input, surfaces
			// unchecked.
			throw new RuntimeException(e);
		}
	}
}
