/*
 * Drives HomeActivity under two setups: with the intent the launcher splash starts, which carries
 * its config, and as a plain start after the session's config is cleared. The tests check the
 * number and order of tabs, that tabs and pager follow each other, which ads appear, what each
 * grid lists, and which extras a grid tap puts on the next intent. The last test hosts
 * ImageListFragment on its own to show that its category argument survives recreation.
 */
package me.miberio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import contentserver.ContentServer;
import me.miberio.wallpaper.util.AppsConfig;
import me.miberio.wallpaper.util.AppsSession;
import me.miberio.wallpaper.view.ImageListFragment;
import me.miberio.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private ContentServer server;
	private Intent homeIntent;

	@Before
	public void setUp() throws Exception {
		// The server is kept so a test can check which URLs were requested.
		server = TestSupport.serveDefault();
		// This also fills the database, and the returned intent is the one the splash passed to
		// Home.
		homeIntent = LaunchTest.launchUntilNextActivity();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset();
	}

	/**
	 * Matches the start of each logged message, so a line with extra detail after the expected
	 * text still counts.
	 */
	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(message)) {
				return true;
			}
		}
		return false;
	}

	private static View tap(GridView grid, int position) {
		// Builds a fresh cell from the adapter instead of using an on-screen child, then clicks
		// with the position as both position and id, because the adapters use positions as ids.
		View cell = grid.getAdapter().getView(position, null, grid);
		grid.performItemClick(cell, position, position);
		return cell;
	}

	@Test
	public void launcherConfigHomeHasThreeTabsFollowingThePagerAndAdmobAds() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
		ActionBar bar = home.getSupportActionBar();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Selecting tab 2 must move the pager to page 2, and moving the pager to page 1 must
		// select tab 1.
		bar.selectTab(bar.getTabAt(2));
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());

		LinearLayout main = (LinearLayout) home.findViewById(R.id.actwpmainLine);
		// The AdMob banner must be the last child of the main layout, and the pager must still get
		// a height above zero beside it.
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);
		assertTrue(pager.getHeight() > 0);
		assertTrue(logged("HomeActivity", "start show admob intersititial"));
		// With the launcher config, the Cyvenia banner view stays hidden.
		assertEquals(View.GONE, home.findViewById(R.id.chartBootHomeBannerAd).getVisibility());
	}

	@Test
	public void homeWithoutConfigShowsCategoriesAndCyveniaAdsButNoEmptyMoreApps() {
		// Clearing the config makes Home fall back to its default setup.
		AppsSession.getSession().put(AppsConfig.IMAGESCONFIG_SESSION_KEY, null);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ActionBar bar = home.getSupportActionBar();
		// The default adds a Categories tab first, four tabs in all, and starts on tab 1 rather
		// than on Categories.
		assertEquals(4, bar.getTabCount());
		assertEquals("Categories", bar.getTabAt(0).getText());
		assertEquals(1, bar.getSelectedNavigationIndex());
		assertEquals(View.VISIBLE, home.findViewById(R.id.chartBootHomeBannerAd).getVisibility());
		// Under the default the Cyvenia banner is visible, and the error paths of both the banner
		// and the interstitial must be logged.
		assertTrue(logged("HomeActivity", "Banner onBannerAdError"));
		assertTrue(logged("HomeActivity", "Interstitial Did Fail"));
	}

	@Test
	public void flagGridsShowTheirRowsWithThumbnailsAndATapOpensThePager() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
		// Page 1 (Popular) and page 2 (Recent) both use imgFeaturedGridView, and each grid lists
		// its own rows in the order given.
		assertEquals(List.of("Candle Light", "Red Ornament", "Gift Boxes"),
				LaunchTest.titles(LaunchTest.grid(home, 1, R.id.imgFeaturedGridView)));
		GridView recent = LaunchTest.grid(home, 2, R.id.imgFeaturedGridView);
		assertEquals(List.of("Snowy Pine", "Northern Star", "Gift Boxes"), LaunchTest.titles(recent));

		final ImageView cell = (ImageView) tap(recent, 1);
		// The tapped cell must end up with a loaded bitmap, fetched from the thumbnail URL checked
		// next.
		TestSupport.await(() -> cell.getDrawable() instanceof BitmapDrawable);
		assertTrue(server.requests().contains("http://img01.wallpapers.example/wp/christmas/s01_s.png"));
		Intent pager = shadowOf(home).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		// The pager intent names its source list and the tapped position.
		assertEquals("recent", pager.getStringExtra(ImagePagerActivity.FROM_KEY));
		assertEquals(1, pager.getIntExtra(ImagePagerActivity.POSITION_KEY, -1));
	}

	@Test
	public void categoryTapOpensItsTitledListAndThenThePager() {
		// Clears the session config and runs a splash under the default config, so the catalog is
		// saved and Home shows Categories.
		LaunchTest.loadCatalog();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView categories = LaunchTest.grid(home, 0, R.id.catalogGridView);
		assertEquals(2, categories.getAdapter().getCount());
		View cell = tap(categories, 1);
		assertEquals("Trees and Ornaments", ((TextView) ((LinearLayout) cell).getChildAt(1)).getText().toString());

		Intent list = shadowOf(home).getNextStartedActivity();
		// The category screen is recreated straight after setup, so its title and list must be
		// restored after recreation.
		CategoryImageListActivity category = Robolectric.buildActivity(CategoryImageListActivity.class, list).setup()
				.recreate().get();
		assertEquals("Trees and Ornaments", category.getSupportActionBar().getTitle());
		GridView grid = (GridView) category.findViewById(R.id.catalogImageGridView);
		assertEquals(List.of("Snowy Pine", "Red Ornament", "Gift Boxes"), LaunchTest.titles(grid));
		tap(grid, 2);
		Intent pager = shadowOf(category).getNextStartedActivity();
		assertEquals("cat", pager.getStringExtra(ImagePagerActivity.FROM_KEY));
		// A category tap adds the catalog id, here c1 for Trees and Ornaments, to the source and
		// the position.
		assertEquals("c1", pager.getStringExtra(ImagePagerActivity.CATALOGID_KEY));
		assertEquals(2, pager.getIntExtra(ImagePagerActivity.POSITION_KEY, -1));
	}

	@Test
	public void imageListFragmentShowsTheGivenCategoryAlsoWhenRecreated() {
		ActivityController<SherlockFragmentActivity> controller = Robolectric.buildActivity(SherlockFragmentActivity.class).setup();
		SherlockFragmentActivity host = controller.get();
		// Hosted in a bare activity so the fragment is tested alone, with only its CATALOGID_KEY
		// argument.
		ImageListFragment fragment = new ImageListFragment();
		Bundle args = new Bundle();
		args.putString("CATALOGID_KEY", "c2");
		fragment.setArguments(args);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		GridView grid = (GridView) fragment.getView().findViewById(R.id.imgFavoriteGridView);
		assertNotNull(grid);
		assertEquals(List.of("Candle Light", "Northern Star"), LaunchTest.titles(grid));

		// After recreation the fragment manager restores the fragment with its arguments, so the
		// same category must show again.
		fragment = (ImageListFragment) controller.recreate().get().getSupportFragmentManager().findFragmentById(android.R.id.content);
		grid = (GridView) fragment.getView().findViewById(R.id.imgFavoriteGridView);
		assertEquals(List.of("Candle Light", "Northern Star"), LaunchTest.titles(grid));
	}
}
