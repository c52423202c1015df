/*
 * Builds a dialog with no title bar around a given view.
 */
package com.sydera.sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class DialogUtils {
	public static Dialog build(Context context, View view, boolean cancelable) {
		Dialog dialog = new Dialog(context);
		// Android requires window features to be requested before the content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		return dialog;
	}
}
