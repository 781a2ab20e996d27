/*
 * Decides when to reload wallpaper data, builds the remote config URLs and stores downloaded JSON
 * in the local database. The check methods read times and keysteps from SharedPreferences, and the
 * URL builders join a randomly picked backup domain with a relative file name that depends on
 * screen size, package, version and keysteps. The save methods parse a response with Gson and
 * upsert each item by strid in one ActiveAndroid transaction. They then record the server
 * timestamp, the next keysteps and the update time, and those stored values feed the next check.
 */
package me.miberio.wallpaper.http;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.Random;

import me.miberio.constants.CommonConstants;
import me.miberio.constants.ImgUrlCreator;
import me.miberio.constants.RemoteFileNameCreator;
import me.miberio.json.WallpaperJsonObj;
import me.miberio.json.WallpaperRespJsonObj;
import me.miberio.json.WpCatalogJsonObj;
import me.miberio.json.WpCatalogListRespJsonObj;
import me.miberio.plugin.util.SharedPreferencesFactory;
import me.miberio.plugin.util.Utility;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpaper.data.LocalConfigInfo;
import me.miberio.wallpaper.data.WPCatalogModel;

public class HttpLoadUtil {

	/**
	 * 检测是否满足更新条件
	 * 
	 * @param context
	 * @param period
	 * @return 满足获取条件，返回原keysteps; 不满足则返回-1
	 */
	public static int checkLoadWallpaper(final Context context, long period) {
		// 判断获取间隔
		Date d = new Date();
		long t = d.getTime();
		// Reads the last-load time key; with nothing stored the default 0 makes the interval test
		// pass for any ordinary period.
		long lastGetTime = SharedPreferencesFactory.getInstance(context).getLong(LocalConfigInfo.KEY_WALLPAPER_LAST_LOAD_TIME, 0);
		// 上次加载图片的路径
		int currentKeySteps = SharedPreferencesFactory.getInstance(context).getInt(LocalConfigInfo.KEY_WP_BASEWALLPAPERS_KEYSTEPS, 0);

		int res = 0;
		// Example: with period 3600000, a last load at 1000000 and now at 3000000, the difference
		// of 2000000 is below the period, so the result is -1.
		if(t - lastGetTime < period) { //如果小于间隔时间则返回
			res = -1;
		} else { // 如果大于间隔时间则重新构造更新路径
			// The stored keysteps, 0 when none is stored, is the go-ahead result, so callers must
			// treat only -1 as "too soon".
			res = currentKeySteps;
		}

		return res;
	}

	/**
	 * 检测是否满足更新条件
	 * 
	 * @param context
	 * @param period
	 * @return 始终返回1
	 */
	public static int checkLoadWallpaperCatalog(final Context context, long period) {
		// Ignores both arguments and always allows the load, with 1 as the keysteps.
		return 1;
	}


