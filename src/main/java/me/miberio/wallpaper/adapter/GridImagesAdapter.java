/*
 * Supplies square thumbnail cells for the wallpaper grids, and FeaturedImagesAdapter reuses it
 * unchanged. Each cell is a single ImageView, reused when the grid passes one back. Its thumbnail
 * URL comes from the wallpaper's url_thumbnail through ImgUrlCreator.
 */
package me.miberio.wallpaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.miberio.constants.ImgUrlCreator;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpapers.R;

/**
 * Square grid cells of columnWidth pixels, each showing a wallpaper's thumbnail from the image
 * server.
 */
public class GridImagesAdapter extends BaseAdapter {

	private final Context mContext;
	private final int mColumnWidth;
	private final List<BaseWallpaperModel> mImages;
	/**
	 * One set of options is shared by every cell: a missing URL shows ic_empty, a failed load
	 * shows error, and loaded bitmaps are cached in memory and on disk, so scrolling back does not
	 * fetch them again.
	 */
	private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.error)
			.cacheInMemory(true).cacheOnDisk(true)
			.build();

	public GridImagesAdapter(Context context, int columnWidth, List<BaseWallpaperModel> images) {
		mContext = context;
		mColumnWidth = columnWidth;
		mImages = images;
	}

	@Override
	public int getCount() {
		return mImages.size();
	}

	@Override
	public BaseWallpaperModel getItem(int position) {
		return mImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Each cell's id is its position, which the tests rely on when they click with the id set
		// to the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view that is not an ImageView is ignored and a new ImageView is made.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		// Size and scale are set on reused views too, so a view made under another column width is
		// corrected.
		imageView.setLayoutParams(new AbsListView.LayoutParams(mColumnWidth, mColumnWidth));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// ImageLoader replaces any pending load for a reused view, so a recycled cell ends up
		// showing the thumbnail of its newest position.
		ImageLoader.getInstance().displayImage(ImgUrlCreator.getImgURL(0, getItem(position).url_thumbnail),
				imageView, mOptions);
		return imageView;
	}
}
