/*
 * Wraps one private preferences file, and every instance opens the same file by name, so a value
 * written through one wrapper is seen through any other.
 */
package me.miberio.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's private preferences, read and written one key at a time.
 */
public class SharedPreferencesFactory {

	private static final String PREFS_NAME = "miberio_prefs";

	private final SharedPreferences prefs;

	private SharedPreferencesFactory(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static SharedPreferencesFactory getInstance(Context context) {
		// Makes a fresh wrapper on each call; the platform hands back the same SharedPreferences
		// object for the same name, so the wrappers share state.
		return new SharedPreferencesFactory(context);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes the change to disk before it returns, so a read straight afterwards sees
		// the new value; the success result it returns is dropped.
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}
}
