/*
 * Produces the names of remote text files for one app build: a fixed prefix, the package name with
 * each dot turned into an underscore, the version code and, for two of the files, extra parts.
 * Every name method first requires a non-zero width and height and a non-null package and version,
 * and throws a plain Exception otherwise. Only the base wallpaper name uses the dimensions. Static
 * helpers rebuild the table of supported wallpaper sizes on each call.
 */
package me.miberio.constants;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RemoteFileNameCreator {
	
	public static int KEYSTEP_CONSTANTS = 5;

	private String pkg;

	private String vCode;

	private int keyStep = 0;

	private int width = 0;

	private int height = 0;

	/**
	 * Stores the arguments without checks; bad values surface only when a name method is called.
	 */
	public RemoteFileNameCreator(int width, int height, String pkgName, String vCode, int keyStep) {
		super();
		this.width = width;
		this.height = height;
		this.pkg = pkgName;
		this.vCode = vCode;
		this.keyStep = keyStep;
	}

	public void main(String[] args) {

	}

	public String getRemoteBasewallpapersFileNameList() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		// The dot is escaped because replaceAll takes a regex. For example, package
		// "com.example.app" with version "12" gives "basewallpaperfiles_com_example_app_12.txt".
		return "basewallpaperfiles" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + ".txt";
	}

	/**
	 * Keys equal values, and a new HashMap is built on each call, so key order is unspecified.
	 */
	public static Map<String, String> getSupportedWallpapers() {
		Map<String, String> wp = new HashMap<String, String>();
		wp.put("1024_1024", "1024_1024");
		wp.put("1040_1360", "1040_1360");
		wp.put("1040_1536", "1040_1536");
		wp.put("1080_960", "1080_960");
		wp.put("1168_1424", "1168_1424");
		wp.put("1280_720", "1280_720");
		wp.put("1440_1280", "1440_1280");
		wp.put("1600_1280", "1600_1280");
		wp.put("1936_2448", "1936_2448");
		wp.put("2048_2048", "2048_2048");
		wp.put("2160_1920", "2160_1920");
		wp.put("2160_1776", "2160_1776");
		wp.put("960_800", "960_800");
		wp.put("960_854", "960_854");
		return wp;
	}

	/**
	 * The key set is a view of a map created just for this call.
	 */
	public static Set<String> getSupportedWallpapersSize() {
		Map<String, String> wp = getSupportedWallpapers();
		return wp.keySet();
	}

	public String getBaseWallpapersFileName() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		Map<String, String> wp = getSupportedWallpapers();
		// Width is doubled before the lookup: width 540 with height 960 gives "1080_960", which is
		// listed, and 720 by 1280 gives "1440_1280". Any pair not in the table falls back to
		// "default".
		String key = width * 2 + "_" + height;
		String name = wp.get(key);
		if (name == null) {
			// Not Found
			name = "default";
		}
		// For example, package "com.example.app", version "12", width 480, height 800 and key step
		// 3 give "basewallpaper_com_example_app_12_960_800_3.txt".
		return "basewallpaper" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + "_" + name + "_" + keyStep + ".txt";
	}

	public String getWpCatalogFileName() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		return "wpcatalog" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + ".txt";
	}

	/**
	 * 广告配置
	 *
	 * @return
	 * @throws Exception
	 */
	public String getAdsCfgFileName() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		return "ads" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + ".txt";
	}

	/**
	 * 更多APP广告 配置
	 * 
	 * @return
	 * @throws Exception
	 */
	public String getMoreappsAdsCfgFileName() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		return "more" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + ".txt";
	}

	/**
	 * @return 广告配置文件名称
	 * @throws Exception
	 */
	public String getAdConfigFileName() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		// The prefix "adsconfig" keeps this name distinct from the "ads" file above.
		return "adsconfig" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + ".txt";
	}

	/**
	 * @return 更多应用配置文件名称
	 * @throws Exception
	 */
	public String getMoreAppsConfigFileName() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		return "moreappsconfig" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + ".txt";
	}

	/**
	 * 铃声
	 *
	 * @return
	 * @throws Exception
	 */
	public String getBaseRingtonesFileName() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		// Carries the key step but no size part, unlike the wallpaper name.
		return "baseringtones" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + "_" + keyStep + ".txt";
	}

	/**
	 * 铃声列表
	 *
	 * @return
	 * @throws Exception
	 */
	public String getRemoteBaseRingTonesFileNameList() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		return "baseringtonesfiles" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + ".txt";
	}
	
	/**
	 * 铃声分类
	 *
	 * @return
	 * @throws Exception
	 */
	public String getRtCatalogFileName() throws Exception {
		if (width == 0 || height == 0 || pkg == null || vCode == null) {
			throw new Exception("Parameter Error");
		}
		return "rtcatalog" + "_" + pkg.replaceAll("\\.", "_") + "_" + vCode + ".txt";
	}
}
