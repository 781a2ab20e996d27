/*
 * Shows the wallpapers of one category as a two-column grid. The category id and source marker
 * come from the fragment arguments, or from the saved state bundle when the fragment is recreated.
 * onSaveInstanceState writes them back under the state keys. onCreate queries the wallpapers whose
 * categoryId matches, ordered by orderlist, and onCreateView binds the result to a
 * GridImagesAdapter sized from the screen width.
 */
package me.miberio.wallpaper.view;

import android.app.Activity;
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

import me.miberio.plugin.util.Utility;
import me.miberio.wallpaper.CategoryImageListActivity;
import me.miberio.wallpaper.ImagePagerActivity;
import me.miberio.wallpaper.adapter.GridImagesAdapter;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpapers.R;

public class ImageListFragment extends SherlockFragment {

	private static final String TAG = "ImageListFragment";
	private List<BaseWallpaperModel> imageList;
	private GridView gridView;

	private Activity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments must have been set before the fragment is created; reading the id from a null
		// bundle would throw here.
		Bundle arguments = getArguments();
		String cat_id = arguments
				.getString(CategoryImageListActivity.CATALOGID_KEY);
		
		String from = arguments.getString(CategoryImageListActivity.FROM_KEY);
		
		// Restore State
		if (savedInstanceState != null) {
			cat_id = savedInstanceState
					.getString(CategoryImageListActivity.STATE_CAT_ID);
			from = savedInstanceState.getString(CategoryImageListActivity.STATE_FROM_CAT);
		}

		Log.d(TAG, "catalogId = " + cat_id);

		if (imageList == null) {
			imageList = new ArrayList<BaseWallpaperModel>();
		}

			From fm = new Select().from(BaseWallpaperModel.class).where(
					"categoryId = ?", cat_id).orderBy(" orderlist ASC");

			Log.d(TAG, "SQL:" + fm.toSql());
			// The query result replaces the list created above, so imageList holds exactly the
			// rows for cat_id.
			imageList = fm.execute();

		Log.d(TAG, "SimageList size is " + imageList.size());

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are taken from the arguments, which the fragment keeps across recreation,
		// rather than from the variables onCreate restored.
		outState.putString(CategoryImageListActivity.STATE_CAT_ID, getArguments().getString(CategoryImageListActivity.CATALOGID_KEY));
		outState.putString(CategoryImageListActivity.STATE_FROM_CAT, getArguments().getString(CategoryImageListActivity.FROM_KEY));
	}

	private int getColumnWidth() {
		int measuredWidth = Utility
				.getDisplayWidth(this.getSherlockActivity());

		// 动态列表宽度
		// 获取屏幕密度（方法1）
		DisplayMetrics dm = new DisplayMetrics();
		this.getSherlockActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		float density = dm.density;
		// 设置为(屏幕宽度-3*horizontalSpacing)/2
		float horizontalSpacing = 8 * density;
		// Example: 1440 px wide at density 4 gives spacing 32, so (1440 - 96) / 2 = 672 px per
		// column.
		int columnWidth = (int) ((measuredWidth - 3 * horizontalSpacing) / 2);
		return columnWidth;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflating with no root means the layout's root attributes are not resolved against a
		// container; the GridView is then detached and returned alone.
		View v = inflater.inflate(R.layout.grid_images, null);

		GridView gridView = (GridView) v
				.findViewById(R.id.imgFavoriteGridView);
		ViewGroup parent = (ViewGroup) gridView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		Log.d(TAG, "Set imgadaptert");
		// If building the adapter throws, the error is printed and the grid is returned with no
		// adapter, so it shows empty instead of failing the fragment.
		try {
			gridView.setAdapter(new GridImagesAdapter(getActivity(),
					this.getColumnWidth(), imageList));
		} catch (Exception e) {
			e.printStackTrace();
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		return gridView;
	}

	/**
	 * 跳转图片详情
	 */
	private void startImagePagerActivity(int position) {
		Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
		intent.putExtra(ImagePagerActivity.POSITION_KEY, position);
		startActivity(intent);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

	}

}
