/*
 * Supplies ViewPager pages, one per wallpaper record. Each page is a zoomable PhotoView whose
 * image is fetched through the shared Universal Image Loader singleton. instantiateItem inflates
 * the page layout, starts an asynchronous load of the record's url as rewritten by ImgUrlCreator,
 * and adds the page to the container, while a loading listener shows and hides the page's spinner.
 * The inflated page view itself is the page key, so isViewFromObject and destroyItem work on it
 * directly. No adapter state is saved or restored.
 */
package me.miberio.wallpaper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import me.miberio.constants.ImgUrlCreator;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpapers.R;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter {
	private static String TAG = "ImagePagerAdapter";
	private List<BaseWallpaperModel> imageList;
	private Context mContext;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	String url = "";
	String bak_url = "";
	
	private String imageId = "";
	private String imageName = "";

	public ImagePagerAdapter(Context c, List<BaseWallpaperModel> baseWallpaperModels) {
		// A null list becomes an empty one, so getCount returns 0 instead of throwing; a non-null
		// list is kept by reference, not copied.
		imageList = baseWallpaperModels == null ? new ArrayList<BaseWallpaperModel>() : baseWallpaperModels;
		mContext = c;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		
		// Inflated with no parent; the view is attached to the pager container only at the end of
		// this method.
		View viewImagePagerItem = View.inflate(mContext, R.layout.image_pager_item, null);
		PhotoView imageView = (PhotoView) viewImagePagerItem.findViewById(R.id.singleimage);
		final ProgressBar spinner = (ProgressBar) viewImagePagerItem.findViewById(R.id.progress);
		// Starts hidden; the listener below makes it visible only once loading begins.
		spinner.setVisibility(View.GONE);
		
		BaseWallpaperModel imageObj = imageList.get(position);
		imageId = imageObj.strId;
		imageName = imageObj.strId + ".jpg";
		
		Log.d(TAG, imageObj.url);
		// An empty uri shows ic_empty and a failed load shows error. The view is cleared before
		// loading, and bitmaps are cached in memory and on disk, downsampled by powers of two and
		// faded in over 300 ms. The Handler binds to the calling thread's looper.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.error)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new FadeInBitmapDisplayer(300))
				.handler(new Handler())
				.build();
		
		imageLoader.displayImage(ImgUrlCreator.getImgURL(0, imageObj.url), imageView, options,
				new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				spinner.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// Every failure type reaches the default branch and only hides the spinner; the
				// error drawable set in the options is what remains on screen.
				switch (failReason.getType()) {
				default:
					spinner.setVisibility(View.GONE);
					break;
				}
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				spinner.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				spinner.setVisibility(View.GONE);
			}
		});

		// The same view is returned as the key object that isViewFromObject and destroyItem later
		// receive.
		view.addView(viewImagePagerItem, 0);
		return viewImagePagerItem;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// With null returned, restoreState receives no adapter state, and it does nothing with
		// state anyway.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
