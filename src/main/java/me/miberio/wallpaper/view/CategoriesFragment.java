/*
 * Shows the displayable wallpaper categories as a two-column grid and opens a category's image
 * list when one is tapped. onCreate queries the catalog table once and keeps the rows in
 * catalogList. onCreateView gives that same list to a CategoriesAdapter sized by a column width
 * computed from the screen. The click handler uses the grid position as an index back into
 * catalogList, so the adapter and the handler have to keep sharing one list in one order.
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
import me.miberio.wallpaper.CategoryImageListActivity;
import me.miberio.wallpaper.adapter.CategoriesAdapter;
import me.miberio.wallpaper.data.WPCatalogModel;
import me.miberio.wallpapers.R;

public class CategoriesFragment extends SherlockFragment {

    private static final String TAG = "CategoriesFragment";

	private List<WPCatalogModel> catalogList;
	private CategoriesAdapter gridImagesAdapter;
    private GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"CategoriesFragment onCreate");
        super.onCreate(savedInstanceState);

		if (catalogList == null) {
			catalogList = new ArrayList<WPCatalogModel>();
		}

		// isdisplay is bound to "yes" through the placeholder while the type filter is a literal;
		// sortby ascending fixes the grid order.
		From fm = new Select().from(WPCatalogModel.class).where(
				"isdisplay = ? and type='category'", "yes")
				.orderBy(" sortby ASC");
		catalogList = fm.execute();
    }


    private int getColumnWidth(){
		int measuredWidth = Utility.getDisplayWidth(this.getSherlockActivity());
        //计算列宽
        //动态列表宽度
        // 获取屏幕密度（方法1）
        DisplayMetrics dm = new DisplayMetrics();
        this.getSherlockActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        //设置为(屏幕宽度-3*horizontalSpacing)/2
        float horizontalSpacing = 8 * density;
        // Example: a 1080 px wide screen at density 3 gives spacing 24, so (1080 - 72) / 2 = 504
        // px per column.
        int columnWidth = (int) ((measuredWidth - 3 * horizontalSpacing) / 2);
        return columnWidth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.grid_category, container, false);

        gridView = (GridView) v.findViewById(R.id.catalogGridView);
        // The inflated layout still owns the GridView, and a view with a parent cannot be attached
        // again, so detaching it here is what allows it to be returned as the fragment's root
        // view.
        ViewGroup parent = (ViewGroup) gridView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        gridImagesAdapter = new CategoriesAdapter(getActivity(), this.getColumnWidth(), catalogList);
        gridView.setAdapter(gridImagesAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startCatImagesPagerActivity(position);
            }
        });

        return gridView;
    }

    /**
     * 跳转特定分类下图片列表
     */
    private void startCatImagesPagerActivity(int position) {

        if(catalogList == null)
            return;

		// The position indexes catalogList directly because the adapter was built over this same
		// list.
		WPCatalogModel item = catalogList.get(position);
		if(item != null) {
			String catid = item.strId;
			String catTitle = item.catname;
            //Navigate to CategoryImageListActivity
            Intent intent = new Intent(getActivity(), CategoryImageListActivity.class);
            // The category id, the FROM_CAT source marker and the title are what
            // CategoryImageListActivity receives to load and label its list.
            intent.putExtra(CategoryImageListActivity.CATALOGID_KEY, catid);
			intent.putExtra(CategoryImageListActivity.FROM_KEY, Constants.FROM_CAT);
            intent.putExtra(CategoryImageListActivity.CATALOGTITLE_KEY, catTitle);
            startActivity(intent);
		}
    }

}
