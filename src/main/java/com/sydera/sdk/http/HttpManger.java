/*
 * Sends POST requests on a new thread each and delivers every result on the main thread. The form
 * overload URL-encodes name/value pairs into a body and hands it on to the entity overload, which
 * does the network work. Callers see onSuccess with the UTF-8 body only for status 200, and
 * onFailure with a short text in every other case.
 */
package com.sydera.sdk.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts off the main thread and answers on it; any error, an HTTP error status included, goes to onFailure.
 */
public class HttpManger {
	private static HttpManger instance;
	/**
	 * Bound to the main looper, so callbacks can touch views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized HttpManger getInstance() {
		if (instance == null) {
			instance = new HttpManger();
		}
		return instance;
	}

	/** Posts a form: names and values take turns. */
	public void post(String url, HttpCallBackInterface callback, String... namesAndValues) {
		StringBuilder form = new StringBuilder();
		try {
			for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(namesAndValues[i + 1]), "UTF-8"));
			}
		} catch (Exception e) {
			// Unlike network failures, this one is reported on the caller's thread, before any
			// thread starts.
			callback.onFailure(e.toString());
			return;
		}
		ByteArrayEntity entity = new ByteArrayEntity(form.toString().getBytes());
		entity.setContentType("application/x-www-form-urlencoded");
		post(url, callback, entity);
	}

	/**
	 * Callers get no handle; the request cannot be cancelled once started.
	 */
	public void post(final String url, final HttpCallBackInterface callback, final HttpEntity entity) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				String error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					// VqsManager's gzipped bodies carry no content type, so this header is left
					// out for them.
					if (entity.getContentType() != null) {
						connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
					}
					OutputStream out = connection.getOutputStream();
					entity.writeTo(out);
					out.close();
					// Any non-200 status, for example 500, becomes the failure "HTTP 500" and the
					// body is not read.
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						error = "HTTP " + connection.getResponseCode();
					} else {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) > 0;) {
							body.write(buffer, 0, n);
						}
						in.close();
						result = body.toString("UTF-8");
					}
					connection.disconnect();
				} catch (Exception e) {
					error = e.toString();
				}
				// Copied into finals so the main-thread runnable can read them; failure being null
				// is what marks success.
				final String content = result;
				final String failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							callback.onSuccess(content);
						} else {
							callback.onFailure(failure);
						}
					}
				});
			}
		}).start();
	}
}
