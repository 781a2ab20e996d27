/*
 * Shows wallpapers flagged as hot in a two-column grid and opens the image pager when one is
 * tapped. onCreate loads the matching rows through ActiveAndroid into imageList, and onCreateView
 * then builds the grid, sizing cells with getColumnWidth and handing that same list to
 * GridImagesAdapter. A tap passes the cell index, with the popular source tag, to
 * ImagePagerActivity. The Android lifecycle calls onCreate before onCreateView, so the adapter
 * always receives the loaded list.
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
import me.miberio.wallpaper.adapter.GridImagesAdapter;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpapers.R;

public class PopularFragment extends SherlockFragment{
     private static final String TAG = "PopularFragment";
    private GridView gridView;
    private GridImagesAdapter gridImagesAdapter;
    private List<BaseWallpaperModel> imageList;

    /**
     * Android needs a public no-argument constructor to recreate the fragment.
     */
    public PopularFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "FeaturedFragment onCreate");
        super.onCreate(savedInstanceState);
        if (imageList == null) {
            imageList = new ArrayList<BaseWallpaperModel>();
        }
        // Selects rows whose isHot column equals the string yes, ascending by orderlist; execute
        // replaces the empty list created just above with the query result.
        From fromWallpaper = new Select().from(BaseWallpaperModel.class).where(
                "isHot = ?", "yes").orderBy(" orderlist ASC");
        Log.d(TAG, "SQL:" + fromWallpaper.toSql());
        imageList = fromWallpaper.execute();

    }

    // Width of one of two columns, leaving three 8dp gaps across the screen
    private int getColumnWidth() {
        int screenWidth = Utility.getDisplayWidth(getSherlockActivity());
        DisplayMetrics metrics = new DisplayMetrics();
        getSherlockActivity().getWindowManager().getDefaultDisplay().getMetrics(
                metrics);
        // Three 8dp gaps (left, middle, right) in pixels. For example, density 2.0 gives 8*2*3 =
        // 48 px, so a 1080 px wide screen yields (1080-48)/2 = 516 px per column, truncated by the
        // int cast.
        float horizontalPadding = 8 * metrics.density * 3;

        int imageSize = (int) ((screenWidth - horizontalPadding) / 2);
        return imageSize;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "Set onCreateView");
        View rootView = inflater.inflate(R.layout.grid_featured, container, false);

        gridView = (GridView) rootView.findViewById(R.id.imgFeaturedGridView);

        // Detaches the grid from the inflated layout so the grid itself, not rootView, can be
        // returned as the fragment's view; Android rejects adding a view that already has a
        // parent, and any sibling views in that layout are dropped as well.
        ViewGroup vp = (ViewGroup) gridView.getParent();
        if (vp != null) {
        	vp.removeAllViews();
        }
        Log.d(TAG, "Set imgadapter");
        gridImagesAdapter = new GridImagesAdapter(getActivity(),
                getColumnWidth(), imageList);
        gridView.setAdapter(gridImagesAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                startImagePagerActivity(position);
            }
        });

        Log.d(TAG, "Set view");
        return gridView;
    }

    private void startImagePagerActivity(int position) {
        // Only the index and a source tag travel in the intent, not the list; the guard skips a
        // null list or a null entry at that position.
        if (imageList != null && imageList.get(position) != null) {
            Intent intent = new Intent(getSherlockActivity(),
                    ImagePagerActivity.class);
            intent.putExtra(ImagePagerActivity.FROM_KEY, Constants.FROM_POPULAR);
            intent.putExtra(ImagePagerActivity.POSITION_KEY, position);
            startActivity(intent);
        }

    }
}
