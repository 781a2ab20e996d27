/*
 * Downloads this app's remote ad configuration at most once per throttle window and stores the raw
 * response in a private app file. It also records the download time in shared preferences.
 * loadConfigFile first asks checkLoadAdsConfigFile whether at least period milliseconds have
 * passed since the stored time. It then builds the URL from the package name and version code and
 * issues an asynchronous GET. Only a successful response writes the file and updates the
 * timestamp, so a failure leaves the next call free to try again.
 */
package com.cyvenia.plugin;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.FileOutputStream;
import java.util.Date;

import me.miberio.plugin.util.SharedPreferencesFactory;
import me.miberio.plugin.util.Utility;

import org.apache.http.Header;

public class LoadAdsConfigFile {
	final public static String ADSREMOTEWEBSITECONFIGURL = "https://config.adplugin.example/ads/";
	final public static String NEXTUPDATEKEY = "nextupdatekey";
	final public static String LASTGETKEY = "lastgetKey";
	final public static String DATABASEVERIONKEY = "databaseKey";
	final public static String MAINLAND = "zh_CN";
	/**
	 * 1000*60*60*2 = 7,200,000 ms, which is computed in int without overflow and then widened to
	 * long.
	 */
	final public static long  period = 1000*60*60*2; //2 hours
	final public static String AD_INFO_JSON_FILE = "adinfojsonfile";
	private static final String TAG = "LoadAdsConfigFile";
	final public static String KEY_ADS_LAST_LOAD_TIME = "KEY_ADS_LAST_LOAD_TIME";
	private Context context = null;
	
	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a partly
	 * constructed object.
	 */
	private volatile static LoadAdsConfigFile instance;
	
	/**
	 * Only the first call's context is stored; later calls return that same instance and ignore
	 * their argument.
	 */
	public static LoadAdsConfigFile getInstance(Context context){
		Log.d(TAG,"instance LoadAdsConfigFile object!");
		if (instance == null){
			synchronized(LoadAdsConfigFile.class){ //当有第一个线程进入同步块并未释放锁时，其他线程只能等待阻塞。
			if (instance == null){
				instance = new LoadAdsConfigFile(context);
			}
		  }
		}
		return instance;
	}
	
	private LoadAdsConfigFile(Context context){
		this.context = context;
	}
	
	/**
	 * this method load and store the Ad info to local file.
	 */
	public void loadConfigFile(){
		// When the window has not elapsed, nothing is requested and the method returns silently.
		if(checkLoadAdsConfigFile(context, period)){
		
			final AsyncHttpClient client = new AsyncHttpClient();
			client.setTimeout(50000);//50 seconds
			String url =getRemoteAdsConfigFileUrl();
			
				try {
					// The request is asynchronous, so loadConfigFile returns before any callback
					// below has run.
					client.get(url,
							new AsyncHttpResponseHandler() {
		
						@Override
						public void onStart() {
						}
		
						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] errorResponse, Throwable error) {
							// A failure is only logged; the timestamp is not touched, so the next
							// loadConfigFile call requests again.
							Log.d(TAG, "Load Error. status Code" + statusCode);
							
						}
		
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] response) {
							FileOutputStream outStream;
							try{
								// MODE_PRIVATE replaces any earlier file;
								// LoadAdsInfo.getLocalFileString reads this same file name.
								outStream = context.openFileOutput(AD_INFO_JSON_FILE, Context.MODE_PRIVATE);
			            		try {
			            			outStream.write(response);
			            			Log.d(TAG, "save json response to file completed.");
			            		} finally {
			            			outStream.close();
			            		}
			            		  // The timestamp is saved only after the write and close succeed;
			            		  // if either throws, the catch skips this step.
			            		  Date d1 = new Date();
			  		            long t = d1.getTime();
			  					 SharedPreferencesFactory.getInstance(context).putLong(KEY_ADS_LAST_LOAD_TIME, t);
							}
			            	 
							catch (Exception e) {
									e.printStackTrace();
							}
			            }
						
						@Override
						public void onFinish() {
							Log.d(TAG, "Load finished.");
							
						}
		
					});
				} catch (Exception e) {
		
					e.printStackTrace();
				}
			}
	}

	private String getRemoteAdsConfigFileUrl() {
		String url = "";
		try{
		String pkgName = context.getPackageName();
		int vercode = Utility.getAppVercode(context);
		String filename =  "adsconfig_"+pkgName+"_"+vercode;
		// The dots are replaced before ".txt" is appended, so the extension keeps its dot: package
		// a.b with version 3 gives adsconfig_a.b_3, then adsconfig_a_b_3, then
		// adsconfig_a_b_3.txt.
		filename = filename.replaceAll("\\.", "_");
		filename = filename+".txt";
		url =ADSREMOTEWEBSITECONFIGURL+filename;
		}
		catch(Exception e){
			
			// Any failure while reading the package name or version code falls back to a fixed
			// file name.
			url = ADSREMOTEWEBSITECONFIGURL+"ads_error.txt";
		}
		
		return url;
	}
	
	
	public static boolean checkLoadAdsConfigFile(Context context, long period){
        
		final SharedPreferencesFactory prefs= SharedPreferencesFactory.getInstance(context);
		  Date d = new Date();
	      long t = d.getTime();
	      // A missing key defaults to 0, so the first check on a fresh install always returns
	      // true.
	      long lastgetTime = prefs.getLong(LoadAdsConfigFile.KEY_ADS_LAST_LOAD_TIME, 0);
	      
	      long tmp =  t -lastgetTime ;
	      // If the clock has moved back before the stored time, tmp is negative and loading waits
	      // until the clock catches up.
	      if(tmp >= period){
	    	return true;
	    }
	    return false;
	}
  
}
