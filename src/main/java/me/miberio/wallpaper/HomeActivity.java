package me.miberio.wallpaper;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zenridex.plugin.moreapps.LoadMoreAppsInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvenia.advertising.CyveNiaAdRequest;
import com.cyvenia.advertising.CyveNiaAdvertising;
import com.cyvenia.advertising.CyveNiaBannerAdView;
import com.cyvenia.advertising.CyveNiaInterstitialAd;
import com.cyvenia.adview.AdPrompt;

import me.miberio.json.MoreAppsListRespJsonObj;
import me.miberio.wallpaper.adapter.FragmentTabPager;
import me.miberio.wallpaper.util.AppsConfig;
import me.miberio.wallpaper.util.AppsSession;
import me.miberio.wallpaper.util.HDWallpapersConfig;
import me.miberio.wallpaper.view.CategoriesFragment;
import me.miberio.wallpaper.view.FeaturedFragment;
import me.miberio.wallpaper.view.MoreAppsListFragment;
import me.miberio.wallpaper.view.PopularFragment;
import me.miberio.wallpaper.view.RencentFragment;
import me.miberio.wallpapers.R;

public class HomeActivity extends SherlockFragmentActivity {
	/**
	 * Binds action-bar tabs to pager pages, so the order of addTab calls is the page order used by
	 * setCurrentItem below.
	 */
	private FragmentTabPager mFragmentTabPager;
    private ViewPager mViewPager;
    private AdView mAdView;
	private InterstitialAd mInterstitial;
	private AppsConfig appsConfig;
	/**
	 * Stays null unless the more-apps flag is on, and the More Apps tab is added only when it
	 * holds a non-empty list.
	 */
	private MoreAppsListRespJsonObj moreAppsListRespJsonObj;
	private static final String TAG = "HomeActivity";
	private CyveNiaBannerAdView tBannerAdView;
	/**
	 * Each fragment's arguments get a "Tab n" label under this key, while the visible tab text
	 * comes from string resources.
	 */
	private static String EXTRA_TITLE = "extra_title";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Create View.");
		setContentView(R.layout.activity_home);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mFragmentTabPager = new FragmentTabPager(this, mViewPager);
		ActionBar ab = getSupportActionBar();
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// The session may hold no config, for example when this screen is reached without one
		// being stored, so a default config is built here.
		appsConfig = (AppsConfig) AppsSession.getSession().get(AppsConfig.IMAGESCONFIG_SESSION_KEY);
		if(appsConfig==null){
			appsConfig = new HDWallpapersConfig();
		}
		
		if(appsConfig.isShowMoreApps()){
			moreAppsListRespJsonObj = LoadMoreAppsInfo.getMoreAppsListRespJsonObj(LoadMoreAppsInfo.getInstance(this).getLocalFileString());			
		}

		Bundle b;
		// A new Bundle is made for every tab so that no two fragments share one arguments object.
		if (appsConfig.isShowCatalog()) {
			b = new Bundle();
			b.putString(EXTRA_TITLE, "Tab 1");
			mFragmentTabPager.addTab(ab.newTab().setText(R.string.title_categories),
					CategoriesFragment.class, b);
		}

		b = new Bundle();
		b.putString(EXTRA_TITLE, "Tab 2");
		mFragmentTabPager.addTab(ab.newTab().setText(R.string.title_featured),
				FeaturedFragment.class, b);

		b = new Bundle();
		b.putString(EXTRA_TITLE, "Tab 3");
		mFragmentTabPager.addTab(ab.newTab().setText(R.string.title_popular), PopularFragment.class, b);

		b = new Bundle();
		b.putString(EXTRA_TITLE, "Tab 4");
		mFragmentTabPager.addTab(ab.newTab().setText(R.string.title_recent), RencentFragment.class, b);

		// All four checks are needed: the flag, a parsed response, a present list and at least one
		// entry, otherwise an empty tab would appear.
		if(appsConfig.isShowMoreApps() && moreAppsListRespJsonObj!=null && moreAppsListRespJsonObj.getMoreAppsJsonObj()!=null && moreAppsListRespJsonObj.getMoreAppsJsonObj().size()>0){
			b = new Bundle();
			b.putString(EXTRA_TITLE, "Tab 5");
			mFragmentTabPager.addTab(ab.newTab().setText(R.string.title_moreapps), MoreAppsListFragment.class, b);			
		}

