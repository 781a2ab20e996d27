/*
 * Shows the wallpapers of one category in a two-column grid and opens a pager when one is tapped.
 * onCreate takes the category id and title from the launching intent, lets saved instance state
 * override them after recreation, then loads every BaseWallpaperModel row of that category through
 * an ActiveAndroid query before initView binds the rows to a GridImagesAdapter. The column width
 * passed to the adapter is computed from the display width and density. A tap forwards the
 * category id, a FROM_CAT marker and the tapped index to ImagePagerActivity instead of the model
 * itself.
 */
package me.miberio.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import me.miberio.base.Constants;
import me.miberio.plugin.util.Utility;
import me.miberio.wallpaper.adapter.GridImagesAdapter;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpapers.R;

public class CategoryImageListActivity extends SherlockFragmentActivity {
	private static final String TAG = "CategoryImageListActivity";

	/**
	 * Category whose rows are queried; it is also forwarded to the pager and written to saved
	 * state so a recreated activity queries the same category.
	 */
	private String catalogId = "";
	private List<BaseWallpaperModel> imageList;
	public static final String CATALOGID_KEY = "CATALOGID_KEY";
	public static final String FROM_KEY = "From_KEY";
	public static final String CATALOGTITLE_KEY = "CATALOGTITLE_KEY";

	public static final String STATE_CAT_ID = "STATE_CAT_ID";
	public static final String STATE_FROM_CAT = "STATE_FROM_CAT";
	public static final String STATE_CATALOGTITLE_CAT = "STATE_CATALOGTITLE_CAT";
	private GridView gridView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "Create View.");
		setContentView(R.layout.grid_category_imagelist);
		Bundle b = getIntent().getExtras();
		// The launching intent must carry extras, because a null bundle here throws before any
		// state is restored.
		catalogId = b.getString(CATALOGID_KEY);
		String catalogTitle = b.getString(CATALOGTITLE_KEY);
		// After recreation the saved values replace those read from the intent, so the saved state
		// decides which category is shown.
		if (savedInstanceState != null) {
			catalogId = savedInstanceState.getString(STATE_CAT_ID);
			catalogTitle = savedInstanceState.getString(STATE_CATALOGTITLE_CAT);
		}
		ActionBar ab = getSupportActionBar();
		ab.setTitle(catalogTitle);
		if(imageList == null){
			imageList = new ArrayList<>();
		}

		// The ascending orderlist sort fixes the grid order, and the grid position later sent to
		// the pager indexes into this same ordering.
		From fm = new Select().from(
				BaseWallpaperModel.class).where(
				"categoryId = ?", catalogId).orderBy(" orderlist ASC");
		Log.d(TAG, "SQL:" + fm.toSql());
		imageList = fm.execute();
		Log.d(TAG, "SimageList size is " + imageList.size());
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_CAT_ID, catalogId);
		// The title is read again from the intent rather than from a field, because in onCreate it
		// exists only as a local variable.
		outState.putString(STATE_CATALOGTITLE_CAT, getIntent().getExtras().getString(CATALOGTITLE_KEY));
	}

	private void initView() {
		// With no rows for the category, the grid gets neither an adapter nor a click listener and
		// stays empty.
		if (imageList != null && !imageList.isEmpty()) {
			gridView = (GridView) findViewById(R.id.catalogImageGridView);
			try {
				// If the adapter constructor throws, the stack trace is printed and the grid keeps
				// no adapter, but the click listener below is still attached.
				gridView.setAdapter(new GridImagesAdapter(this,
						getColumnWidth(), imageList));
			} catch (Exception e) {
				e.printStackTrace();
			}
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					startImagePagerActivity(position);
				}
			});
		}
	}

	private void startImagePagerActivity(int position) {
		if (imageList != null) {
			// The position from the grid is used directly as an index into imageList, and the
			// pager receives that same index.
			BaseWallpaperModel model = imageList.get(position);
			if(model!=null){
				Intent intent = new Intent(this, ImagePagerActivity.class);
				intent.putExtra(CATALOGID_KEY, catalogId);
				intent.putExtra(FROM_KEY, Constants.FROM_CAT);
				intent.putExtra(ImagePagerActivity.POSITION_KEY, position);
				startActivity(intent);
			}
		}
	}

	/**
	 * Returns the pixel width of one column. Example: a display width of 1080 px at density 3.0
	 * gives gaps of 24 px each, so the padding is 72 and (1080 - 72) / 2 = 504.
	 */
	private int getColumnWidth() {
		int screenWidth = Utility.getDisplayWidth(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(
				metrics);
		// two columns, three 8dp gaps
		float horizontalPadding = 3.0F * (8.0F * metrics.density);
		return (int) ((screenWidth - horizontalPadding) / 2.0F);
	}
}
