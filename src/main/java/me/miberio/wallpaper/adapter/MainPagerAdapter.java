/*
 * Provides the five top-level tabs through a FragmentStatePagerAdapter. Positions 0 to 3 each get
 * a new ImageListFragment, position 4 gets a MoreAppsListFragment, and titles come from the
 * PAGERTITLE string resources. The page count is read from that array, so adding a tab means
 * adding both a title and a getItem case.
 */
package me.miberio.wallpaper.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.actionbarsherlock.app.SherlockFragment;

import me.miberio.wallpaper.view.ImageListFragment;
import me.miberio.wallpaper.view.MoreAppsListFragment;
import me.miberio.wallpapers.R;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Array order sets page positions: index i titles the fragment that getItem(i) returns.
	 */
	private static final int[] PAGERTITLE = new int[] {
		R.string.title_categories,
		R.string.title_featured,
		R.string.title_recent,
		R.string.title_popular,
		R.string.title_moreapps
	};
	
	private Activity mActivity;
	
	public MainPagerAdapter(FragmentActivity activity) {
		super(activity.getSupportFragmentManager());
		mActivity = activity;
	}
	
	// Intentionally does nothing, so the pages are not refreshed.
	@Override
	public void notifyDataSetChanged() {
	}
	
	@Override
	public Fragment getItem(int pos) {
    	SherlockFragment fragment;
		switch (pos) {
		case 0:
			fragment = new ImageListFragment();
			break;
		case 1:
			fragment = new ImageListFragment();
			break;
		case 2:
			fragment = new ImageListFragment();
			break;
		case 3:
			fragment = new ImageListFragment();
			break;
		case 4:
			fragment = new MoreAppsListFragment();
			break;
		// Not reached while getCount is 5, because the pager only asks for positions below the
		// count.
		default:
			fragment = new ImageListFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return PAGERTITLE.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mActivity.getString(PAGERTITLE[position]);
	}
}
