/*
 * Shows a swipeable pager of wallpapers read from the local database, lets the user save the
 * current one to DEFAULT_DIR and then set it as the device wallpaper, and shows ads as AppsConfig
 * allows. onCreate reads the start page and source from saved state or intent extras, runs init to
 * fill imageList, and builds the pager. MyPageChangeListener keeps imageObj, imageName and
 * mIsDownloaded in step with the visible page. The download button calls downloading while no file
 * exists, which saves the image through SyncImageLoadingListener. Once the file exists it calls
 * setwallpaper, which either streams the file straight to WallpaperManager or sends a temp copy to
 * CropImage and applies the result in onActivityResult.
 */
package me.miberio.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cyvenia.advertising.CyveNiaAdRequest;
import com.cyvenia.advertising.CyveNiaAdvertising;
import com.cyvenia.advertising.CyveNiaBannerAdView;
import com.cyvenia.advertising.CyveNiaInterstitialAd;
import com.cyvenia.adview.AdPrompt;

import eu.janmuller.android.simplecropimage.CropImage;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import me.miberio.base.BaseActivity;
import me.miberio.base.Constants;
import me.miberio.constants.ImgUrlCreator;
import me.miberio.custom.view.DownloadButton;
import me.miberio.wallpaper.adapter.ImagePagerAdapter;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpaper.util.AppsConfig;
import me.miberio.wallpaper.util.AppsSession;
import me.miberio.wallpaper.util.HDWallpapersConfig;
import me.miberio.wallpaper.util.ImageUtil;
import me.miberio.wallpapers.R;

public class ImagePagerActivity extends BaseActivity {
	private static String TAG = "ImagePagerActivity";

	/**
	 * Intent extra holding the index of the first page to show; onCreate reads it with a default
	 * of 0.
	 */
	public static final String POSITION_KEY = "position_key";

	/**
	 * Catalog id used as the categoryId filter, but only when the FROM_KEY extra equals
	 * Constants.FROM_CAT.
	 */
	public static final String CATALOGID_KEY = "CATALOGID_KEY";

	/**
	 * Intent extra whose value picks which query init runs.
	 */
	public static final String FROM_KEY = "From_KEY";

	/**
	 * Saved-state keys; when present they take precedence over the intent extras, so a recreated
	 * activity reopens on the page that was showing.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";
	private static final String STATE_CATALOG = "STATE_CATALOG";
	private static final String STATE_FROM = "STATE_FROM";

	private static final String DEFAULT_DIR = Constants.DEFAULT_DIR;
	/**
	 * Filled by init; its order defines page indices for both the adapter and
	 * MyPageChangeListener.
	 */
	private List<BaseWallpaperModel> imageList;

	/**
	 * True when the file for the current image exists in DEFAULT_DIR; it decides what a
	 * download-button click does and how the button draws.
	 */
	private boolean mIsDownloaded = false;
	ViewPager pager;

	private BaseWallpaperModel imageObj;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private TextView headerTxt;
	private TextView setProgressTxt;
	private RatingBar ratingBarView;

	private SmoothProgressBar gplusSmoothProgressBar;
	private DownloadButton downloadButtonView;
	private AdView mAdView;
	private CyveNiaBannerAdView tBannerAdView;

	private InterstitialAd mInterstitial;

	private String catalogId = "";

	private String fromKey = "";

	private AppsConfig appsConfig;

