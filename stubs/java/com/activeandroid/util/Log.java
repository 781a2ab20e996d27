/*
 * Stand-in replacement for ActiveAndroid's logging helper (the library is not served by any
 * registry): forwards to android.util.Log.
 */
package com.activeandroid.util;

public final class Log {
	private Log() {
	}

	public static int d(String tag, String msg) {
		return android.util.Log.d(tag, msg);
	}
}
