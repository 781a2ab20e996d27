/*
 * Keeps action bar tabs and a ViewPager in step. The constructor installs this object as the
 * pager's adapter and as its page listener. Each addTab call appends a TabInfo, tags the tab with
 * it and adds the tab to the bar. Selecting a tab looks up the tag's index and moves the pager; a
 * page change selects the tab with the same index, so tab order and page order must stay equal.
 */
package me.miberio.wallpaper.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the action bar's tabs to a ViewPager: each tab owns one fragment page, selecting a tab
 * shows its page and swiping to a page selects its tab.
 */
public class FragmentTabPager extends FragmentPagerAdapter implements ActionBar.TabListener,
		ViewPager.OnPageChangeListener {

	private final SherlockFragmentActivity mActivity;
	private final ActionBar mActionBar;
	private final ViewPager mViewPager;
	/**
	 * One entry per added tab, in the same order as the bar's tabs; an entry's index is both its
	 * page number and its tab index.
	 */
	private final List<TabInfo> mTabs = new ArrayList<TabInfo>();

	private static final class TabInfo {
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(Class<?> clss, Bundle args) {
			this.clss = clss;
			this.args = args;
		}
	}

	public FragmentTabPager(SherlockFragmentActivity activity, ViewPager pager) {
		super(activity.getSupportFragmentManager());
		mActivity = activity;
		mActionBar = activity.getSupportActionBar();
		mViewPager = pager;
		mViewPager.setAdapter(this);
		mViewPager.setOnPageChangeListener(this);
	}

	public void addTab(ActionBar.Tab tab, Class<?> clss, Bundle args) {
		TabInfo info = new TabInfo(clss, args);
		// The tag lets onTabSelected find the page by identity, because TabInfo does not override
		// equals.
		tab.setTag(info);
		tab.setTabListener(this);
		// Added to the list before the bar gets the tab, because the bar may select a first tab at
		// once, and onTabSelected must then be able to find it.
		mTabs.add(info);
		mActionBar.addTab(tab);
		// Tells the pager that its page count has grown.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = mTabs.get(position);
		// Creates a new fragment from the class name and arguments. FragmentPagerAdapter calls
		// this only for a page it has not yet created, and finds existing pages later by its own
		// fragment tag.
		return Fragment.instantiate(mActivity, info.clss.getName(), info.args);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page index equals tab index, so the bar follows swipes.
		mActionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		int position = mTabs.indexOf(tab.getTag());
		// An index of -1 means the tab was not added through addTab, and such a tab moves nothing.
		if (position >= 0) {
			mViewPager.setCurrentItem(position);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
