package com.ralsadex.hyt.unionpay.plugin.codec;

import android.util.Base64;

public final class ConfigDecoder {

	// The stored config is Base64; the platform decodes it
	public static byte[] decode(byte[] input, int flags) {
		return Base64.decode(input, flags);
	}
}
