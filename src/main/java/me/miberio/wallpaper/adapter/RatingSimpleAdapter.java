/*
 * Extends SimpleAdapter's binding with a ViewBinder that gets the first chance at each mapped
 * view.
 */
package me.miberio.wallpaper.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter that also binds a number to a RatingBar and an image URL to an ImageView,
 * which it loads through ImageLoader.
 */
public class RatingSimpleAdapter extends SimpleAdapter {

	public RatingSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		setViewBinder(new ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				// Every RatingBar is handled here; a value that is not a Number, such as the
				// string "4.5", gives a rating of 0.
				if (view instanceof RatingBar) {
					((RatingBar) view).setRating(data instanceof Number ? ((Number) data).floatValue() : 0);
					return true;
				}
				// An ImageView paired with a String is loaded from that URL; any other value
				// returns false, so SimpleAdapter's own binding applies.
				if (view instanceof ImageView && data instanceof String) {
					ImageLoader.getInstance().displayImage((String) data, (ImageView) view);
					return true;
				}
				return false;
			}
		});
	}
}
