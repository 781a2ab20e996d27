/*
 * Supplies fixed answers to AppsConfig for the HD wallpapers app. Every default configuration file
 * getter returns null. Catalog and more-apps screens are enabled and the background is a bundled
 * drawable. All AdMob placements are off. ChartBoot is on, with banners and interstitials on both
 * pages and its splash and quit prompts off.
 */
package me.miberio.wallpaper.util;

import me.miberio.wallpapers.R;

public class HDWallpapersConfig implements AppsConfig {
	
	/**
	 * getAdmobUnitId returns this value even though every AdMob placement flag below is false.
	 */
	private static final String defaultAdUnitId = "ca-app-pub-3940256099942544/6300978111";//Test Ad Unit id
	
	@Override
	public String getDefaultWallpaperCFGFile() {
		// Null here means no default file name is configured, so any caller reading it has to
		// handle null.
		return null;
	}

	@Override
	public String getDefaultWallpaperCatalogCFGFile() {
		return null;
	}

	@Override
	public String getDefaultRingtoneCFGFile() {
		return null;
	}

	@Override
	public String getDefaultRingtoneCatalogCFGFile() {
		return null;
	}

	@Override
	public String getDefaultAdsCFGFile() {
		return null;
	}

	@Override
	public String getDefaultMoreAppsCFGFile() {
		return null;
	}

	@Override
	public boolean isShowCatalog() {
		return true;
	}

	@Override
	public boolean isShowMoreApps() {
		return true;
	}

	@Override
	public int getBackGroundId() {
		return R.drawable.vladstudio;
	}

	@Override
	public String getAdmobUnitId() {
		return defaultAdUnitId;
	}

	@Override
	public boolean isShowAdmobBannerAdOnHomePage() {
		return false;
	}

	@Override
	public boolean isShowAdmobBannerAdOnImagePage() {
		return false;
	}

	@Override
	public boolean isShowAdmobInterstitialOnImagePage() {
		return false;
	}

	@Override
	public boolean isShowAdmobInterstitialOnHomePage() {
		return false;
	}

	@Override
	public boolean isShowChartBootAds() {
		// The ChartBoot flags turned on here are its home and image page banners and
		// interstitials; the splash and quit prompt flags below stay false.
		return true;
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
		return true;
	}

	@Override
	public boolean isShowChartBootBannerAdsOnImagepage() {
		return true;
	}

	@Override
	public boolean isShowChartBootInterstitialOnImagePage() {
		return true;
	}

	@Override
	public boolean isShowChartBootInterstitialOnHomePage() {
		return true;
	}

}
