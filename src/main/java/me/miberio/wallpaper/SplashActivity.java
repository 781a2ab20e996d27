/*
 * Shows a start screen that seeds bundled wallpaper and catalog data and then, when a network is
 * available, downloads the wallpaper list and then the catalog list before opening HomeActivity.
 * Control runs onCreate → loadWallpaperData → getWallpaper → loadWallpaperCatalog → getWPCatalog →
 * goHome, with each network step able to be skipped by an HttpLoadUtil check returning -1. A
 * failed request shows a dialog offering a retry or a move to the next step. With no network, a
 * dialog sends the user to system settings, and onActivityResult checks the connection again. The
 * alertDialog field holds whichever dialog is current, so goHome and onDestroy can dismiss it.
 */
package me.miberio.wallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenridex.plugin.moreapps.LoadMoreAppsConfigFile;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyvenia.plugin.LoadAdsConfigFile;

import java.io.InputStream;
import java.util.Date;

import me.miberio.base.BaseActivity;
import me.miberio.plugin.util.NetStateUtil;
import me.miberio.plugin.util.SharedPreferencesFactory;
import me.miberio.plugin.util.Utility;
import me.miberio.wallpaper.data.LocalConfigInfo;
import me.miberio.wallpaper.http.GetBasewallpapersRequestParams;
import me.miberio.wallpaper.http.GetWPCatalogsRequestParams;
import me.miberio.wallpaper.http.HttpLoadUtil;
import me.miberio.wallpaper.util.AppsConfig;
import me.miberio.wallpaper.util.AppsSession;
import me.miberio.wallpaper.util.HDWallpapersConfig;
import me.miberio.wallpapers.R;

import org.apache.http.Header;
import org.apache.http.util.EncodingUtils;

public class SplashActivity extends BaseActivity {
	private static final String TAG = "SplashActivity";

	/**
	 * Request code for the settings screen; onActivityResult matches it to know the user is
	 * returning from network settings.
	 */
	public static final int SET_NET_WORK_RQCODE = 1;
	/**
	 * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, passed to the HttpLoadUtil checks as
	 * the reload interval.
	 */
	private static final long period = 24 * 3600 * 1000;
	/**
	 * Static, so every instance of this screen sends its wallpaper and catalog requests through
	 * the same client.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	private Context context = this;
	private AlertDialog alertDialog;
	private TextView loadingView;
	/**
	 * Read from preferences in onCreate with default true; it picks the no-network message and
	 * decides whether confirming that dialog also finishes this screen.
	 */
	private boolean isFirstRun = false;
	private AppsConfig appsConfig;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to HDWallpapersConfig when the session holds no config; the config then gates
		// the more-apps, ads and catalog steps and supplies the bundled file names.
		appsConfig = (AppsConfig) AppsSession.getSession().get(AppsConfig.IMAGESCONFIG_SESSION_KEY);
		if (appsConfig == null) {
			appsConfig = new HDWallpapersConfig();
		}
		// Must run before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		View layout = View.inflate(this, R.layout.start_activity, null);
		layout.setBackgroundResource(appsConfig.getBackGroundId());

		setContentView(layout);

		if (appsConfig.isShowMoreApps()) {
			LoadMoreAppsConfigFile.getInstance(this).loadMoreAppsConfigFile();
		}
		if (appsConfig.isShowChartBootAds()) {
			LoadAdsConfigFile.getInstance(this).loadConfigFile();
		}

