/*
 * Two string values naming ringtone catalog types.
 */
package me.miberio.constants;

public interface RingtoneAppsConstants {
	
	/**
	 * normal
	 */
	String RT_CATALOG_TYPE_NORMAL = "normal";
	
	/**
	 * special
	 */
	String RT_CATALOG_TYPE_SPECIAL = "special";
}
