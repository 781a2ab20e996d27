/*
 * Reads back the file saved by LoadMoreAppsConfigFile and parses it with Gson into a
 * MoreAppsListRespJsonObj. getLocalFileString returns the file contents as a string, or null if
 * the file cannot be opened or read. getMoreAppsListRespJsonObj turns that string into the object,
 * falling back to a freshly constructed one.
 */
package com.zenridex.plugin.moreapps;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.FileInputStream;

import me.miberio.json.MoreAppsListRespJsonObj;

import org.apache.http.util.EncodingUtils;

public class LoadMoreAppsInfo {

	private static final String TAG = "LoadMoreAppsInfo";
	private static volatile LoadMoreAppsInfo instance = null;
	private Context context;

	public static LoadMoreAppsInfo getInstance(Context context) {
		Log.d(TAG, "instance loadAdsInfo object!");
		if (instance == null) {
			synchronized (LoadMoreAppsInfo.class) {
				if (instance == null) {
					instance = new LoadMoreAppsInfo(context);
				}
			}
		}
		return instance;
	}

	private LoadMoreAppsInfo(Context context) {
		this.context = context;
	}

	public String getLocalFileString() {
		String jsonString = null;
		try {
			if (context == null) {
				Log.d(TAG, "The context is null");
			}

			// This uses the same file name constant the downloader writes to. If no download has
			// succeeded yet the file is missing, the open throws, and the method returns null.
			FileInputStream inStream = context.openFileInput(LoadMoreAppsConfigFile.KEY_MOREAPPS_FILE_NAME);
			// Get the number of bytes
			int length = inStream.available();
			// Create the byte data buffer
			byte[] buffer = new byte[length];
			inStream.read(buffer);
			inStream.close();

			// The bytes are decoded as UTF-8.
			jsonString = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			Log.d(TAG, "RRRRRRRRRR,Cannot load the file.");
			e.printStackTrace();
		}
		return jsonString;
	}

	public static MoreAppsListRespJsonObj getMoreAppsListRespJsonObj(String jsonStr) {
		MoreAppsListRespJsonObj moreApps = new MoreAppsListRespJsonObj();
		Log.d(TAG, "Now start string to json.");
		try {
			// Null or empty input skips parsing and returns the default-constructed object.
			if (jsonStr == null || "".equals(jsonStr)) {
				Log.d(TAG, "Sorry ,the string is null cannot to json.");
			} else {
				Gson gson = new Gson();
				// If Gson throws, the assignment never happens and the default object created
				// above is returned.
				moreApps = gson.fromJson(jsonStr,
						MoreAppsListRespJsonObj.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return moreApps;
	}
}