	public static void saveWallpapers(final Context context, String responseString) {
		// Tracks whether the transaction was opened, so finally ends only a transaction that was
		// actually begun.
		boolean inTransaction = false;
		try {
			int nextKeySteps = 0;
			Gson gson = new Gson();
			// Any exception from parsing or from a null result is caught below, and then no
			// preferences are written.
			WallpaperRespJsonObj resp = gson.fromJson(responseString, WallpaperRespJsonObj.class);
			// A response that is not a success leaves both the database and the preferences
			// untouched.
			if (CommonConstants.RTN_SUCCESS.equals(resp.getRtn())) {
				// 无新图片
				if (resp.getList().isEmpty()) {

				} else {
					// Opened only for a non-empty list, so an empty success writes preferences
					// without touching the database.
					ActiveAndroid.beginTransaction();
					inTransaction = true;

					List<WallpaperJsonObj> list = resp.getList();
					for (WallpaperJsonObj obj : list) {
						// Looks up an existing row by strid, so a repeated id overwrites the old
						// row instead of adding a copy, including a repeat within the same list.
						From fm = new Select().from(BaseWallpaperModel.class).where("strid = ?", obj.getId());
						BaseWallpaperModel model = fm.executeSingle();
						if (model == null) {
							model = new BaseWallpaperModel();
						}
						model.age = obj.getAge();
						model.bak_thumbnail = obj.getBak_thumbnail();
						model.bak_url = obj.getBak_url();
						model.category = obj.getCategory();
						model.categoryId = obj.getCategoryId();
						model.country = obj.getCountry();
						model.datetime = obj.getDatetime();
						model.downloads = obj.getDownloads();
						model.gender = obj.getGender();
						model.strId = obj.getId();
						model.isBest = obj.getIsBest();
						model.isHot = obj.getIsHot();
						model.isNew = obj.getIsNew();
						model.sizekb = obj.getSizekb();
						model.sn = obj.getSn();
						model.stars = obj.getStars();
						model.tags = obj.getTags();
						model.title = obj.getTitle();
						model.uploadedby = obj.getUploadedby();
						model.url = obj.getUrl();
						model.url_thumbnail = obj.getUrl_thumbnail();
						model.isFit = obj.getIsFit();

						// Every field is copied again before saving, so a field that is null in
						// the response overwrites the stored value.
						model.save();
					}

					// Without this call the endTransaction in finally rolls back every row saved
					// in the loop, as when an exception stops the loop.
					ActiveAndroid.setTransactionSuccessful();
					// Stays 0 when the list is empty, so an empty success resets the stored
					// keysteps to 0.
					nextKeySteps = resp.getKeyStep();
				}

				// Written only after the transaction is marked successful, so a failure in the
				// loop skips all these preference writes.
				SharedPreferencesFactory.getInstance(context).putLong(LocalConfigInfo.KEY_WALLPAPER_TIMESTAMP, resp.getTimestamp());
				SharedPreferencesFactory.getInstance(context).putInt(LocalConfigInfo.KEY_WP_BASEWALLPAPERS_KEYSTEPS, nextKeySteps);

				Date d = new Date();
				long t = d.getTime(); // 最新一次获取图片更新时间
				SharedPreferencesFactory.getInstance(context).putLong(LocalConfigInfo.KEY_WALLPAPER_LAST_UPDATE_TIME, t);
				// Cleared on any success, even when no new wallpapers arrived.
				SharedPreferencesFactory.getInstance(context).putBoolean(LocalConfigInfo.KEY_IS_FIRST_RUN, false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Ends the transaction on both paths, committing it if setTransactionSuccessful was
			// called and rolling it back otherwise.
			if (inTransaction) {
				ActiveAndroid.endTransaction();
			}
		}

	}

	/**
	 * Follows the same parse, upsert and record steps as saveWallpapers, but for catalogs keyed by
	 * catid.
	 */
	public static void saveWPCatalogs(final Context context, String responseString) {
		boolean inTransaction = false;
		try {
			// Never reassigned, so the catalog keysteps is always stored as 0.
			int nextKeySteps = 0;
			Gson gson = new Gson();
			WpCatalogListRespJsonObj resp = gson.fromJson(responseString, WpCatalogListRespJsonObj.class);
			if (CommonConstants.RTN_SUCCESS.equals(resp.getRtn())) {
				// 无新图片
				if (resp.getWpCatalogJsonObj().isEmpty()) {
				} else {
					ActiveAndroid.beginTransaction();
					inTransaction = true;

					List<WpCatalogJsonObj> list = resp.getWpCatalogJsonObj();
					for (WpCatalogJsonObj obj : list) {
						// The catid is matched against the strid column, which makes repeated
						// catalogs update their existing row.
						From fm = new Select().from(WPCatalogModel.class).where("strid = ?", obj.getCatid());
						WPCatalogModel model = fm.executeSingle();
						if (model == null) {
							model = new WPCatalogModel();
						}
						model.strId = obj.getCatid();
						model.catname = obj.getCatname();
						model.imageurl = obj.getImageurl();
						model.bk_imageurl = obj.getBk_imageurl();
						model.type = obj.getStrType();
						model.sortby = obj.getIntSortby();
						model.describ = obj.getDescribtion();
						model.isDisplay = obj.getIsDisplay();

						model.save();
					}

					ActiveAndroid.setTransactionSuccessful();
				}

				SharedPreferencesFactory.getInstance(context).putLong(LocalConfigInfo.KEY_WALLPAPER_CATALOG_TIMESTAMP, resp.getTimestamp());

				Date d = new Date();
				long t = d.getTime(); // 最新一次获取图片更新时间
				SharedPreferencesFactory.getInstance(context).putLong(LocalConfigInfo.KEY_WALLPAPER_CATALOG_LAST_UPDATE_TIME, t);
				SharedPreferencesFactory.getInstance(context).putInt(LocalConfigInfo.KEY_WP_CATALOG_KEYSTEPS, nextKeySteps);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inTransaction) {
				ActiveAndroid.endTransaction();
			}
		}
	}

	/**
	 * Builds the absolute URL of the base wallpaper list for the given keysteps.
	 */
	public static String getBaseWallpaperAbsoluteUrl(Context context, int keysteps) throws Exception {
		// 随机选一个域名
		List<String> cfgDomains = ImgUrlCreator.getCFGBackupDomains();
		int size = cfgDomains.size();
		Random r = new Random();
		// Picks a uniform index, for example 0 to 2 for three domains; an empty domain list makes
		// nextInt throw, and the exception reaches the caller.
		int k = r.nextInt(size);

		// 生成相对path
		RemoteFileNameCreator creator = new RemoteFileNameCreator(Utility.getDisplayWidth(context), Utility.getDisplayHeight(context),
			Utility.getAppPkg(context), String.valueOf(Utility.getAppVercode(context)), keysteps);
		// Joined with no separator, so the domain string and the file name must supply the slash
		// between them.
		String url = cfgDomains.get(k) + creator.getBaseWallpapersFileName();

		return url;
	}

	/**
	 * Same random domain choice as getBaseWallpaperAbsoluteUrl, but the path comes from the
	 * catalog file name.
	 */
	public static String getWallpaperCatalogAbsoluteUrl(Context context, int keysteps) throws Exception {
		// 随机选一个域名
		List<String> cfgDomains = ImgUrlCreator.getCFGBackupDomains();
		int size = cfgDomains.size();
		Random r = new Random();
		int k = r.nextInt(size);

		// 生成相对path
		RemoteFileNameCreator creator = new RemoteFileNameCreator(Utility.getDisplayWidth(context), Utility.getDisplayHeight(context),
			Utility.getAppPkg(context), String.valueOf(Utility.getAppVercode(context)), keysteps);
		// Each call may land on a different domain, so two calls with the same arguments can
		// return different URLs.
		String url = cfgDomains.get(k) + creator.getWpCatalogFileName();

		return url;
	}
}
