/*
 * Drives the two splash activities through their no-network and failed-download paths on
 * Robolectric. The local content server serves either its default root or an empty folder.
 * setNetwork fixes connectivity before an activity is built, and latestAlert checks the newest
 * dialog's texts. click presses a button and drains the main looper, so whatever the button posts
 * runs before the next assertion. The server's request log shows which downloads were tried, and
 * the ActiveAndroid table and last-load preferences show what was stored.
 */
package me.miberio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.activeandroid.query.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import contentserver.ContentServer;
import me.miberio.plugin.util.SharedPreferencesFactory;
import me.miberio.wallpaper.data.BaseWallpaperModel;
import me.miberio.wallpaper.galaxyholidaywallpapers.MainAndroidActivity;
import me.miberio.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * Serving this empty root makes every wallpaper and catalog download fail, which brings up the
	 * retry dialogs.
	 */
	@Rule
	public TemporaryFolder emptyRoot = new TemporaryFolder();

	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.serveDefault();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset();
	}

	/**
	 * null means no active network. Otherwise the active network is a connected Wi-Fi network.
	 */
	private static void setNetwork(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Fails unless the newest dialog is an AlertDialog that is showing with the given title and
	 * message. It is returned so its buttons can be pressed.
	 */
	private static AlertDialog latestAlert(int titleId, int messageId) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(titleId), shadowOf(dialog).getTitle().toString());
		assertEquals(context.getString(messageId), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling runs what the click posted, such as a started activity or the next dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noNetworkAlertsAfterBundledListAndCancelGoesHome() {
		setNetwork(false);
		MainAndroidActivity splash = Robolectric.buildActivity(MainAndroidActivity.class).setup().get();
		// Even offline, the 3 bundled wallpaper rows are stored before the alert appears.
		assertEquals(3, new Select().from(BaseWallpaperModel.class).execute().size());
		// Cancel on the no-network alert goes to HomeActivity and finishes the splash without any
		// request.
		click(latestAlert(R.string.net_state_alert_title, R.string.net_state_alert_msg), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void settingsRoundTripRechecksTheNetwork() {
		setNetwork(false);
		MainAndroidActivity splash = Robolectric.buildActivity(MainAndroidActivity.class).setup().get();
		click(latestAlert(R.string.net_state_alert_title, R.string.net_state_alert_msg), AlertDialog.BUTTON_POSITIVE);
		// Confirm opens the system settings for a result. The same intent also shows as a started
		// activity, and the splash stays open to receive the result.
		Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
		assertEquals(settings, shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Returning while still offline brings back the alert with the error message and makes no
		// request.
		shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
		latestAlert(R.string.net_state_alert_title, R.string.net_state_error_msg);
		assertTrue(server.requests().isEmpty());

		// Once online, the same result leads to exactly one request and then HomeActivity.
		setNetwork(true);
		shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
		TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, server.requests().size());
	}

	@Test
	public void firstRunWithoutNetworkAsksForNetworkAndSettingsEndsTheSplash() {
		setNetwork(false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// SplashActivity's first-run alert starts settings under SET_NET_WORK_RQCODE and, unlike
		// MainAndroidActivity, finishes the splash at once.
		click(latestAlert(R.string.net_state_alert_title, R.string.net_state_alert_msg_first), AlertDialog.BUTTON_POSITIVE);
		assertEquals(SplashActivity.SET_NET_WORK_RQCODE, shadowOf(splash).getNextStartedActivityForResult().requestCode);
		assertTrue(splash.isFinishing());
	}

	/** Waits for the n-th retry dialog and lets any callback that would wrongly dismiss it run too. */
	private static AlertDialog awaitRetry(int n) throws Exception {
		// The shown-dialog count includes earlier dialogs, so n is 1 for a test's first retry,
		// then 2, and so on. After the pause the count is checked again, so an extra dialog fails
		// the test.
		TestSupport.await(() -> ShadowDialog.getShownDialogs().size() == n);
		Thread.sleep(200);
		TestSupport.await(() -> true);
		AlertDialog dialog = latestAlert(R.string.loading_cannot_connect_server_title, R.string.loading_cannot_connect_server_msg);
		assertEquals(n, ShadowDialog.getShownDialogs().size());
		return dialog;
	}

	/**
	 * Counts logged request URLs containing part, for example "/cfg/basewallpaper_" for wallpaper
	 * list fetches.
	 */
	private long requests(String part) {
		return server.requests().stream().filter(request -> request.contains(part)).count();
	}

	@Test
	public void failedWallpaperRequestKeepsItsRetryUpConfirmFetchesAgainAndCancelGoesHome() throws Exception {
		server = TestSupport.serve(emptyRoot.getRoot());
		MainAndroidActivity splash = Robolectric.buildActivity(MainAndroidActivity.class).setup().get();
		AlertDialog retry = awaitRetry(1);
		// While the retry is up nothing has been started, the wallpaper time is still 0 and only
		// the 3 bundled rows exist.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(0, SharedPreferencesFactory.getInstance(context).getLong("KEY_WALLPAPER_LAST_LOAD_TIME", 0));
		assertEquals(3, new Select().from(BaseWallpaperModel.class).execute().size());

		click(retry, AlertDialog.BUTTON_POSITIVE);
		retry = awaitRetry(2);
		// Confirm fetched again: the second dialog follows a second wallpaper request.
		assertEquals(2, requests("/cfg/basewallpaper_"));
		click(retry, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Cancel goes home without the catalog ever being asked for.
		assertEquals(0, requests("/cfg/wpcatalog_"));
	}

	@Test
	public void catalogRetryStaysUpAsksAgainOnConfirmAndCancelGoesHome() throws Exception {
		server = TestSupport.serve(emptyRoot.getRoot());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// On SplashActivity, cancelling the wallpaper retry moves on to the catalog download,
		// whose failure shows the second dialog.
		click(awaitRetry(1), AlertDialog.BUTTON_NEGATIVE);
		AlertDialog catalogRetry = awaitRetry(2);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		// A failed catalog download leaves its last-load time at 0.
		assertEquals(0, SharedPreferencesFactory.getInstance(splash).getLong("KEY_WALLPAPER_CATALOG_LAST_LOAD_TIME", 0));
		assertEquals(1, requests("/cfg/wpcatalog_"));

		click(catalogRetry, AlertDialog.BUTTON_POSITIVE);
		// Confirm asks for the catalog a second time. Cancelling that third dialog goes home and
		// finishes the splash.
		click(awaitRetry(3), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, requests("/cfg/wpcatalog_"));
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
