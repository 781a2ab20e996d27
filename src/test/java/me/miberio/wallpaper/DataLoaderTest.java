/*
 * Checks the two data loaders against the rows that the launcher's first start saves. The
 * wallpaper loader is read synchronously: page checks its results right after startLoading, so the
 * callback must already have fired. The catalog loader answers later, so its test waits, and it
 * also checks that the callback runs on the main looper. Bad parameters must come back through
 * onCompletedFailed.
 */
package me.miberio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.miberio.wallpaper.data.BaseWallpaperDataLoader;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpaper.data.WPCatalogDataLoader;
import me.miberio.wallpaper.data.WPCatalogModel;

@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {
	private final List<String> results = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		// Serves the default content and runs the launcher splash until it opens the next screen,
		// so the database holds the saved wallpapers.
		TestSupport.serveDefault();
		LaunchTest.launchUntilNextActivity();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset();
	}

	/**
	 * Builds the filter and sort keys the loaders read: key and value choose the column test, and
	 * pageOrderBy and pageOrder set the sort.
	 */
	private static HashMap<String, String> params(String key, String value, String orderBy, String order) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("value", value);
		params.put("pageOrderBy", orderBy);
		params.put("pageOrder", order);
		return params;
	}

	/**
	 * Returns the one shared results list, which is cleared on every call, so each result must be
	 * checked before the next call.
	 */
	private List<String> page(HashMap<String, String> params) {
		results.clear();
		BaseWallpaperDataLoader loader = new BaseWallpaperDataLoader(RuntimeEnvironment.getApplication());
		loader.setOnCompletedListener(new BaseWallpaperDataLoader.OnCompletedListener() {
			@Override
			public void onCompletedSucceed(List<BaseWallpaperModel> wps) {
				for (BaseWallpaperModel wp : wps) {
					results.add(wp.strId);
				}
			}

			@Override
			public void onCompletedFailed(String result) {
				results.add("failed");
			}
		});
		loader.startLoading(params);
		return results;
	}

	@Test
	public void wallpaperLoaderGivesTheAskedPageInOrderAndFailsOnBadParams() {
		HashMap<String, String> params = params("isHot", "yes", "sn", "DESC");
		params.put("pageSize", "2");
		params.put("pageNo", "1");
		// Three hot rows sorted by sn descending, in pages of two: page 1 holds the first two, s02
		// and b03, and page 2 holds the last one, b02.
		assertEquals(List.of("s02", "b03"), page(params));
		params.put("pageNo", "2");
		assertEquals(List.of("b02"), page(params));
		// A page number that is not a number, or no page number at all, must end in a single
		// failure callback rather than an exception.
		params.put("pageNo", "two");
		assertEquals(List.of("failed"), page(params));
		params.remove("pageNo");
		assertEquals(List.of("failed"), page(params));
	}

	@Test
	public void catalogLoaderDeliversRowsOnTheMainThreadOrAFailure() {
		// The launcher config hides the catalog, so the catalog is loaded here first.
		LaunchTest.loadCatalog();
		final List<Object> delivered = new ArrayList<Object>();
		WPCatalogDataLoader loader = new WPCatalogDataLoader(RuntimeEnvironment.getApplication());
		loader.setOnCompletedListener(new WPCatalogDataLoader.OnCompletedListener() {
			@Override
			public void onCompletedSucceed(List<WPCatalogModel> catalogs) {
				assertTrue(Looper.myLooper() == Looper.getMainLooper());
				for (WPCatalogModel catalog : catalogs) {
					delivered.add(catalog.catname);
				}
			}

			@Override
			public void onCompletedFailed(String result) {
				delivered.add("failed");
			}
		});
		loader.startLoading(params("isdisplay", "yes", "sortby", "ASC"));
		TestSupport.await(() -> !delivered.isEmpty());
		assertEquals(List.of("Lights", "Trees and Ornaments"), delivered);

		delivered.clear();
		// An unknown column must report failure through the callback.
		loader.startLoading(params("nosuchcolumn", "yes", "sortby", "ASC"));
		TestSupport.await(() -> !delivered.isEmpty());
		assertEquals(List.of("failed"), delivered);
	}
}
