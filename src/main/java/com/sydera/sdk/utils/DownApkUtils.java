/*
 * Asks the service for the helper app's download address, then opens it with an ACTION_VIEW
 * intent. The request body is the same encoding VqsManager uses, carrying only the game id. Any
 * failure, whether network, decoding or a missing "url", shows one short toast.
 */
package com.sydera.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

/**
 * Asks the service for the helper app's download address and hands it to the system.
 */
public class DownApkUtils {
	public static void downUrl(final Context context, String url) {
		// Body is {"a": game id}, Base64-encoded and gzipped.
		byte[] body = ZipUtils.compress(Encrypt.encode(JsonUtils.String2JsonABC(DeviceUtils.gameid).toString()).getBytes());
		HttpManger.getInstance().post(url, new HttpCallBackInterface() {
			@Override
			public void onSuccess(String content) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(new JSONObject(Encrypt.decode(content)).getString("url")));
					// Needed because context may be the application, not an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					// Routes parse and start errors to the same toast as network errors.
					onFailure(e.toString());
				}
			}

			@Override
			public void onFailure(String error) {
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
			}
		}, new ByteArrayEntity(body));
	}
}
