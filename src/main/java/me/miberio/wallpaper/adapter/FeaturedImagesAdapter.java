/*
 * Inherits everything from GridImagesAdapter and passes the context, column width and list
 * straight through, so Featured cells look and load like those of the other grids.
 */
package me.miberio.wallpaper.adapter;

import android.content.Context;

import java.util.List;

import me.miberio.wallpaper.data.BaseWallpaperModel;

/**
 * The Featured tab's grid: the same cells as GridImagesAdapter.
 */
public class FeaturedImagesAdapter extends GridImagesAdapter {

	public FeaturedImagesAdapter(Context context, int columnWidth, List<BaseWallpaperModel> images) {
		super(context, columnWidth, images);
	}
}
