/*
 * Runs once per process before any activity. It opens the ActiveAndroid database and gives the
 * shared ImageLoader a default configuration.
 */
package me.miberio.wallpaper;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Opens the wallpaper database and sets up the image loader before any screen uses them.
 */
public class WallpaperApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
		// ImageLoader refuses to display anything until init has run, so it must happen here,
		// before any adapter calls it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
