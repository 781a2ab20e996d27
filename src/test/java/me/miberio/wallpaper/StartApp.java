/*
 * LaunchTest performs the launch and finds the grid. HomeActivity is built from the exact intent
 * the splash started, so it receives the same extras. tearDown clears the static state the run
 * leaves behind, even though nothing is asserted.
 */
package me.miberio.wallpaper;

import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.miberio.wallpapers.R;

/**
 * Starts the app as Android would (the manifest's launcher activity) against the content server
 * replacement, lets the splash finish and prints what the home screen shows. Run by the README's
 * start command; surefire's normal run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@After
	public void tearDown() throws Exception {
		TestSupport.reset();
	}

	@Test
	public void start() throws Exception {
		TestSupport.serveDefault();
		Intent next = LaunchTest.launchUntilNextActivity();
		System.out.println("Splash opened " + next.getComponent().getShortClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		ActionBar bar = home.getSupportActionBar();
		// The selected tab is marked by getSelectedNavigationIndex, and only that tab's featured
		// grid is listed below.
		for (int i = 0; i < bar.getTabCount(); i++) {
			System.out.println("Tab: " + bar.getTabAt(i).getText() + (i == bar.getSelectedNavigationIndex() ? " (selected)" : ""));
		}
		for (String title : LaunchTest.titles(LaunchTest.grid(home, bar.getSelectedNavigationIndex(), R.id.imgFeaturedGridView))) {
			System.out.println("Wallpaper: " + title);
		}
	}
}