	/**
	 * File name (strId + ".jpg") that setwallpaper reads from DEFAULT_DIR and that the download
	 * listener compares against to see if the page changed.
	 */
	private String imageName = "";
	/**
	 * Counts page selections since creation and is never reset.
	 */
	private int counter = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);
		// Falls back to HDWallpapersConfig when the session holds no config, so appsConfig is
		// non-null for the ad checks below.
		appsConfig = (AppsConfig)AppsSession.getSession().get(AppsConfig.IMAGESCONFIG_SESSION_KEY);
		
		if(null==appsConfig){
			appsConfig = new HDWallpapersConfig();
		}

		Bundle bundle = getIntent().getExtras();
		int pagerPosition = bundle.getInt(POSITION_KEY, 0);
		catalogId = bundle.getString(CATALOGID_KEY);
		fromKey = bundle.getString(FROM_KEY);

		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
			catalogId = savedInstanceState.getString(STATE_CATALOG);
			fromKey = savedInstanceState.getString(STATE_FROM);
		}

		// Must run before the image lookup and adapter creation, since both read imageList.
		init(catalogId, fromKey);

		// Set the selected image object
		if (null != imageList && !imageList.isEmpty()) {
			// pagerPosition is used directly as a list index, so it must lie within the list
			// returned by init.
			imageObj = imageList.get(pagerPosition);
		} else {
			// With an empty list a blank model is used, so the strId and stars reads below still
			// have an object.
			imageObj = new BaseWallpaperModel();
		}

		pager = (ViewPager) findViewById(R.id.imagepager);

		final ImageView homeImageView = (ImageView) findViewById(R.id.home_button);
		homeImageView.setOnClickListener(new MyClickListener());
		final ImageView shareImageView = (ImageView) findViewById(R.id.shareImage);
		shareImageView.setOnClickListener(new MyClickListener());

		ratingBarView = (RatingBar) findViewById(R.id.ratingBar);

		gplusSmoothProgressBar = ((SmoothProgressBar) findViewById(R.id.google_plus));

		downloadButtonView = (DownloadButton) findViewById(R.id.downloadbutton);
		downloadButtonView.setOnClickListener(new MyClickListener());

		if (null != imageObj) {
			ratingBarView.setRating(imageObj.stars);
		}

		// Same naming as downloading and onPageSelected: strId "42" maps to DEFAULT_DIR +
		// "42.jpg".
		File sdcardTempFile = new File(DEFAULT_DIR + imageObj.strId + ".jpg");

		if (!sdcardTempFile.exists()) {
			mIsDownloaded = false;
			setDownloadButtonView();
		} else {
			mIsDownloaded = true;
			// imageName is set here only when the file exists; otherwise downloading sets it
			// before the first save.
			imageName = imageObj.strId + ".jpg";
			setDownloadButtonView();

		}

		// The adapter is attached before setCurrentItem, so the restored position refers to the
		// freshly queried list.
		pager.setAdapter(new ImagePagerAdapter(this, imageList));
		pager.setOnPageChangeListener(new MyPageChangeListener());

		pager.setCurrentItem(pagerPosition);

		// Each ad type is switched independently by the config, so any combination of the four may
		// run.
		if (appsConfig.isShowChartBootBannerAdsOnHomepage()) {
			showChartBootBanner();
		}
		
		if (appsConfig.isShowChartBootInterstitialOnHomePage()) {
			showChartBootInterstitial();
		}
		
		if (appsConfig.isShowAdmobBannerAdOnImagePage()) {
			showAdmobBanner();
		}
		if (appsConfig.isShowAdmobInterstitialOnImagePage()) {
			showAdmobInterstitial();
		}

	}

	/**
	 * Appends a banner to the page layout. Once mAdView is non-null, onPause, onResume and
	 * onDestroy forward their lifecycle calls to it.
	 */
	protected void showAdmobBanner() {
		// Create the adView
		mAdView = new AdView(this);
		mAdView.setAdUnitId(appsConfig.getAdmobUnitId());
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdListener(new ImagePagerAdListener());

		LinearLayout layout = (LinearLayout) findViewById(R.id.linerlayoutImagePager);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layout.addView(mAdView, params);

		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);

	}

	/**
	 * Builds and requests an interstitial, then shows it only if isLoaded already returns true at
	 * that check. It is also called from onPageSelected.
	 */
	protected void showAdmobInterstitial() {

		Log.d(TAG, "show admob intersititial");

		// Create the interstitialView and set the ad unit ID.
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(appsConfig.getAdmobUnitId());

		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ads into Interstitial Ads
		mInterstitial.loadAd(adRequest);

		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}

	}

	protected void showChartbootAdprompt() {
		AdPrompt adprompt = new AdPrompt(this, "");
		adprompt.showAdPrompt();
	}

	/**
	 * Makes the banner view declared in the layout visible and starts requests on it; the listener
	 * only logs each callback.
	 */
	protected void showChartBootBanner() {
		Log.d(TAG, "Show chart boot banner.");
		tBannerAdView = (CyveNiaBannerAdView) findViewById(R.id.chartBootHomeBannerAd);

		tBannerAdView.setBackgroundColor(Color.TRANSPARENT);
		tBannerAdView.getBackground().setAlpha(2);
		tBannerAdView.setVisibility(View.VISIBLE);

		// Get a CyveNia generated Ad Request using the CyveNia Advertising Network
		// Setup.
		CyveNiaAdRequest request = CyveNiaAdvertising.get().getAdRequestBuilder("YOUR_CYVENIA_ZONE_ID")
				.getCyveNiaAdRequest();

		tBannerAdView.setListener(new CyveNiaBannerAdView.BannerAdListener() {

			@Override
			public void onReceiveBannerAd(CyveNiaBannerAdView ad) {
				Log.d(TAG, "Banner onReceiveBannerAd");
			}

			@Override
			public void onBannerAdLeaveApplication(CyveNiaBannerAdView ad) {
				Log.d(TAG, "Banner onBannerAdLeaveApplication");
			}

			@Override
			public void onBannerAdFullscreen(CyveNiaBannerAdView ad) {
				Log.d(TAG, "Banner onBannerAdFullscreen");
			}

			@Override
			public void onBannerAdError(CyveNiaBannerAdView ad, String errorMsg) {
				Log.d(TAG, "Banner onBannerAdError: " + errorMsg);
			}

			@Override
			public void onBannerAdDismissFullscreen(CyveNiaBannerAdView ad) {
				Log.d(TAG, "Banner onBannerAdDismissFullscreen");
			}
		});

		// Configure the AdView to start requesting ads.
		tBannerAdView.startRequestingAds(request);
	}

	/**
	 * Unlike the AdMob interstitial, this one is shown from interstitialDidLoad whenever loading
	 * finishes.
	 */
	protected void showChartBootInterstitial() {

		// Get a CyveNia generated Ad Request using the CyveNia Advertising Network
		// Setup.
		CyveNiaAdRequest request = CyveNiaAdvertising.get().getAdRequestBuilder("YOUR_CYVENIA_ZONE_ID")
				.getCyveNiaAdRequest();
		CyveNiaInterstitialAd interstitialAd = CyveNiaAdvertising.get().getInterstitialAd(this, request);
		interstitialAd.setListener(new CyveNiaInterstitialAd.CyveNiaInterstitialAdListener() {
			public void interstitialDidLoad(CyveNiaInterstitialAd ad) {
				Log.d(TAG, "Interstitial Did Load");
				ad.show();
			}

			public void interstitialDidClose(CyveNiaInterstitialAd ad) {
				Log.d(TAG, "Interstitial Did Close");
			}

			public void interstitialDidFail(CyveNiaInterstitialAd ad, String errorMsg) {
				Log.d(TAG, "Interstitial Did Fail: " + errorMsg);
			}

			public void interstitialActionWillLeaveApplication(CyveNiaInterstitialAd ad) {
				Log.d(TAG, "Interstitial Will Leave App");
			}
		});

		// Make request for the interstitial ad
		interstitialAd.load();
	}

	/**
	 * Pushes mIsDownloaded into the custom button and asks for a redraw. It is called after each
	 * change to that flag.
	 */
	private void setDownloadButtonView() {
		downloadButtonView.setmIsDownloaded(mIsDownloaded);
		downloadButtonView.postInvalidate();
		downloadButtonView.refreshDrawableState();
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	private void setGplusSmoothProgressBar(int isShow) {
		gplusSmoothProgressBar.setVisibility(isShow);
	}

	/**
	 * One listener class serves the home, download and share buttons, dispatching on view id; the
	 * share case does nothing.
	 */
	private class MyClickListener implements View.OnClickListener {
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.home_button: {

				openActivity(HomeActivity.class);
				break;
			}

			case R.id.downloadbutton: {
				// The same button either saves the image or applies it, depending on whether the
				// file is already on disk.
				if (mIsDownloaded) {
					setwallpaper();
				} else {
					downloading();
				}
				break;
			}

			case R.id.shareImage: {
				break;
			}
			}
		}

	}

	/**
	 * Keeps the shared page state (imageObj, imageName, mIsDownloaded, rating) in step with the
	 * page the user lands on.
	 */
	public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {

			Log.d(TAG, "onPageSelected is invoked.position=" + position);
			imageObj = imageList.get(position);

			ratingBarView.setRating(imageObj.stars);
			// Get the imageName
			imageName = imageObj.strId + ".jpg";

			File sdcardTempFile = new File(DEFAULT_DIR + imageObj.strId + ".jpg");

			// Hides the progress bar on every page change, even if a download started on an
			// earlier page is still running.
			setGplusSmoothProgressBar(View.GONE);
			if (!sdcardTempFile.exists()) {
				mIsDownloaded = false;
				setDownloadButtonView();
			} else {
				mIsDownloaded = true;
				setDownloadButtonView();
			}

			counter++;

			// Because counter only grows, this matches once: on the 18th selection the
			// interstitial is requested, and never again in this activity.
			if (counter == 18 && appsConfig.isShowAdmobInterstitialOnImagePage()) {
				showAdmobInterstitial();

			}

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Empty
		}

		public void onPageScrollStateChanged(int state) {
			Log.d(TAG, "onPageScrollStateChanged is invoked.state=" + state);
		}
	}

	/**
	 * Builds one query per source key, each sorted by orderlist ascending; the flag columns are
	 * compared with the string "yes". For FROM_CAT the rows are those whose categoryId equals
	 * catalogId.
	 */
	protected void init(String catalogId, final String from) {

		From fm = null;
		if (Constants.FROM_CAT.equals(from)) {
			fm = new Select().from(BaseWallpaperModel.class).where("categoryId = ?", catalogId).orderBy(" orderlist ASC");
		} else if (Constants.FROM_FEATURED.equals(from)) {
			fm = new Select().from(BaseWallpaperModel.class).where("isBest = ?", "yes").orderBy(" orderlist ASC");
		} else if (Constants.FROM_POPULAR.equals(from)) {
			fm = new Select().from(BaseWallpaperModel.class).where("isHot = ?", "yes").orderBy(" orderlist ASC");
		} else if (Constants.FROM_RECENT.equals(from)) {
			fm = new Select().from(BaseWallpaperModel.class).where("isNew = ?", "yes").orderBy(" orderlist ASC");
		}
		imageList = fm.execute();

	}

	/**
	 * Stores exactly the three values onCreate reads back from saved state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
		outState.putString(STATE_CATALOG, catalogId);
		outState.putString(STATE_FROM, fromKey);
	}

	/**
	 * Sets imageName before the listener is built, because the listener captures it as its target
	 * file name. It creates DEFAULT_DIR if needed and starts an asynchronous load. Only exceptions
	 * thrown while starting reach the catch block; later failures arrive through the listener
	 * callbacks.
	 */
	private void downloading() {
		try {

			// The first argument 0 is passed as is to ImgUrlCreator along with the model's url.
			String imgURL = ImgUrlCreator.getImgURL(0, imageObj.url);
			imageName = imageObj.strId + ".jpg";

			File cacheDir = new File(DEFAULT_DIR);

			// Make sure we have all the needed folders in SD card
			if (!cacheDir.exists() && !cacheDir.isDirectory()) {
				// Create the needed folders
				cacheDir.mkdirs();
			}

			SyncImageLoadingListener listener = new SyncImageLoadingListener();

			imageLoader.loadImage(imgURL, listener);

		} catch (Exception e) {
			Log.e(TAG, "Cannot download the image!" + e.getMessage());
			Toast.makeText(ImagePagerActivity.this, R.string.set_wallpaper_failed, Toast.LENGTH_SHORT).show();
			mIsDownloaded = false;
			setDownloadButtonView();
			setGplusSmoothProgressBar(View.GONE);
			e.printStackTrace();
		}
	}

	/**
	 * Reads the saved file for the current page. If it is gone, the flag is cleared and the user
	 * is told to download again. Models whose isFit is "yes" (any case) go straight to
	 * WallpaperManager; the rest go through CropImage.
	 */
	private void setwallpaper() {

		try {
			// Load the downloaded image from SD card
			File cachedImage = new File(DEFAULT_DIR + imageName);
			InputStream is = null;

			if (cachedImage.exists()) {
				is = new FileInputStream(cachedImage);
				Log.d(TAG, "Load image from cache!");
			} else {
				mIsDownloaded = false;
				setDownloadButtonView();
				Toast.makeText(ImagePagerActivity.this, R.string.set_wallpaper_failed_redownload, Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if ("yes".equalsIgnoreCase(imageObj.isFit)) {
				try {
					WallpaperManager wpm = WallpaperManager.getInstance(ImagePagerActivity.this);
					wpm.setStream(is);
					Toast.makeText(ImagePagerActivity.this, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(ImagePagerActivity.this, R.string.set_wallpaper_failed, Toast.LENGTH_SHORT).show();
				}
				is.close();
			} else {
				// The copy is always written to the same temp file and overwritten each time.
				// onActivityResult decodes the path the crop screen returns.
				sdcardTempFile = new File(DEFAULT_DIR, "tmp_pic.jpg");

				Display mDisplay = ImagePagerActivity.this.getWindowManager().getDefaultDisplay();
				DisplayMetrics mDisplayMetrics = new DisplayMetrics();
				mDisplay.getMetrics(mDisplayMetrics);
				int mDisplayHeight = mDisplayMetrics.heightPixels;
				int mDisplayWidth = mDisplayMetrics.widthPixels;

				// The names are crossed: on a 1080x1920 display wallpaper_width becomes 1920 and
				// wallpaper_height becomes 2160, so the crop below asks for a 2160 by 1920 output.
				int wallpaper_width = mDisplayHeight;
				int wallpaper_height = mDisplayWidth * 2;

				FileOutputStream f = new FileOutputStream(sdcardTempFile);
				// copyStream leaves both streams open, so they are closed here after the copy,
				// even when it fails.
				try {
					copyStream(is, f);
				} finally {
					f.close();
					is.close();
				}

				Intent crop = new Intent(ImagePagerActivity.this, CropImage.class);
				crop.putExtra("image-path", sdcardTempFile.getAbsolutePath());
				crop.putExtra("scale", true);

				crop.putExtra("aspectX", wallpaper_height);
				crop.putExtra("aspectY", wallpaper_width);
				crop.putExtra("outputX", wallpaper_height);
				crop.putExtra("outputY", wallpaper_width);

				// The result arrives in onActivityResult, which does not check the request code.
				startActivityForResult(crop, PICK_FROM_FILE);
			}
		} catch (Exception e) {
			Log.e(TAG, "ERROR" + e.getMessage());
			Toast.makeText(ImagePagerActivity.this, R.string.set_wallpaper_failed, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Request code for the CropImage activity.
	 */
	private static final int PICK_FROM_FILE = 3;
	/**
	 * Assigned in setwallpaper just before the copy; onActivityResult uses the path returned by
	 * the crop screen, not this field.
	 */
	private File sdcardTempFile;

	/**
	 * Acts only on RESULT_OK: it decodes the returned path into a Bitmap and sets it as the
	 * wallpaper. A null path returns early, which also skips the super call at the end.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {
			Log.d(TAG, "ResultOK");
			try {

				String path = data.getStringExtra("image-path");

				if (path == null) {

					return;
				}

				Bitmap bmp = BitmapFactory.decodeFile(path);

				WallpaperManager mWpm = WallpaperManager.getInstance(ImagePagerActivity.this);
				mWpm.setBitmap(bmp);

				Toast.makeText(ImagePagerActivity.this, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				Toast.makeText(ImagePagerActivity.this, R.string.set_wallpaper_failed, Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. It writes only bytesRead bytes each time,
	 * so a short final chunk is not padded. It neither flushes nor closes either stream.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Created once per download. Its callbacks update the activity's shared flag, button and
	 * progress bar.
	 */
	private class SyncImageLoadingListener extends SimpleImageLoadingListener {

		private Bitmap loadedImage;

		// The page that started the download; the user may swipe to another before it completes.
		private final String fileName = imageName;

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			this.loadedImage = loadedImage;

			// SaveOriginalImage so we can use this to set wallpaper.
			ImageUtil.saveImage(Constants.DEFAULT_DIR + fileName, loadedImage);
			if (fileName.equals(imageName)) {
				mIsDownloaded = true;
			}

			setDownloadButtonView();
			setGplusSmoothProgressBar(View.GONE);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

			mIsDownloaded = false;
			setDownloadButtonView();
			setGplusSmoothProgressBar(View.GONE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			mIsDownloaded = false;
			setDownloadButtonView();
			setGplusSmoothProgressBar(View.GONE);
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			mIsDownloaded = false;
			setDownloadButtonView();
			setGplusSmoothProgressBar(View.VISIBLE);
		}
	}

	/**
	 * Destroys the banner before the activity is torn down; mAdView is null when the banner was
	 * never created.
	 */
	@Override
	public void onDestroy() {
		Log.d(TAG, "The onDestroy is called!");
		if (mAdView != null) {
			mAdView.destroy();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mAdView != null) {
			mAdView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/**
	 * Each override only calls the AdListener superclass, so banner events trigger no action here.
	 */
	private class ImagePagerAdListener extends AdListener {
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
