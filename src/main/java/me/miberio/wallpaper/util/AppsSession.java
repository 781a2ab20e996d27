/*
 * One process-wide, synchronized key-value map that screens use to share objects. get returns null
 * both for an absent key and for a key stored as null, and the tests store null to clear the
 * config.
 */
package me.miberio.wallpaper.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide values shared between the screens, such as the AppsConfig under
 * AppsConfig.IMAGESCONFIG_SESSION_KEY.
 */
public class AppsSession {

	private static final AppsSession session = new AppsSession();

	private final Map<String, Object> values = new HashMap<String, Object>();

	public static AppsSession getSession() {
		return session;
	}

	public synchronized void put(String key, Object value) {
		values.put(key, value);
	}

	public synchronized Object get(String key) {
		return values.get(key);
	}
}
