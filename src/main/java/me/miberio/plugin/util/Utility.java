/*
 * Static helpers that read the screen size in pixels, this app's package name and version code,
 * whether another package is installed, and whether a market link can be opened.
 */
package me.miberio.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Display, package and market helpers.
 */
public class Utility {

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getAppPkg(Context context) {
		return context.getPackageName();
	}

	/**
	 * The version code from the manifest, or 0 when it cannot be read.
	 */
	@SuppressWarnings("deprecation")
	public static int getAppVercode(Context context) {
		try {
			// Flags of 0 fetch only the basic package info, which already includes versionCode.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * True when the package is installed on this device.
	 */
	public static boolean isPackageExists(Context context, String pkg) {
		try {
			// Only whether the lookup throws matters; the package info it returns is discarded.
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * True when some app, such as Google Play, opens market:// links.
	 */
	public static boolean isAvailableGoogleMarketUrl(Context context) {
		// The link names this app's own package. resolveActivity returns null when no installed
		// activity handles market URIs, and nothing is started here.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		return intent.resolveActivity(context.getPackageManager()) != null;
	}
}