        // Keeps up to three pages on each side alive. Example: with five tabs and Featured at
        // index 1, pages 0 to 4 all lie within 3 of it and stay in memory.
        mViewPager.setOffscreenPageLimit(3);
        // Featured is at index 1 when a Categories tab comes first and at index 0 otherwise.
        if (appsConfig.isShowCatalog()) {
            mViewPager.setCurrentItem(1, true);
        }else{
            mViewPager.setCurrentItem(0, true);
        }
        // Each ad flag is checked on its own, so banners and interstitials from both SDKs may all
        // start in the same onCreate.
        if(appsConfig.isShowAdmobBannerAdOnHomePage()){
        	showAdmobBanner();
        }
        if(appsConfig.isShowAdmobInterstitialOnHomePage()){
        	showAdmobInterstitial();
        }
        if(appsConfig.isShowChartBootBannerAdsOnHomepage()){
        	showChartBootBanner();
        }
        if(appsConfig.isShowChartBootInterstitialOnHomePage()){
        	showChartBootInterstitial();
        }
    }
	
	/**
	 * Builds the banner in code and appends it full-width as the last child of actwpmainLine. It
	 * uses the same unit id as the AdMob interstitial.
	 */
	protected void showAdmobBanner(){
		mAdView = new AdView(this);
        mAdView.setAdUnitId(appsConfig.getAdmobUnitId());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdListener(new HomeAdmobAdListener());
        LinearLayout layout = (LinearLayout) findViewById(R.id.actwpmainLine);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
               LinearLayout.LayoutParams.MATCH_PARENT,
               LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(mAdView, params);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
	}
	
	protected void showAdmobInterstitial(){
		Log.d(TAG, "start show admob intersititial");
		mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(appsConfig.getAdmobUnitId());
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest2);
        if (mInterstitial.isLoaded()) {
        	Log.d(TAG, "show admob intersititial");
        	mInterstitial.show();
        }
	}
	
	protected void showChartbootAdprompt(){
		AdPrompt adprompt = new AdPrompt(this, "");
		adprompt.showAdPrompt();
	}
	
	
	/**
	 * Requests CyveNia banner ads into the chartBootHomeBannerAd view. The view is given a
	 * transparent background and made visible only here.
	 */
	protected void showChartBootBanner(){
		Log.d(TAG, "Show chart boot banner.");
		tBannerAdView = (CyveNiaBannerAdView) this.findViewById(R.id.chartBootHomeBannerAd);
		tBannerAdView.setBackgroundColor(Color.TRANSPARENT);
		tBannerAdView.getBackground().setAlpha(2);
		tBannerAdView.setVisibility(View.VISIBLE);
		// The request is built from the zone id with test mode off, so live ads are requested.
		CyveNiaAdRequest request = CyveNiaAdvertising.get().getAdRequestBuilder("YOUR_CYVENIA_ZONE_ID").setTestMode(false).getCyveNiaAdRequest();
		// Every callback only logs, so a banner error leaves the visible view in place with
		// nothing else done.
		tBannerAdView.setListener(new CyveNiaBannerAdView.BannerAdListener() {

			@Override
			public void onReceiveBannerAd(CyveNiaBannerAdView ad) {
				Log.d(TAG, "Banner onReceiveBannerAd");
			}

			@Override
			public void onBannerAdError(CyveNiaBannerAdView ad, String errorMsg) {
				Log.d(TAG, "Banner onBannerAdError: " + errorMsg);
			}

			@Override
			public void onBannerAdFullscreen(CyveNiaBannerAdView ad) {
				Log.d(TAG, "Banner onBannerAdFullscreen");
			}

			@Override
			public void onBannerAdDismissFullscreen(CyveNiaBannerAdView ad) {
				Log.d(TAG, "Banner onBannerAdDismissFullscreen");
			}

			@Override
			public void onBannerAdLeaveApplication(CyveNiaBannerAdView ad) {
				Log.d(TAG, "Banner onBannerAdLeaveApplication");
			}
			
		});
		// Requesting starts only after the listener is set, so the first receive or error callback
		// is not missed.
		tBannerAdView.startRequestingAds(request);
	}
	
	protected void showChartBootInterstitial(){
		// Unlike the banner request, this builder sets no test mode.
		CyveNiaAdRequest request = CyveNiaAdvertising.get().getAdRequestBuilder("YOUR_CYVENIA_ZONE_ID").getCyveNiaAdRequest();
		CyveNiaInterstitialAd interstitialAd = CyveNiaAdvertising.get().getInterstitialAd(this, request);
		interstitialAd.setListener(new CyveNiaInterstitialAd.CyveNiaInterstitialAdListener() {
			@Override
			public void interstitialDidLoad(CyveNiaInterstitialAd interstitial) {
				Log.d(TAG, "Interstitial Did Load");
				// The interstitial is shown from the load callback, so it appears as soon as
				// loading ends rather than at a chosen point.
				interstitial.show();
			}

			@Override
			public void interstitialDidClose(CyveNiaInterstitialAd interstitial) {
				Log.d(TAG, "Interstitial Did Close");
			}

			@Override
			public void interstitialDidFail(CyveNiaInterstitialAd interstitial, String errorMessage) {
				Log.d(TAG, "Interstitial Did Fail: " + errorMessage);
			}

			@Override
			public void interstitialActionWillLeaveApplication(CyveNiaInterstitialAd interstitial) {
				Log.d(TAG, "Interstitial Will Leave App");
			}
		});
		// load is called after setListener so that interstitialDidLoad reaches the listener that
		// shows the ad.
		interstitialAd.load();
	}
	
	 @Override
	    protected void onPause() {
	       // mAdView stays null when the AdMob banner flag is off, which is why every lifecycle
	       // override checks it first.
	       if(mAdView!=null){
	    	   mAdView.pause();	    	   
	       }
	        super.onPause();
	    }

	    /** Called when returning to the activity */
	    @Override
	    protected void onResume() {
	        super.onResume();
	        if(mAdView!=null){
	        	mAdView.resume();
	        }
	    }

	    /** Called before the activity is destroyed */
	    @Override
	    protected void onDestroy() {
	        if(mAdView!=null){
	        	mAdView.destroy();
	        }
	        super.onDestroy();
	    }
	    
	    /**
	     * Every override here only calls super, so the banner behaves exactly as it would with a
	     * plain AdListener.
	     */
	    private class HomeAdmobAdListener extends AdListener{
	        @Override
	        public void onAdClosed() {
	        	super.onAdClosed();
	        }
	        
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        	super.onAdFailedToLoad(errorCode);
	        }
	        
	        @Override
	        public void onAdLeftApplication() {
	        	super.onAdLeftApplication();
	        }
	        
	        @Override
	        public void onAdLoaded() {
	        	super.onAdLoaded();
	        }
	        
	        @Override
	        public void onAdOpened() {
	        	super.onAdOpened();
	        }
	    	
	    }

}