		// Bundled default files are saved only until a download of the same list has succeeded, so
		// they never replace downloaded data; a later download replaces them through the same save
		// calls.
		if (null != appsConfig.getDefaultAdsCFGFile())
			initAds(appsConfig.getDefaultAdsCFGFile());
		if (null != appsConfig.getDefaultMoreAppsCFGFile())
			initMoreApps(appsConfig.getDefaultMoreAppsCFGFile());
		// getLong returns its default 0 when no load time has been stored, so the bundled file is
		// saved only before any successful download.
		if (null != appsConfig.getDefaultWallpaperCFGFile()
				&& SharedPreferencesFactory.getInstance(context).getLong(LocalConfigInfo.KEY_WALLPAPER_LAST_LOAD_TIME, 0) == 0)
			initWallpapers(appsConfig.getDefaultWallpaperCFGFile());
		if (null != appsConfig.getDefaultWallpaperCatalogCFGFile()
				&& SharedPreferencesFactory.getInstance(context).getLong(LocalConfigInfo.KEY_WALLPAPER_CATALOG_LAST_LOAD_TIME, 0) == 0)
			initWallpaperCatalog(appsConfig
					.getDefaultWallpaperCatalogCFGFile());
		loadingView = (TextView) findViewById(R.id.loadingTxt);

		// Hidden until a request's onStart shows it with the server-check text.
		loadingView.setVisibility(View.INVISIBLE);
		
		isFirstRun = SharedPreferencesFactory.getInstance(context).getBoolean(LocalConfigInfo.KEY_IS_FIRST_RUN, true);

