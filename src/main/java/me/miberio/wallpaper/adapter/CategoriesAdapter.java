/*
 * Feeds a grid with one cell per catalog row. Each cell is a vertical LinearLayout holding a
 * square ImageView with the name centered below it. A cell is built only when no view is passed in
 * for recycling; otherwise the existing cell's children are rebound, so the image and the name
 * always sit at child indexes 0 and 1.
 */
package me.miberio.wallpaper.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.miberio.constants.ImgUrlCreator;
import me.miberio.wallpaper.data.WPCatalogModel;

/**
 * Grid cells of columnWidth pixels, each showing a category's image from the image server above
 * its name.
 */
public class CategoriesAdapter extends BaseAdapter {

	private final Context mContext;
	private final int mColumnWidth;
	/**
	 * The caller's list is kept by reference, not copied, and getCount reads its current size each
	 * time it is called.
	 */
	private final List<WPCatalogModel> mCatalogs;

	public CategoriesAdapter(Context context, int columnWidth, List<WPCatalogModel> catalogs) {
		mContext = context;
		mColumnWidth = columnWidth;
		mCatalogs = catalogs;
	}

	@Override
	public int getCount() {
		return mCatalogs.size();
	}

	@Override
	public WPCatalogModel getItem(int position) {
		return mCatalogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the row's position rather than the row itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes every recycled view came from this method, since the grid hands back
		// only views this adapter produced.
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(mContext);
			cell.setOrientation(LinearLayout.VERTICAL);
			ImageView image = new ImageView(mContext);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));
			TextView name = new TextView(mContext);
			name.setGravity(Gravity.CENTER);
			cell.addView(name, new LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		WPCatalogModel catalog = getItem(position);
		((TextView) cell.getChildAt(1)).setText(catalog.catname);
		// ImgUrlCreator turns the catalog's imageurl into a full URL, and ImageLoader loads that
		// URL into child 0.
		ImageLoader.getInstance().displayImage(ImgUrlCreator.getImgURL(0, catalog.imageurl), (ImageView) cell.getChildAt(0));
		return cell;
	}
}
