/*
 * Small working replacement for the simple-crop-image library's CropImage activity (the library
 * is not served by any registry): crops the image at "image-path" to the largest centred
 * aspectX:aspectY rectangle, scales it to outputX x outputY when "scale" is set, writes it back
 * to the same path and returns RESULT_OK with "image-path".
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;

public class CropImage extends Activity {
	public static final String IMAGE_PATH = "image-path";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		String path = request.getStringExtra(IMAGE_PATH);
		Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
		if (source == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// Crops at once with no screen, unlike the library's activity, where the user moves and
		// resizes the crop box before saving.
		int width = source.getWidth();
		int height = source.getHeight();
		int aspectX = request.getIntExtra("aspectX", width);
		int aspectY = request.getIntExtra("aspectY", height);
		int cropWidth = width;
		int cropHeight = (int) ((long) width * aspectY / aspectX);
		if (cropHeight > height) {
			cropHeight = height;
			cropWidth = (int) ((long) height * aspectX / aspectY);
		}
		Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
				Math.max(1, cropWidth), Math.max(1, cropHeight));
		int outputX = request.getIntExtra("outputX", 0);
		int outputY = request.getIntExtra("outputY", 0);
		if (request.getBooleanExtra("scale", false) && outputX > 0 && outputY > 0) {
			cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
		} catch (Exception e) {
			Log.e("CropImage", "Cannot write " + path, e);
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