		Log.d(TAG, "widht:" + Utility.getDisplayWidth(context));
		Log.d(TAG, "height:" + Utility.getDisplayHeight(context));
		// 是否有网络供依赖
		if (NetStateUtil.isConnectedorConnecting(context)) {
			loadWallpaperData();
		} else {
			if (isFirstRun) {
				setNetWork(R.string.net_state_alert_title,
						R.string.net_state_alert_msg_first);
			} else {
				setNetWork(R.string.net_state_alert_title,
						R.string.net_state_alert_msg);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes go straight to the superclass.
		if (SET_NET_WORK_RQCODE == requestCode) {
			if (NetStateUtil.isConnectedorConnecting(context)) {
				loadWallpaperData();
			} else {
				Log.d(TAG, "网络不可用");
				setNetWork(R.string.net_state_alert_title,
						R.string.net_state_error_msg);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sets visibility first, then the text from the given string resource.
	 */
	private void setLoadingView(int textResId, int visibility) {
		loadingView.setVisibility(visibility);
		loadingView.setText(textResId);
	}

	private void setNetWork(int titleResId, int msgResId) {
		alertDialog = new AlertDialog.Builder(this)
				.setTitle(titleResId)
				.setMessage(msgResId)
				.setPositiveButton(R.string.net_state_confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = null;
								// Below API level 11 the wireless settings component is opened by
								// explicit class name; from 11 on the general settings screen is
								// used.
								if (Build.VERSION.SDK_INT < 11) {
									intent = new Intent();
									intent.setClassName(
											"com.android.settings",
											"com.android.settings.WirelessSettings");
								} else {
									intent = new Intent(
											android.provider.Settings.ACTION_SETTINGS);
								}

								// The result returns to onActivityResult with SET_NET_WORK_RQCODE,
								// which retries loadWallpaperData once the network is up.
								startActivityForResult(intent,
										SET_NET_WORK_RQCODE);
								// 如果是首次运行，直接退出
								if (isFirstRun) {
									defaultFinish();
								}
							}
						})
				.setNegativeButton(R.string.net_state_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								goHome();
							}
						}).create();
		// Touches outside the dialog do not dismiss it; this call does not change how the back key
		// behaves.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	};
	/**
	 * 重新加载壁纸信息
	 */
	private void reTryLoadWallpaper() {
		// Retry dialog for a failed wallpaper request: confirm repeats the whole wallpaper step,
		// cancel skips it and moves on to the catalog step.
		alertDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.loading_cannot_connect_server_title)
				.setMessage(R.string.loading_cannot_connect_server_msg)
				.setPositiveButton(R.string.net_state_confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								loadWallpaperData();
							}
						})
				.setNegativeButton(R.string.net_state_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Continues the chain without wallpaper data; loadWallpaperCatalog
								// may itself go straight home.
								loadWallpaperCatalog();
							}
						}).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * 重新加载壁纸分类信息
	 */
	private void reTryLoadWallpaperCatalog() {
		// Retry dialog for a failed catalog request: confirm runs the catalog step again, cancel
		// goes home without catalog data.
		alertDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.loading_cannot_connect_server_title)
				.setMessage(R.string.loading_cannot_connect_server_msg)
				.setPositiveButton(R.string.net_state_confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								loadWallpaperCatalog();
							}
						})
				.setNegativeButton(R.string.net_state_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								goHome();
							}
						}).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, getClass().getSimpleName() + " onDestroy() invoked!!");
		super.onDestroy();
		// Dismissing the dialog while its window is still attached avoids Android's leaked-window
		// error on destruction.
		if (null != alertDialog) {
			alertDialog.dismiss();
			alertDialog = null;
		}
	}

	/**
	 * Final step of every path through this screen: opens HomeActivity, dismisses any open dialog,
	 * then calls defaultFinish.
	 */
	private void goHome() {
		openActivity(HomeActivity.class);
		if (null != alertDialog) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		defaultFinish();
	}

	
	
	/**
	 * Goes straight home when the config hides the catalog or it was loaded within the period.
	 */
	private void loadWallpaperCatalog() {
		// Both conditions must hold to download; a config that hides the catalog goes home even
		// when the check returns a step.
		int currentKeySteps = HttpLoadUtil.checkLoadWallpaperCatalog(context, period);
		if (appsConfig.isShowCatalog() && currentKeySteps != -1) {
			getWPCatalog(currentKeySteps);
		} else {
			goHome();
		}
	}

	private void loadWallpaperData() {
		// A result of -1 skips the wallpaper download; any other value, for example 2, is passed
		// on as getWallpaper(2) and used to build the request URL.
		int currentKeySteps = HttpLoadUtil.checkLoadWallpaper(context, period);
		Log.d(TAG, currentKeySteps +":currentKeySteps");
		if (currentKeySteps != -1) {
			// load the wallpaper
			getWallpaper(currentKeySteps);
		}else {
			if (appsConfig.isShowCatalog()) {
				loadWallpaperCatalog();
			}else {
				goHome();
			}	
		}
	}

	private void getWallpaper(int currentKeySteps) {
		GetBasewallpapersRequestParams gfReqParam = new GetBasewallpapersRequestParams(this);
		RequestParams params = gfReqParam.getRequestParams();
		try {
			// The step value from checkLoadWallpaper selects the URL; exceptions from building it
			// or sending the request land in the outer catch and are only logged.
			String url = HttpLoadUtil.getBaseWallpaperAbsoluteUrl(context, currentKeySteps);
			Log.d(TAG, "Wallpaper Request URL:" + url);
			client.get(url, params, new TextHttpResponseHandler("UTF-8") {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					Log.d(TAG, "The Wallpaper Response failure:" + responseBody);
					Log.d(TAG, "Error Message:" + error.getMessage());
					// 重新获取壁纸信息
					reTryLoadWallpaper();
				}
				
					// onFinish runs after either onSuccess or onFailure; the load time is stored
					// and the catalog step follows only on success, so a failure leaves the retry
					// dialog up.
					@Override
				public void onFinish() {
					Log.d(TAG, "Load wallpaper finished.");
				}


				@Override
				public void onStart() {
					Log.d(TAG, "get wallpaper file start.");
					// Each request shows the same server-check text when it starts, so the label
					// stays visible across both downloads.
					setLoadingView(R.string.loading_checkserver, View.VISIBLE);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.d(TAG, "load successed.");

					try {
						HttpLoadUtil.saveWallpapers(context,
								new String(responseBody, "UTF-8"));
					} catch (Exception e) {
					}
					// Milliseconds since the epoch; the next checkLoadWallpaper call compares
					// against this value using period.
					Date d = new Date();
					long t = d.getTime();
					// 记住本次更新时间
					SharedPreferencesFactory.getInstance(context).putLong(LocalConfigInfo.KEY_WALLPAPER_LAST_LOAD_TIME, t);
					// 更新壁纸分类
					loadWallpaperCatalog();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString,
						Throwable throwable) {
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
				}

			});

		} catch (Exception e) {
			Log.e(TAG, "Cannot get Wallpaper remote info.");
		}
	}

	private void initWallpapers(String fileName) {
		// Reads the whole asset in one call sized by available(), decodes it as UTF-8 and saves it
		// through the same saveWallpapers call a download uses, so bundled and downloaded data
		// share one storage path.
		try {
			// 读取assets中的默认文件，并保存
			InputStream in = getResources().getAssets().open(fileName);
			int length = in.available();

			byte[] buffer = new byte[length];

			in.read(buffer);
			in.close();

			String res = EncodingUtils.getString(buffer, "UTF-8");
			HttpLoadUtil.saveWallpapers(context, res);
		} catch (Exception e) {
		}

	}

	/**
	 * 默认不做处理，子类可覆盖以读取广告资源文件
	 * @param fileName
	 */
	protected void initAds(String fileName) {	
	}

	/**
	 * 默认不做处理，子类可覆盖以读取应用推荐资源文件
	 * @param fileName
	 */
	protected void initMoreApps(String fileName) {
	
	}

	/**
	 * Same read-decode-save sequence as initWallpapers, but saving through saveWPCatalogs so the
	 * catalog download can later replace it.
	 */
	private void initWallpaperCatalog(String fileName) {
		try {
			// 读取assets中的默认文件，并保存
			InputStream in = getResources().getAssets().open(fileName);
			int length = in.available();

			byte[] buffer = new byte[length];

			in.read(buffer);
			in.close();

			String res = EncodingUtils.getString(buffer, "UTF-8");
			HttpLoadUtil.saveWPCatalogs(context, res);
		} catch (Exception e) {
		}

	}

	private void getWPCatalog(int currentKeySteps) {
		GetWPCatalogsRequestParams gfReqParam = new GetWPCatalogsRequestParams(context);
		RequestParams params = gfReqParam.getRequestParams();
		try {
			// The step value from checkLoadWallpaperCatalog selects the catalog URL, as in
			// getWallpaper.
			String url = HttpLoadUtil.getWallpaperCatalogAbsoluteUrl(context,currentKeySteps);
			Log.d(TAG, "Request Catalog URL:" + url);

			client.get(url, params, new TextHttpResponseHandler("UTF-8") {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
						Throwable error) {
					Log.d(TAG, "The Catalog Response failure:" + responseBody);
					Log.d(TAG, "Error Catalog Message:" + error.getMessage());
					// 重新获取壁纸分类信息
					reTryLoadWallpaperCatalog();
				}

				// Runs after success or failure; only onSuccess stores the load time and goes
				// home, so a failure leaves the retry dialog up.
				@Override
				public void onFinish() {
					Log.d(TAG, "Catalog Load finished.");
				}


				@Override
				public void onStart() {
					Log.d(TAG, "get remote Catalog file start.");
					setLoadingView(R.string.loading_checkserver, View.VISIBLE);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						HttpLoadUtil.saveWPCatalogs(context,
								new String(responseBody, "UTF-8"));
					} catch (Exception e) {
					}
					Date d = new Date();
					long t = d.getTime();
					// 记住本次更新时间
					SharedPreferencesFactory.getInstance(context).putLong(LocalConfigInfo.KEY_WALLPAPER_CATALOG_LAST_LOAD_TIME, t);
					// A successful catalog download ends the chain and leaves this screen.
					goHome();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString,
						Throwable throwable) {
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
				}
			});

		} catch (Exception e) {
			Log.e(TAG, "Cannot get the  Catalog remote info.");
		}

	}
	
	/**
	 * Runs the same ads config load that onCreate starts, without checking the appsConfig flag.
	 */
	public void getAdsFromServer() {
		LoadAdsConfigFile.getInstance(this).loadConfigFile();
	}
	
	/**
	 * Runs the same more-apps config load as onCreate, without checking isShowMoreApps.
	 */
	public void getMoreAppsFromServer() {
		LoadMoreAppsConfigFile.getInstance(this).loadMoreAppsConfigFile();
	}

}
