/*
 * BasePage that offers to bind a phone: the right button navigates to page 2018, and the left
 * button closes.
 */
package com.mitanor.sdk.ui.extra;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

/**
 * 登录后提示绑定手机
 */
public class QuickRegisterDialog extends BasePage implements View.OnClickListener {
    int bindBtnId;
    int laterBtnId;

    public QuickRegisterDialog(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_bindphone_warn"));
    }

    @Override
    protected void initView() {
        bindBtnId = MResource.getId(context, "hd_btn_warn_right");
        laterBtnId = MResource.getId(context, "hd_btn_warn_left");

        setTitle("绑定手机");
        setOnClickListenerForIds(this, bindBtnId, laterBtnId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == bindBtnId) {
            navigate(2018);
        } else if (v.getId() == laterBtnId) {
            // close is inherited from BasePage.
            close();
        }
    }
}
