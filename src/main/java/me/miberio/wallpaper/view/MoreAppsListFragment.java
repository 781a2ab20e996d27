/*
 * Lists recommended apps from a locally stored JSON response and opens a link for the tapped one.
 * onCreate reads the file through LoadMoreAppsInfo and parses it into a response object.
 * onCreateView copies each app into a map keyed by the names the adapter binds to view ids, and
 * stores the app list in a field that openUrl indexes by the clicked position. openUrl prefers the
 * Google market link when a market is available and the plain click URL otherwise, using the other
 * link when the preferred one is null or empty.
 */
package me.miberio.wallpaper.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.zenridex.plugin.moreapps.LoadMoreAppsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.miberio.json.MoreAppsJsonObj;
import me.miberio.json.MoreAppsListRespJsonObj;
import me.miberio.plugin.util.Utility;
import me.miberio.wallpaper.adapter.RatingSimpleAdapter;
import me.miberio.wallpapers.R;

public class MoreAppsListFragment extends SherlockFragment {

	private static final String TAG = "MoreAppsListFragment";

	private static final String KEY_CONTENT = "GridFragment:Content";

	private String mContent = "???";

	private List<MoreAppsJsonObj> listMoreAppsJsonObj;
	private MoreAppsListRespJsonObj moreAppsListRespJsonObj;

	private Activity mActivity;
	private String jsonString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}

		// The activity is kept so that openUrl can check market availability and start the link
		// from it.
		mActivity = this.getSherlockActivity();
		jsonString = LoadMoreAppsInfo.getInstance(mActivity)
				.getLocalFileString();

		// The response object is parsed here once and read again in onCreateView to build the
		// rows.
		moreAppsListRespJsonObj = LoadMoreAppsInfo
				.getMoreAppsListRespJsonObj(jsonString);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "CreateListWithImageView STart");

		View v = inflater.inflate(R.layout.list_moreapps, null);

		ListView listView = (ListView) v.findViewById(R.id.listMoreApps);
		ViewGroup parent = (ViewGroup) listView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}

		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		// This field is filled here and read by openUrl, so the list of apps and the visible rows
		// come from the same source in the same order.
		listMoreAppsJsonObj = moreAppsListRespJsonObj.getMoreAppsJsonObj();
		for (int i = 0; i < listMoreAppsJsonObj.size(); i++) {
			MoreAppsJsonObj moreAppsJsonObj = listMoreAppsJsonObj.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The map keys must match the from array given to the adapter below, or the field is
			// not shown.
			map.put("ItemImageApps", moreAppsJsonObj.getBigImageUrl());
			map.put("ItemTitleApps", moreAppsJsonObj.getTitle());
			map.put("ItemTextApps", moreAppsJsonObj.getAdtext());
			map.put("ratingbar_small", moreAppsJsonObj.getStars());
			listItem.add(map);
		}

		// 生成适配器的Item和动态数组对应的元素
		RatingSimpleAdapter listItemAdapter = new RatingSimpleAdapter(this.getSherlockActivity(), listItem,// 数据源
				R.layout.list_items_moreapps,// ListItem的XML实现
				// 動態數組與ImageItem對應的子項
				new String[] { "ItemImageApps", "ItemTitleApps",
						"ItemTextApps", "ratingbar_small" },
				// ImageItem的XML文件裏面對應的控件ID
				new int[] { R.id.ItemImageApps, R.id.ItemTitleApps,
						R.id.ItemTextApps, R.id.ratingbar_small });
		// The from keys and the to ids pair by index: image URL, title, ad text and star count
		// each go to the view with the same name.
		listView.setAdapter(listItemAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.d(TAG, "点击第" + position + "个项目");
				openUrl(position);
			}
		});
		return listView;
	}

	private void openUrl(int which) {
		// which is the list position, and it equals the index because rows were added in list
		// order.
		MoreAppsJsonObj moreAppsJsonObj = listMoreAppsJsonObj.get(which);

		if (Utility.isAvailableGoogleMarketUrl(mActivity)) {
			Intent tmpIntent;
			// Example: an empty Google link and a click URL of "x" make the market branch fall
			// back to opening "x".
			if ((moreAppsJsonObj.getGoogleClickUrl() == null)
					|| "".equals(moreAppsJsonObj.getGoogleClickUrl())) {
				tmpIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(moreAppsJsonObj.getClickurl()));
			} else {
				tmpIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(moreAppsJsonObj.getGoogleClickUrl()));
			}
			// Started through the activity with request code 2, so any result reaches the
			// activity's onActivityResult rather than this fragment's.
			mActivity.startActivityForResult(tmpIntent, 2);
		} else {
			Intent tmpIntent;
			// Mirror of the branch above: the plain click URL is preferred, and the Google link is
			// used when it is null or empty.
			if ((moreAppsJsonObj.getClickurl() == null)
					|| "".equals(moreAppsJsonObj.getClickurl())) {
				tmpIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(moreAppsJsonObj.getGoogleClickUrl()));
			} else {
				tmpIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(moreAppsJsonObj.getClickurl()));
			}
			mActivity.startActivityForResult(tmpIntent, 2);
		}

	}

}
