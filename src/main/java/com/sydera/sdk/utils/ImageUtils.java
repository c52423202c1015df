/*
 * Downloads an image on a new thread and sets it on the main thread.
 */
package com.sydera.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image off the main thread and shows it.
 */
public class ImageUtils {
	public static void setImage(final ImageView view, final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// decodeStream returns null for data it cannot decode, in which case the view
					// is given a null bitmap.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// Errors are only logged; the view keeps whatever it showed before.
					Log.e("ImageUtils", url, e);
				}
			}
		}).start();
	}
}
