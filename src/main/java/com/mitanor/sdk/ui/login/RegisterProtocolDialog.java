/*
 * Page that shows the registration agreement in an MWebView, using the URL from the Config cached
 * under Cache.Key.CONFIG.
 */
package com.mitanor.sdk.ui.login;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.jswebview.view.MWebView;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

/**
 * 注册协议
 */

public class RegisterProtocolDialog extends BasePage {
    private MWebView webView;

    public RegisterProtocolDialog(SdkBaseDialog dialog) {
        super(dialog);
        int layoutId = MResource.getLayoutId(context, "hd_layout_web");
        setContentView(layoutId);
    }

    @Override
    protected void initView() {
        webView = (MWebView) findView(MResource.getId(context, "hd_webview"));
        setTitle("注册协议");
        hideTitleClose();

        webView.setJsInterface(RegisterProtocolDialog.this);
        webView.requestFocusFromTouch();
        Config data = Cache.getInstance().get(Cache.Key.CONFIG);
        // With no cached Config nothing is loaded and the web view stays empty; a cached Config
        // must have urls.regProtocol set, since both are read without checks.
        if(data != null){
            String url = data.urls.regProtocol.url;
            webView.loadUrl(url);
        }

    }

}
