/*
 * Supplies one fixed AppsConfig whose every method returns a constant. All ChartBoot, more-apps
 * and catalog switches are off, and the four Admob interstitial and banner switches for the home
 * and image pages are on. Of the config-file getters, only the default wallpaper file has a name;
 * the ringtone, ads, more-apps and both catalog getters return null.
 */
package me.miberio.wallpaper.galaxyholidaywallpapers;

import me.miberio.wallpaper.christmaswallpaper02.R;
import me.miberio.wallpaper.util.AppsConfig;

public class GalaxyHolidayWallpapersAppsConfig implements AppsConfig {
	
	/**
	 * Admob unit id handed out by getAdmobUnitId; it is used as given.
	 */
	private static final String AdmobUnitId = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * 免费功能开关
	 * true：打开这个功能
	 * false：关闭这个功能
	 */	
	@Override
	public boolean isShowMoreApps() {
		return false;
	}

	@Override
	public boolean isShowChartBootAds() {
		return false;
	}

	@Override
	public boolean isShowChartBootInterstitialOnHomePage() {
		return false;
	}

	@Override
	public boolean isShowChartBootInterstitialOnImagePage() {
		return false;
	}

	@Override
	public boolean isShowChartBootSplashAdPromptAds() {
		return false;
	}

	@Override
	public boolean isShowChartBootQuitAdPromptAds() {
		return false;
	}

	@Override
	public boolean isShowChartBootBannerAdsOnHomepage() {
		return false;
	}

	@Override
	public boolean isShowChartBootBannerAdsOnImagepage() {
		return false;
	}

	/**
	 * The Admob switches are the only ones that return true, so Admob is the only ad source this
	 * config enables.
	 */
	@Override
	public boolean isShowAdmobInterstitialOnHomePage() {
		return true;
	}
	
	@Override
	public boolean isShowAdmobInterstitialOnImagePage() {
		return true;
	}

	@Override
	public boolean isShowAdmobBannerAdOnHomePage() {
		return true;
	}
	
	@Override
	public boolean isShowAdmobBannerAdOnImagePage() {
		return true;
	}
	
	@Override
	public String getAdmobUnitId() {
		return AdmobUnitId;
	}
	
	/**
	 * 图片配置文件名
	 */
	@Override
	public String getDefaultWallpaperCFGFile() {
		// Name of the bundled default wallpaper config file; this is the only config-file getter
		// here that is not null.
		return "basewallpaper_me_miberio_wallpaper_christmaswallpaper02_101_default_0.txt";
	}

	/**
	 * 铃声配置文件名
	 */
	@Override
	public String getDefaultRingtoneCFGFile() {
		// Null here and in the other config-file getters means no default file is supplied for
		// that feature.
		return null;
	}

	/**
	 * 动态广告配置文件名
	 */
	@Override
	public String getDefaultAdsCFGFile() {
		return null;
	}

	/**
	 * 更多应用配置文件名
	 */
	@Override
	public String getDefaultMoreAppsCFGFile() {
		return null;
	}

	@Override
	public boolean isShowCatalog() {
		return false;
	}


	@Override
	public int getBackGroundId() {
		// Drawable resource id for the background, resolved through the generated R class of the
		// imported package.
		return R.drawable.bg;
	}

	@Override
	public String getDefaultWallpaperCatalogCFGFile() {
		return null;
	}

	@Override
	public String getDefaultRingtoneCatalogCFGFile() {
		
		return null;
	}
}
