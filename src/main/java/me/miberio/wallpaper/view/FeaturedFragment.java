/*
 * Shows the featured wallpapers as a two-column grid and opens the full-size pager when one is
 * tapped. onCreate loads every wallpaper row marked isBest = "yes", sorted by orderlist.
 * onCreateView binds that list to a FeaturedImagesAdapter with a width computed from the screen. A
 * tap sends the pager only the FROM_FEATURED marker and the tapped position, not the wallpaper
 * itself, so the receiving screen has to rebuild the same ordered list to find the image.
 */
package me.miberio.wallpaper.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockFragment;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import me.miberio.base.Constants;
import me.miberio.plugin.util.Utility;
import me.miberio.wallpaper.ImagePagerActivity;
import me.miberio.wallpaper.adapter.FeaturedImagesAdapter;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpapers.R;

public class FeaturedFragment extends SherlockFragment {

	private static final String TAG = "FeaturedFragment";

	private List<BaseWallpaperModel> imageList;
	private FeaturedImagesAdapter featuredImagesAdapter;
	private GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		
		Log.d(TAG, "FeaturedFragment onCreate");
		super.onCreate(savedInstanceState);

		if (imageList == null) {
			imageList = new ArrayList<BaseWallpaperModel>();
		}

		From fm = new Select().from(BaseWallpaperModel.class).where(
				"isBest = ?", "yes").orderBy(" orderlist ASC");

		// toSql gives the generated statement, logged so the filter and ordering can be checked.
		Log.d(TAG, "SQL:" + fm.toSql());
		imageList = fm.execute();
	}

	private int getColumnWidth() {

		int measuredWidth = Utility.getDisplayWidth(this.getSherlockActivity());

		// 动态列表宽度
		// 获取屏幕密度（方法1）
		DisplayMetrics dm = new DisplayMetrics();
		this.getSherlockActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		float density = dm.density;
		// 设置为(屏幕宽度-3*horizontalSpacing)/2
		float horizontalSpacing = 8 * density;
		// Example: 720 px wide at density 2 gives spacing 16, so (720 - 48) / 2 = 336 px per
		// column.
		int columnWidth = (int) ((measuredWidth - 3 * horizontalSpacing) / 2);
		return columnWidth;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "Set onCreateView");
		View v = inflater.inflate(R.layout.grid_featured, container, false);

		gridView = (GridView) v.findViewById(R.id.imgFeaturedGridView);
		// Detaching the GridView from its inflated parent lets it be returned as the root; a view
		// that still has a parent cannot be attached elsewhere.
		ViewGroup parent = (ViewGroup) gridView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}

		Log.d(TAG, "Set imgadapter");

		featuredImagesAdapter = new FeaturedImagesAdapter(getActivity(),
				this.getColumnWidth(), imageList);

		gridView.setAdapter(featuredImagesAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startImagePagerActivity(position);
			}
		});

		Log.d(TAG, "Set view");

		return gridView;
	}

	/**
	 * 跳转大图
	 */
	private void startImagePagerActivity(int position) {
		if (imageList == null)
			return;

		BaseWallpaperModel item = imageList.get(position);
		if (item != null) {
			// Navigate to ImagePagerActivity
			Intent intent = new Intent(getSherlockActivity(),
					ImagePagerActivity.class);
			intent.putExtra(ImagePagerActivity.FROM_KEY, Constants.FROM_FEATURED);
			// The position is only meaningful together with the FROM_FEATURED marker, because it
			// indexes the isBest list in orderlist order.
			intent.putExtra(ImagePagerActivity.POSITION_KEY, position);
			startActivity(intent);
		}
	}

}
