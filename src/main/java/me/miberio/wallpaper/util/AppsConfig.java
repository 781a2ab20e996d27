/*
 * Declares the per-app settings the wallpaper app reads: default configuration file names for
 * wallpapers, ringtones, ads and app recommendations, whether the catalog and more-apps screens
 * appear, a background image id, an AdMob unit id, and separate on/off switches for each AdMob and
 * ChartBoot ad placement on the home and image pages.
 */
package me.miberio.wallpaper.util;

public interface AppsConfig {

	/**
	 * 默认的壁纸配置文件
	 */
	public String getDefaultWallpaperCFGFile();

	/**
	 * 默认的壁纸分类配置文件
	 */
	public String getDefaultWallpaperCatalogCFGFile();

	/**
	 * 默认的铃声配置文件
	 */
	public String getDefaultRingtoneCFGFile();

	/**
	 * 默认的铃声分类配置文件
	 */
	public String getDefaultRingtoneCatalogCFGFile();

	/**
	 * 默认的广告配置文件
	 */
	public String getDefaultAdsCFGFile();

	/**
	 * 默认的应用推荐配置文件
	 */
	public String getDefaultMoreAppsCFGFile();

	/**
	 * 是否显示分类
	 */
	public boolean isShowCatalog();
	
	public boolean isShowMoreApps();
	
	/**
	 * Returns an Android resource id; the implementation shown returns a drawable from R.
	 */
	public int getBackGroundId();
	
	public String getAdmobUnitId();
	
	/**
	 * Each placement flag is independent, so home page and image page are switched separately for
	 * banners and interstitials.
	 */
	public boolean isShowAdmobBannerAdOnHomePage();
	public boolean isShowAdmobBannerAdOnImagePage();
	public boolean isShowAdmobInterstitialOnHomePage();
	public boolean isShowAdmobInterstitialOnImagePage();
	
	public boolean isShowChartBootAds();
	public boolean isShowChartBootSplashAdPromptAds();
	public boolean isShowChartBootQuitAdPromptAds();
	public boolean isShowChartBootBannerAdsOnHomepage();
	public boolean isShowChartBootBannerAdsOnImagepage();
	public boolean isShowChartBootInterstitialOnHomePage();
	public boolean isShowChartBootInterstitialOnImagePage();
	
	/**
	 * String的Session Key
	 */
	public static final String IMAGESCONFIG_SESSION_KEY = "IMAGESCONFIG_SESSION_KEY";

}
