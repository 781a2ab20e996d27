/*
 * Downloads a remote config text file at most once per period, saves it to app-private storage and
 * records when it was saved. The singleton keeps the context from its first creation, and
 * loadMoreAppsConfigFile is the entry point: checkLoadMoreApps compares the time now against the
 * saved last-load time, getRemoteMoreAppsConfigFileUrl builds the request URL, and the
 * asynchronous success callback writes the body and then the timestamp. The timestamp is written
 * only after a successful save, so a failed download leaves the gate open and the next call tries
 * again.
 */
package com.zenridex.plugin.moreapps;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.FileOutputStream;
import java.util.Date;

import me.miberio.plugin.util.SharedPreferencesFactory;
import me.miberio.plugin.util.Utility;

import org.apache.http.Header;

public class LoadMoreAppsConfigFile {
	public static final String KEY_MOREAPPS_FILE_NAME = "KEY_MOREAPPS_FILE_NAME";
	public static final String KEY_MOREAPPS_LAST_LOAD_TIME = "KEY_MOREAPPS_LAST_LOAD_TIME";
	public static final String MOREAPPSREMOTEWEBSITECONFIGURL = "https://config.appvendor.example/moreapps/";
	public static final String KEY_MOREAPPS_TIMESTAMP = "KEY_MOREAPPS_TIMESTAMP";
	// 2 hours
	public static final long period = 60 * 60 * 2 * 1000L;

	private static final String TAG = "LoadMoreAppsConfigFile";
	private static volatile LoadMoreAppsConfigFile instance = null;

	private Context context;

	/**
	 * Double-checked locking on the volatile field builds one instance, which keeps the context
	 * from the first call; contexts passed in later calls are ignored.
	 */
	public static LoadMoreAppsConfigFile getInstance(Context context) {
		if (instance == null) {
			synchronized (LoadMoreAppsConfigFile.class) {
				if (instance == null) {
					instance = new LoadMoreAppsConfigFile(context);
				}
			}
		}
		return instance;
	}

	private LoadMoreAppsConfigFile(Context context) {
		this.context = context;
	}

	public void loadMoreAppsConfigFile() {
		if (checkLoadMoreApps(context, period)) {
			AsyncHttpClient client = new AsyncHttpClient();
			// The timeout is 50000 ms.
			client.setTimeout(50000);
			String url = getRemoteMoreAppsConfigFileUrl();

			try {
				client.get(url, new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorResponse, Throwable e) {
						Log.d(TAG, "Load Error. status Code" + statusCode);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						try {

							FileOutputStream fos = context
									.openFileOutput(
											KEY_MOREAPPS_FILE_NAME,
											Context.MODE_PRIVATE);
							try {
								fos.write(response);
								Log.d(TAG, "save json response to file completed.");
							} finally {
								fos.close();
							}
							// The time is stored only after the file is written and closed, so an
							// exception while saving skips it and the next check allows another
							// download.
							Date now = new Date();
							long timestamp = now.getTime();
							SharedPreferencesFactory.getInstance(context)
									.putLong(KEY_MOREAPPS_LAST_LOAD_TIME,
											timestamp);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

					@Override
					public void onFinish() {
						Log.d(TAG, "Load finished.");
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private String getRemoteMoreAppsConfigFileUrl() {
		String fileName = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("moreappsconfig_");
			sb.append(context.getPackageName());
			sb.append("_");
			sb.append(Utility.getAppVercode(context));
			// Dots are replaced before the base URL and ".txt" are added, so only the package name
			// is affected: package com.example.app with version code 12 gives
			// moreappsconfig_com_example_app_12.
			fileName = sb.toString().replaceAll("\\.", "_");

			fileName = MOREAPPSREMOTEWEBSITECONFIGURL + fileName + ".txt";
		} catch (Exception e) {
			// Any exception while building the name, such as from the version code lookup, falls
			// back to one fixed file name under the same base URL.
			fileName = MOREAPPSREMOTEWEBSITECONFIGURL
					+ "moreapps_error" + ".txt";
		}
		return fileName;
	}

	public static boolean checkLoadMoreApps(Context context, long period) {
		Date now = new Date();
		long t2 = now.getTime();
		long t1 = SharedPreferencesFactory.getInstance(context).getLong(
				KEY_MOREAPPS_LAST_LOAD_TIME, 0L);
		// The last-load time defaults to 0 when none is stored, so the first check passes. For
		// example, with a last load at 1,000,000 and now at 8,200,000, the difference is
		// 7,200,000, which equals period, so this returns true.
		return (t2 - t1) >= period;
	}
}
