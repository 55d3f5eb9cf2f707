package com.ralsadex.hyt.unionpay.plugin.data;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

public final class ConfigStore {
	private static final ConfigStore instance = new ConfigStore();
	private final Properties props = new Properties();
	private boolean loaded;

	public static ConfigStore getInstance() {
		return instance;
	}

	// The decoded config is plain key=value lines
	public void load(byte[] data) throws IOException {
		props.clear();
		props.load(new ByteArrayInputStream(data));
		loaded = true;
	}

	// Fills the defaults (open at all hours unless openTime "HH:mm-HH:mm" is set); false when no config was loaded
	public boolean prepare() {
		if (props.getProperty("openTime") == null)
			props.setProperty("openTime", "00:00-24:00");
		return loaded;
	}

	public String getOpenTime() {
		return props.getProperty("openTime");
	}
}
