package me.miberio.wallpaper.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import me.miberio.base.Constants;

public class ImageUtil {

	private static String TAG = "ImagePagerActivity";

	/**
	 * Writes the bitmap as a JPEG at quality 100, creating the default directory first. An
	 * existing file is left untouched. Any failure is printed, never thrown, and removes the partial
	 * file so that a later save writes it again.
	 */
	public static void saveImage(String filename, Bitmap bitmap) {
		try {
			Log.d(TAG, filename + "!!!");
			Log.d(TAG, Constants.DEFAULT_DIR + "_dir!!!");

			File folder = new File(Constants.DEFAULT_DIR);
			if (!folder.exists() && !folder.isDirectory()) {
				Log.d(TAG, Constants.DEFAULT_DIR + "_mkdir!!!");
				folder.mkdirs();
			}

			File file = new File(filename);

			if (file.exists()) {
				Log.d(TAG, filename + "!!!" + "existed");
			} else {
				file.createNewFile();
				FileOutputStream fOut = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			new File(filename).delete();
		}
	}
}
