/*
 * Shared constants: list source tags, a refresh delay, and a download folder path that is computed
 * once, when the interface is first initialized.
 */
package me.miberio.base;

import android.os.Environment;

import java.io.File;

public interface Constants {
	
	String AD_SERVER_URL = "";
	
	String FROM_CAT = "cat";
	
	String FROM_RECENT = "recent";
	
	String FROM_POPULAR = "popular";

	String FROM_FEATURED = "featured";
	
	/**
	 * Time delay between every refresh action, in seconds
	 */
	Integer REFRESH_DELAY_SECONDS = 60;
	
	/**
	 * Ends with a separator, so a file name can be appended directly.
	 */
	String DEFAULT_DIR = Environment.getExternalStorageDirectory().getPath()+File.separator+"miberio"+File.separator+"hdwallpaper"+File.separator;
	
	String INSTALLTRACKER_TRACK_HOST = "";
	
	String INSTALLTRACKER_INSTALLTRACKER = "";
	
	String EVENTTRACKER_TRACK_HOST = "";
	
	String EVENTTRACKER_TRACK_HANDLER = "";
	
}
