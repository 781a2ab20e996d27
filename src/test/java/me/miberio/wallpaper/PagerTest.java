/*
 * Exercises ImagePagerActivity opened on the Featured list. The tests cover the download button's
 * states, setting a downloaded file as the wallpaper either directly or through the crop screen,
 * and keeping the right page across swipes and recreation. Pausing ImageLoader holds a download
 * midway, so a test can look at the in-progress state or swipe before the download ends. The
 * wallpaper that was set is read back from WallpaperManager's shadow.
 */
package me.miberio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import eu.janmuller.android.simplecropimage.CropImage;
import me.miberio.base.Constants;
import me.miberio.custom.view.DownloadButton;
import me.miberio.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.serveDefault();
		LaunchTest.launchUntilNextActivity();
		// Deletes any files an earlier run saved, so every page starts out as not downloaded.
		for (String id : new String[] { "b01", "b03", "s01" }) {
			new File(Constants.DEFAULT_DIR + id + ".jpg").delete();
		}
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset();
	}

	/**
	 * The intent carries the source list and the starting page, and setup runs the activity up to
	 * resumed.
	 */
	private static ActivityController<ImagePagerActivity> featuredPager(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
				.putExtra(ImagePagerActivity.FROM_KEY, "featured").putExtra(ImagePagerActivity.POSITION_KEY, position);
		return Robolectric.buildActivity(ImagePagerActivity.class, intent).setup();
	}

	/**
	 * Checks that the button starts at Download, clicks it, and waits for the finished state.
	 */
	private static Button download(ImagePagerActivity pager, String id) {
		Button button = (Button) pager.findViewById(R.id.downloadbutton);
		assertEquals("Download", button.getText().toString());
		button.performClick();
		return downloaded(pager, id);
	}

	private static Button downloaded(ImagePagerActivity pager, String id) {
		Button button = (Button) pager.findViewById(R.id.downloadbutton);
		// A download ends when the label turns to Set; the file must then exist and the progress
		// view must be hidden again.
		TestSupport.await(() -> "Set".contentEquals(button.getText()));
		assertTrue(new File(Constants.DEFAULT_DIR + id + ".jpg").isFile());
		assertEquals(View.GONE, pager.findViewById(R.id.google_plus).getVisibility());
		return button;
	}

	private static Bitmap wallpaper() {
		// Reads the system wallpaper bitmap that the shadow recorded, which is null until a
		// wallpaper is set.
		return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	@Test
	public void downloadShowsProgressThenSetsAFittingWallpaperDirectly() {
		// Paused so the download cannot finish before the in-progress checks run.
		ImageLoader.getInstance().pause();
		ImagePagerActivity pager = featuredPager(0).get();
		// Before any download, the button has its not-downloaded color and the page shows the
		// item's rating of 4.5.
		assertEquals(0xFF1565C0, ((ColorDrawable) pager.findViewById(R.id.downloadbutton).getBackground().getCurrent()).getColor());
		assertEquals(4.5f, ((RatingBar) pager.findViewById(R.id.ratingBar)).getRating(), 0.01f);
		pager.findViewById(R.id.downloadbutton).performClick();
		// While loading is paused, the google_plus view shows progress.
		assertEquals(View.VISIBLE, pager.findViewById(R.id.google_plus).getVisibility());
		ImageLoader.getInstance().resume();
		Button button = downloaded(pager, "b01");
		assertEquals(0xFF2E7D32, ((ColorDrawable) button.getBackground().getCurrent()).getColor());
		((DownloadButton) button).setmIsGooglePlayItem(true);
		button.refreshDrawableState();
		int[] states = button.getDrawableState();
		assertTrue(Arrays.stream(states).anyMatch(state -> state == com.zenridex.adsplugin.R.attr.state_downloaded)
				&& Arrays.stream(states).anyMatch(state -> state == com.zenridex.adsplugin.R.attr.state_google_play_item));
		// b01 fits the screen, so Set applies it at once and confirms with a toast.
		button.performClick();
		assertEquals("Wallpaper set.", ShadowToast.getTextOfLatestToast());
		assertNotNull(wallpaper());
	}

	@Test
	public void aWallpaperThatDoesNotFitIsSetThroughTheCropScreenAlsoWhenThePagerIsRecreated() {
		ActivityController<ImagePagerActivity> controller = featuredPager(1);
		// Page 1 is b03, which does not fit, so Set opens the crop screen for a result instead of
		// setting the wallpaper.
		download(controller.get(), "b03").performClick();
		ShadowActivity.IntentForResult crop = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
		int outputX = crop.intent.getIntExtra("outputX", 0);
		int outputY = crop.intent.getIntExtra("outputY", 0);

		CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
		// The crop screen finishes at once and returns a file cropped to exactly the outputX by
		// outputY it was asked for.
		assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
		Intent result = shadowOf(cropScreen).getResultIntent();
		Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("image-path"));
		assertEquals(outputX, cropped.getWidth());
		assertEquals(outputY, cropped.getHeight());

		// The crop result goes to a recreated pager, which must still apply it.
		ImagePagerActivity pager = controller.recreate().get();
		shadowOf(pager).receiveResult(crop.intent, Activity.RESULT_OK, result);
		assertEquals("Wallpaper set.", ShadowToast.getTextOfLatestToast());
		// The wallpaper that was set has the cropped width.
		assertEquals(outputX, wallpaper().getWidth());
	}

	@Test
	public void aDownloadThatEndsAfterASwipeIsSavedForItsOwnPage() {
		ImageLoader.getInstance().pause();
		ImagePagerActivity pager = featuredPager(0).get();
		pager.findViewById(R.id.downloadbutton).performClick();
		((ViewPager) pager.findViewById(R.id.imagepager)).setCurrentItem(1);
		ImageLoader.getInstance().resume();
		TestSupport.await(() -> new File(Constants.DEFAULT_DIR + "b01.jpg").isFile());
		// The finished download is saved under its own page's id, b01, not under the now visible
		// b03, and the button on page 1 still offers Download.
		assertFalse(new File(Constants.DEFAULT_DIR + "b03.jpg").exists());
		assertEquals("Download", ((Button) pager.findViewById(R.id.downloadbutton)).getText().toString());
	}

	@Test
	public void aFileGoneBeforeSetAsksForANewDownload() {
		ImagePagerActivity pager = featuredPager(0).get();
		Button button = download(pager, "b01");
		new File(Constants.DEFAULT_DIR + "b01.jpg").delete();
		// Pressing Set on a file deleted after its download must not fail: it tells the user and
		// returns the button to Download.
		button.performClick();
		assertEquals("The downloaded file is gone. Download it again.", ShadowToast.getTextOfLatestToast());
		assertEquals("Download", button.getText().toString());
	}

	@Test
	public void swipingUpdatesThePageHomeOpensHomeAndRecreationKeepsThePage() {
		ActivityController<ImagePagerActivity> controller = featuredPager(0);
		ImagePagerActivity pager = controller.get();
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.imagepager);
		// Featured holds three wallpapers, and page 2 has a rating of 5.
		assertEquals(3, viewPager.getAdapter().getCount());
		viewPager.setCurrentItem(2);
		assertEquals(5f, ((RatingBar) pager.findViewById(R.id.ratingBar)).getRating(), 0.01f);

		pager.findViewById(R.id.home_button).performClick();
		// The home button starts Home.
		assertEquals(HomeActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());

		pager = controller.recreate().get();
		// Recreation restores the page that was showing.
		assertEquals(2, ((ViewPager) pager.findViewById(R.id.imagepager)).getCurrentItem());
	}
}
