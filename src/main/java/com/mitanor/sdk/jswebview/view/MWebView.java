/*
 * MWebView is a WebView that sets itself up only when initWebView runs, either directly or through
 * setJsInterface. That call may register a JsWebViewBridge with page script, installs
 * MWebViewClient and MWebChromeClient, and applies fixed settings: JavaScript on, no saved
 * passwords or form data, file access allowed, no caching. The constructors do none of this, so a
 * view that is only inflated keeps WebView defaults.
 */
package com.mitanor.sdk.jswebview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mitanor.sdk.jswebview.JsWebViewBridge;

public class MWebView extends WebView {
	public  static  String defaultUrl  = "";
	JsWebViewBridge bridge;
	boolean         legacyMode = false;
	
	public MWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * The bridge is created once and then reused, so later calls only swap the stored object
	 * before setup runs again.
	 */
	public void setJsInterface(Object obj)
	{
		if ( null == this.bridge )
		{
			this.bridge = new JsWebViewBridge(this);
		}
		
		this.bridge.setJsObject(obj);
		
		initWebView();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {
		
		if ( null == this.bridge )
		{
			this.bridge = new JsWebViewBridge(this);
		}
		
		// the JavaScript bridge is not registered on Android 2.3, nor below API 17, where page script
		// could reach any public method of it by reflection
		try {
			// If this check throws, legacyMode keeps its previous value and the bridge is still
			// registered. legacyMode is never reset to false.
			if (Build.VERSION.RELEASE.startsWith("2.3") || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				this.legacyMode = true;
			}
		} catch (Exception e) {
		}
		if (!this.legacyMode) {
			// Page script sees the bridge under the name "alio".
			this.addJavascriptInterface(this.bridge, "alio");
		}
		
		setWebViewClient(new MWebViewClient(this));
		setWebChromeClient(new MWebChromeClient(this));
		
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setAllowFileAccess(true);
		// LOAD_NO_CACHE with app cache off makes every page load fetch from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAppCacheEnabled(false);

		this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
	}
}
