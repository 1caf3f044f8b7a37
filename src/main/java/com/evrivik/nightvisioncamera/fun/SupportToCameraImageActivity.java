package com.evrivik.nightvisioncamera.fun;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Picture helpers for CameraImageActivity.
 */
public class SupportToCameraImageActivity {
	/**
	 * The last picture the gallery button loaded.
	 */
	static Bitmap galleryBitmap;

	/**
	 * Returns a new bitmap, source turned clockwise by angle degrees.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
}
