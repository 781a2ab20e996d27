/*
 * Two string values naming wallpaper catalog types.
 */
package me.miberio.constants;

public interface WallpaperAppsConstants {

	/**
	 * normal
	 */
	String WP_CATALOG_TYPE_NORMAL = "normal";
	
	/**
	 * special
	 */
	String WP_CATALOG_TYPE_SPECIAL = "special";
}
