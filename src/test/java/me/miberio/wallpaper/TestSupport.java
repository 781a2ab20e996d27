/*
 * Holds the one content server the tests share, plus the helpers every test uses. serve swaps
 * servers, await pumps the main looper until a condition holds, and reset clears process-wide
 * singletons. Tests call serve or serveDefault in setUp and reset in tearDown. Because the server
 * field is static, each serve call stops the previous server first.
 */
package me.miberio.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenia.plugin.LoadAdsConfigFile;
import com.cyvenia.plugin.LoadAdsInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenridex.plugin.moreapps.LoadMoreAppsConfigFile;
import com.zenridex.plugin.moreapps.LoadMoreAppsInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import me.miberio.wallpaper.util.AppsConfig;
import me.miberio.wallpaper.util.AppsSession;

/** Shared test plumbing: the content server replacement, the main looper and process-wide state. */
public final class TestSupport {
	private static ContentServer server;

	private TestSupport() {
	}

	/** Serves root (null: nothing listens) in place of whatever was served before. */
	public static synchronized ContentServer serve(File root) throws Exception {
		// The old server is stopped before another starts. serve(null) leaves nothing running and
		// returns null.
		if (server != null) {
			server.stop();
			server = null;
		}
		if (root != null) {
			server = ContentServer.start(root);
		}
		return server;
	}

	public static ContentServer serveDefault() throws Exception {
		return serve(ContentServer.DEFAULT_ROOT);
	}

	/** Runs the main looper until the condition holds, as the app's callbacks arrive from other threads. */
	public static void await(BooleanSupplier condition) {
		// The limit is 15 seconds. Each pass idles the looper and sleeps 10 ms, so the condition
		// is polled roughly 100 times a second.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A final idle runs callbacks posted by whatever made the condition true, so await(() ->
		// true) just drains the looper once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Forgets what a previous test's application left in static fields. */
	public static void reset() throws Exception {
		AppsSession.getSession().put(AppsConfig.IMAGESCONFIG_SESSION_KEY, null);
		for (Class<?> type : new Class<?>[] { LoadAdsConfigFile.class, LoadAdsInfo.class, LoadMoreAppsConfigFile.class,
				LoadMoreAppsInfo.class }) {
			// Nulls each plug-in class's static instance field through reflection, so the next
			// test does not reuse an object built for this test's application.
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// Destroys the image loader singleton so its configuration and work do not carry into the
		// next test.
		ImageLoader.getInstance().destroy();
	}
}
