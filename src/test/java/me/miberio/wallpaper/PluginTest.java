/*
 * Tests the ads and more-apps plug-ins against the local content server. Each plug-in singleton
 * downloads its file into the app's files directory. The tests then read those files back through
 * the More apps tab and through the LoadAdsInfo builders. setUp serves the default root, and
 * tearDown clears the plug-in singletons and session state so no test inherits another's
 * instances. fetchBoth is the usual first step. setPlayAvailable and install change what later
 * calls return, so they must run before the calls whose links or ad choice they should affect.
 */
package me.miberio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.cyvenia.plugin.LoadAdsConfigFile;
import com.cyvenia.plugin.LoadAdsInfo;
import com.zenridex.plugin.moreapps.LoadMoreAppsConfigFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import contentserver.ContentServer;
import me.miberio.json.AdsListRespJsonObj;
import me.miberio.plugin.util.SharedPreferencesFactory;
import me.miberio.wallpapers.R;

/** The ads and more-apps config plug-ins, the More apps tab and the house ads built from the ads file. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
	/**
	 * Paths under the server root. The served copy of each file is the expected content of the
	 * matching download.
	 */
	private static final String ADS = "ads/adsconfig_me_miberio_wallpaper_christmaswallpaper02_101.txt";
	private static final String MORE_APPS = "moreapps/moreappsconfig_me_miberio_wallpaper_christmaswallpaper02_101.txt";

	/**
	 * An empty directory that can be served in place of the default root, so a refetch that does
	 * reach the server finds no file there.
	 */
	@Rule
	public TemporaryFolder emptyRoot = new TemporaryFolder();

	private ContentServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.serveDefault();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset();
	}

	/**
	 * Reads the file straight from the server's default root, to compare with what a plug-in
	 * downloaded.
	 */
	private static String served(String path) throws Exception {
		return new String(Files.readAllBytes(new File(ContentServer.DEFAULT_ROOT, path).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Reads what a plug-in wrote into the application's private files directory.
	 */
	private String local(String name) throws Exception {
		return new String(Files.readAllBytes(new File(app.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Starts both downloads, then polls until both files exist, pumping the main looper meanwhile,
	 * because the loads finish asynchronously.
	 */
	private void fetchBoth() {
		LoadMoreAppsConfigFile.getInstance(app).loadMoreAppsConfigFile();
		LoadAdsConfigFile.getInstance(app).loadConfigFile();
		TestSupport.await(() -> new File(app.getFilesDir(), LoadMoreAppsConfigFile.KEY_MOREAPPS_FILE_NAME).isFile()
				&& new File(app.getFilesDir(), LoadAdsConfigFile.AD_INFO_JSON_FILE).isFile());
	}

	/** Whether this process still holds the file open; Linux lists each descriptor under /proc/self/fd. */
	private static boolean heldOpen(File file) throws Exception {
		// readSymbolicLink gives the resolved target of each descriptor, so the file is
		// canonicalised before comparing.
		try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path descriptor : descriptors) {
				// A descriptor can close between listing and reading, the directory stream's own
				// included. Such entries are skipped.
				try {
					if (Files.readSymbolicLink(descriptor).equals(file.getCanonicalFile().toPath())) {
						return true;
					}
				} catch (IOException closedMeanwhile) {
				}
			}
		}
		return false;
	}

	private void setPlayAvailable() {
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "Store";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())), store);
	}

	/**
	 * Registers pkg as installed in Robolectric's package manager. The ad tests show that
	 * installed packages are skipped.
	 */
	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	@Test
	public void pluginsFetchTheirFilesAtMostEveryTwoHours() throws Exception {
		fetchBoth();
		assertEquals(served(MORE_APPS), local(LoadMoreAppsConfigFile.KEY_MOREAPPS_FILE_NAME));
		assertEquals(served(ADS), local(LoadAdsConfigFile.AD_INFO_JSON_FILE));
		// One request per plug-in, so both files came from the server.
		assertEquals(2, server.requests().size());

		// An immediate second load must be skipped by the time check. The sleep gives a download
		// that did start time to reach the server before the count.
		LoadMoreAppsConfigFile.getInstance(app).loadMoreAppsConfigFile();
		LoadAdsConfigFile.getInstance(app).loadConfigFile();
		Thread.sleep(200);
		assertEquals(2, server.requests().size());

		SharedPreferencesFactory prefs = SharedPreferencesFactory.getInstance(app);
		// Backdating both last-load times by 3 * 3600 * 1000 = 10,800,000 ms puts them past the
		// two-hour limit.
		long threeHoursAgo = System.currentTimeMillis() - 3 * 3600 * 1000L;
		prefs.putLong(LoadMoreAppsConfigFile.KEY_MOREAPPS_LAST_LOAD_TIME, threeHoursAgo);
		prefs.putLong(LoadAdsConfigFile.KEY_ADS_LAST_LOAD_TIME, threeHoursAgo);
		// Both refetches now reach a server whose root is empty, so they get no file back.
		server = TestSupport.serve(emptyRoot.getRoot());
		LoadMoreAppsConfigFile.getInstance(app).loadMoreAppsConfigFile();
		LoadAdsConfigFile.getInstance(app).loadConfigFile();
		TestSupport.await(() -> server.requests().size() == 2);
		// The sleep and one more looper pass let any follow-up of the failed downloads finish
		// before the checks.
		Thread.sleep(200);
		TestSupport.await(() -> true);
		// A failed refetch keeps the earlier more-apps file and leaves the ads time at its
		// backdated value instead of stamping it.
		assertEquals(served(MORE_APPS), local(LoadMoreAppsConfigFile.KEY_MOREAPPS_FILE_NAME));
		assertEquals(threeHoursAgo, prefs.getLong(LoadAdsConfigFile.KEY_ADS_LAST_LOAD_TIME, 0));
	}

	@Test
	public void splashUnderAConfigThatEnablesThemStartsBothPluginsOverTls() {
		// The server logs full URLs, so the https scheme shows both plug-ins fetched over TLS,
		// each from its own host.
		Robolectric.buildActivity(SplashActivity.class).setup();
		TestSupport.await(() -> server.requests().contains("https://config.adplugin.example/" + ADS)
				&& server.requests().contains("https://config.appvendor.example/" + MORE_APPS));
	}

	@Test
	public void moreAppsTabListsTheLocalFileAndOpensStoreOrPlainLinks() throws Exception {
		fetchBoth();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The tab reads the downloaded file and must have closed it once the activity is set up.
		assertFalse(heldOpen(new File(app.getFilesDir(), LoadMoreAppsConfigFile.KEY_MOREAPPS_FILE_NAME)));
		ActionBar bar = home.getSupportActionBar();
		assertEquals(5, bar.getTabCount());
		assertEquals("More apps", bar.getTabAt(4).getText());
		// FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position, so
		// this finds the fifth page's fragment.
		ListView list = (ListView) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":4")
				.getView().findViewById(R.id.listMoreApps);
		// The served more-apps file lists two apps. Row 0 shows its title, description and a 4.5
		// rating.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Snow Globe", ((TextView) row.findViewById(R.id.ItemTitleApps)).getText().toString());
		assertEquals("A snow globe that shakes", ((TextView) row.findViewById(R.id.ItemTextApps)).getText().toString());
		assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.ratingbar_small)).getRating(), 0.01f);
		ImageView image = (ImageView) row.findViewById(R.id.ItemImageApps);
		// The icon is loaded asynchronously through the image loader, so the test polls until a
		// drawable appears.
		TestSupport.await(() -> image.getDrawable() != null);

		// With no store registered, a click opens the item's web page.
		list.performItemClick(row, 0, 0);
		assertEquals("http://config.appvendor.example/moreapps/snowglobe.html",
				shadowOf(home).getNextStartedActivity().getDataString());
		setPlayAvailable();
		list.performItemClick(row, 0, 0);
		assertEquals("market://details?id=com.example.snowglobe", shadowOf(home).getNextStartedActivity().getDataString());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("http://config.appvendor.example/moreapps/winterclock.html",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void houseAdsSkipInstalledPackagesAndPreferTheStoreLinkWhenPlayIsThere() {
		fetchBoth();
		// The ads file exactly as the plug-in stored it locally.
		String ads = LoadAdsInfo.getInstance(app).getLocalFileString();
		install("com.example.snowglobe");
		// With snowglobe installed, the banner is the winter clock ad. No store is registered yet,
		// so its click URL is the web page. The expected JSON writes <, =, & and the inner quotes
		// as escapes.
		assertEquals("{\"type\":\"banner\",\"html\":\"\\u003ca href\\u003d\\\"http://config.adplugin.example/ads/winterclock.html\\\"\\u003e"
				+ "Winter Clock \\u0026amp; more\\u003c/a\\u003e\",\"adHeight\":\"40\",\"adwidth\":\"300\",\"adId\":\"\","
				+ "\"adtext\":\"Winter Clock \\u0026 more\",\"clickurl\":\"http://config.adplugin.example/ads/winterclock.html\","
				+ "\"cpc\":0,\"imageurl\":\"\",\"domain\":\"http://zenridex.com\"}",
				LoadAdsInfo.CyveniaRespObjJsonStrBanner(ads, app));

		// Once a store resolves, the interstitial's click URL becomes the market link, with its =
		// escaped as well.
		setPlayAvailable();
		String interstitial = LoadAdsInfo.CyveniaRespObjJsonStrInterstitial(ads, app);
		assertTrue(interstitial.contains("\"adHeight\":\"250\",\"adwidth\":\"320\""));
		assertTrue(interstitial.contains("\"clickurl\":\"market://details?id\\u003dcom.example.winterclock\""));
		// The parsed list also yields the prompt ad. Its banner HTML is empty here, while the
		// interstitial HTML links the image to the store page.
		AdsListRespJsonObj list = LoadAdsInfo.getAdsListRespJsonObj(ads);
		assertEquals("Sleigh Ride", LoadAdsInfo.getAdprompt(list, app).getAdtitle());
		assertEquals("", LoadAdsInfo.getBannerAdsHtml(list.getAdsRespJsonObj(), app));
		// The wrapper puts the banner HTML, here nothing, in a centred div of the given width, 320
		// px.
		assertTrue(LoadAdsInfo.getBannerWrapToHTML(list.getAdsRespJsonObj(), app, 320)
				.contains("<div style=\"width:320px; margin:0 auto; text-align:center;\"></div>"));
		assertEquals("<a href=\"market://details?id=com.example.winterclock\"><img src=\"http://config.adplugin.example/ads/winterclock.png\"></a>",
				LoadAdsInfo.getInterstitialAdsHtml(list.getAdsRespJsonObj(), app));

		// With both packages installed no interstitial is left, giving an error object with an
		// empty message. An empty ads string gives the same result for banners.
		install("com.example.winterclock");
		assertEquals("{\"error\":\"\"}", LoadAdsInfo.CyveniaRespObjJsonStrInterstitial(ads, app));
		assertEquals("{\"error\":\"\"}", LoadAdsInfo.CyveniaRespObjJsonStrBanner("", app));
	}
}
