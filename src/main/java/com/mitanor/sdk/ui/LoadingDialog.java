/*
 * Keeps a single static loading dialog. Each show method first dismisses any existing one, then
 * builds a new dialog from the hd_loading layout, with its text set or hidden. hideLoading
 * dismisses the dialog and clears the field.
 */
package com.mitanor.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;

public class LoadingDialog {
	private static Dialog loadingDialog;

	public static void showLoading(Context context, String str) {
		hideLoading();
		// A null context leaves no loading dialog, because the old one was already hidden.
		if (context != null) {
			loadingDialog = new Dialog(context, MResource.getStyleId(context, "hd_dialog_loading"));
			loadingDialog.setContentView(MResource.getLayoutId(context, "hd_loading"));
			loadingDialog.setCanceledOnTouchOutside(false);
			// Back can cancel it, but a touch outside cannot.
			loadingDialog.setCancelable(true);
			TextView tv  = (TextView) loadingDialog.findViewById(MResource.getId(context, "hd_loading_text"));
			tv.setText(str);
			loadingDialog.show();
		}
	}

	public static void showLoadingWithoutText(Context context) {
		hideLoading();
		if (context != null) {
			loadingDialog = new Dialog(context, MResource.getStyleId(context, "hd_dialog_loading"));
			loadingDialog.setContentView(MResource.getLayoutId(context, "hd_loading"));
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(true);
			View v  = loadingDialog.findViewById(MResource.getId(context, "hd_loading_text"));
			v.setVisibility(View.GONE);
			loadingDialog.show();
		}
	}

	public static void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes later hideLoading calls do nothing until a new dialog is
			// shown.
			loadingDialog = null;
		}
	}
}
