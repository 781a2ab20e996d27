/*
 * Holds string key constants, each equal to its own constant name, for configuration entries such
 * as first-run state, timestamps, a maximum sn, and last load and update times.
 */
package me.miberio.wallpaper.data;

public class LocalConfigInfo {

    /**
     * Changing any value would stop lookups from finding entries kept under the old string.
     */
    public final static String KEY_IS_FIRST_RUN = "KEY_IS_FIRST_RUN";
    public final static String KEY_WP_CATALOG_KEYSTEPS = "KEY_WP_CATALOG_KEYSTEPS";
    public final static String KEY_WP_BASEWALLPAPERS_KEYSTEPS = "KEY_WP_BASEWALLPAPERS_KEYSTEPS";
    public final static String KEY_WALLPAPER_TIMESTAMP = "KEY_WALLPAPER_TIMESTAMP";
    public final static String KEY_WALLPAPER_MAX_SN = "KEY_WALLPAPER_MAX_SN";
    public final static String KEY_WALLPAPER_CATALOG_TIMESTAMP = "KEY_WALLPAPER_CATALOG_TIMESTAMP";
    public final static String KEY_WALLPAPER_LAST_LOAD_TIME = "KEY_WALLPAPER_LAST_LOAD_TIME";
    public final static String KEY_WALLPAPER_CATALOG_LAST_LOAD_TIME = "KEY_WALLPAPER_CATALOG_LAST_LOAD_TIME";
    public final static String KEY_WALLPAPER_LAST_UPDATE_TIME = "KEY_WALLPAPER_LAST_UPDATE_TIME";
    public final static String KEY_WALLPAPER_CATALOG_LAST_UPDATE_TIME = "KEY_WALLPAPER_CATALOG_LAST_UPDATE_TIME";


}
