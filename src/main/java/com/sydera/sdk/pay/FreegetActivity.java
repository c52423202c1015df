/*
 * Shows a web page with JavaScript on. The page is the intent's "url" extra, or, when that is null
 * or empty, the service's share page for the intent's "username". The back control finishes the
 * screen.
 */
package com.sydera.sdk.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ViewUtils;

/**
 * A web page: the intent's url, or the service's share page for its username.
 */
public class FreegetActivity extends Activity {
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are looked up by name at run time through ViewUtils.
		setContentView(ViewUtils.getIdByName(this, "layout", "webview_layout"));
		ViewUtils.find(this, "id", "web_back").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String url = getIntent().getStringExtra("url");
		// Covers both a missing extra and an empty one.
		if (OtherUtils.isEmpty(url)) {
			url = "https://sdk-service.example/index.php/Home/Share/share?username="
					+ Uri.encode(getIntent().getStringExtra("username"));
		}
		WebView webview = (WebView) ViewUtils.find(this, "id", "webview");
		webview.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks inside this view instead of handing them to a
		// browser.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(url);
	}
}
