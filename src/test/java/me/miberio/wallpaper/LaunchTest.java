/*
 * Covers the launcher splash and holds helpers that the other tests share. launchUntilNextActivity
 * starts a splash and waits until it starts its next screen; grid and titles reach into Home's
 * pager fragments. The tests check what a first start downloads and saves, which screen and tabs
 * follow, and that a second start within a day sends no request and keeps the downloaded list.
 */
package me.miberio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.activeandroid.query.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;
import me.miberio.plugin.util.SharedPreferencesFactory;
import me.miberio.wallpaper.adapter.GridImagesAdapter;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpaper.data.WPCatalogModel;
import me.miberio.wallpaper.galaxyholidaywallpapers.MainAndroidActivity;
import me.miberio.wallpaper.util.AppsConfig;
import me.miberio.wallpaper.util.AppsSession;
import me.miberio.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.serveDefault();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset();
	}

	static Intent launchUntilNextActivity() {
		return launchUntilNextActivity(MainAndroidActivity.class);
	}

	static Intent launchUntilNextActivity(Class<? extends SplashActivity> type) {
		// setup takes the splash through create, start and resume, which begins its work.
		final SplashActivity splash = Robolectric.buildActivity(type).setup().get();
		// Waits for the splash's background work to start the next screen; peek leaves that intent
		// in the queue.
		TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// Takes the intent off the queue, so a later getNextStartedActivity call sees only newer
		// starts.
		return shadowOf(splash).getNextStartedActivity();
	}

	/** The launcher's config hides the catalog; a splash under the default config fetches it. */
	static void loadCatalog() {
		AppsSession.getSession().put(AppsConfig.IMAGESCONFIG_SESSION_KEY, null);
		launchUntilNextActivity(SplashActivity.class);
	}

	static GridView grid(HomeActivity home, int page, int gridId) {
		// FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
		// id>:<position>, so the page's fragment is found by that tag.
		return (GridView) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)
				.getView().findViewById(gridId);
	}

	static List<String> titles(GridView grid) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Works only for grids backed by GridImagesAdapter or a subclass; a categories grid
			// would fail this cast.
			titles.add(((GridImagesAdapter) grid.getAdapter()).getItem(i).title);
		}
		return titles;
	}

	@Test
	public void firstLaunchSavesBundledAndServerListsButNoHiddenCatalogThenOpensHomeOnFeatured() {
		MainAndroidActivity splash = Robolectric.buildActivity(MainAndroidActivity.class).setup().get();
		TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		TextView loading = (TextView) splash.findViewById(R.id.loadingTxt);
		// While working, the splash shows its check-server text on the background taken from this
		// flavor's resources.
		assertEquals(splash.getString(R.string.loading_checkserver), loading.getText().toString());
		assertTrue(loading.isShown());
		assertEquals(me.miberio.wallpaper.christmaswallpaper02.R.drawable.bg,
				shadowOf(((View) loading.getParent()).getBackground()).getCreatedFromResId());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// A first start makes exactly one request, for the config file.
		assertEquals(List.of(
				"http://img01.wallpapers.example/cfg/basewallpaper_me_miberio_wallpaper_christmaswallpaper02_101_default_1.txt"),
				server.requests());
		// Five wallpapers are saved from the bundled and downloaded lists, and no catalog rows are
		// saved, because this config hides the catalog.
		assertEquals(5, new Select().from(BaseWallpaperModel.class).execute().size());
		assertEquals(0, new Select().from(WPCatalogModel.class).execute().size());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		ActionBar bar = home.getSupportActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Featured", bar.getTabAt(0).getText());
		assertEquals("Popular", bar.getTabAt(1).getText());
		assertEquals("Recent", bar.getTabAt(2).getText());
		// Home opens on Featured, whose grid must show these three rows in any order.
		assertEquals(0, bar.getSelectedNavigationIndex());
		List<String> featured = titles(grid(home, 0, R.id.imgFeaturedGridView));
		assertEquals(3, featured.size());
		assertTrue(featured.containsAll(List.of("Snowy Pine", "Red Ornament", "Northern Star")));
	}

	@Test
	public void secondLaunchWithinADayMakesNoRequestKeepsTheDownloadAndGoesHome() {
		launchUntilNextActivity();
		// Cleared so that only the second start's requests are counted.
		server.requests().clear();
		Intent next = launchUntilNextActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(server.requests().isEmpty());
		// The bundled list (key step 1) must not replace the downloaded one (key step 2).
		assertEquals(2, SharedPreferencesFactory.getInstance(RuntimeEnvironment.getApplication())
				.getInt("KEY_WP_BASEWALLPAPERS_KEYSTEPS", 0));
	}
}
