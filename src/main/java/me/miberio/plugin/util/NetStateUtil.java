/*
 * Answers whether the device has an active network that is connected or connecting, using the
 * deprecated NetworkInfo API.
 */
package me.miberio.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetStateUtil {

	/**
	 * True when the active network is connected or connecting.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isConnectedorConnecting(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and a missing active network both end in false rather
		// than an exception.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}
}
