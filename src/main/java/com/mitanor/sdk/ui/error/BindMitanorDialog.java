/*
 * Page with a single bind button; a click registers a BindCallback with SdkContext and starts the
 * bind call, and a reported success returns to the previous page.
 */
package com.mitanor.sdk.ui.error;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

/**
 * 拜分绑定弹窗
 *
 */
public class BindMitanorDialog extends BasePage implements View.OnClickListener {
    int bindButtonId;

    public BindMitanorDialog(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_2bind_mitanor"));
    }

    @Override
    protected void initView() {
        bindButtonId = MResource.getId(context, "");
        setTitle("");
        setOnClickListenerForIds(this, bindButtonId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener set on click, so SdkContext keeps no reference to this destroyed
        // page.
        SdkContext.setOnMitanorBindListener(null);
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that UI.isFastClick flags, so a burst of taps cannot start several bind
        // calls.
        if (UI.isFastClick()) {
            return;
        }
        if (v.getId() == bindButtonId) {
            // The listener must be set before callBindMitanor so that the result can reach
            // BindCallback.
            SdkContext.setOnMitanorBindListener(bindListener);
            SdkContext.callBindMitanor();
        }
    }

    private BindListener bindListener = new BindCallback(this);
}
