/*
 * Dialog shell that hosts pages. The constructor sets the container layout and remembers which
 * page to open. onCreate, which Android runs on the first show, asks PageNavigator to place that
 * page together with its optional Bundle.
 */
package com.mitanor.sdk.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.ui.PageNavigator;
import com.mitanor.sdk.ui.SdkBaseDialog;

/**
 * 承载页面的对话框，打开时显示pageId对应的页面
 */
public class PageDialog extends SdkBaseDialog {
    private final int pageId;
    private final Bundle extra;

    public PageDialog(Activity activity, int pageId) {
        this(activity, pageId, null);
    }

    public PageDialog(Activity activity, int pageId, Bundle extra) {
        super(activity);
        this.pageId = pageId;
        this.extra = extra;
        setContentView(MResource.getLayoutId(activity, "hd_layout_account"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the dialog is set up first. extra is null when the
        // two-argument constructor is used.
        PageNavigator.showPage(this, pageId, extra);
    }
}
