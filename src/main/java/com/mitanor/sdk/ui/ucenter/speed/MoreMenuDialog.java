/*
 * More-menu page offering speed, close and online-service entries, which onClick maps to separate
 * navigation targets. initView resolves the ids and registers this page as the click listener for
 * all three. It also shows the current SdkContext.speed and, when the cached config has a menu
 * section, shows or hides the speed button and label by its speed flag.
 */
package com.mitanor.sdk.ui.ucenter.speed;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class MoreMenuDialog extends BasePage implements View.OnClickListener {
    private int speedButton;
    private int speedText;
    private int closeButton;
    private int kfButton;

    public MoreMenuDialog(SdkBaseDialog dialog) {
        super(dialog);

        setContentView(MResource.getLayoutId(context, "hd_layout_more"));
    }

    @Override
    protected void initView() {
        speedButton = MResource.getId(context, "hd_btn_speed");
        speedText = MResource.getId(context, "hd_text_speed_num");
        closeButton = MResource.getId(context, "");
        kfButton = MResource.getId(context, "hd_btn_kf_online");
        setTitle("");
        setOnClickListenerForIds(this, speedButton, closeButton, kfButton);
        setTitleBack(0, null);
        setText(speedText, "" + SdkContext.speed);
        Config config = Cache.getInstance().get(Cache.Key.CONFIG);
        // With no config, or no system or menu section, the speed controls keep their layout
        // visibility.
        if (config != null && config.system != null && config.system.menu != null) {
            setVisibilityForIds(config.system.menu.speed?View.VISIBLE:View.GONE, speedButton, speedText);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == speedButton){
            navigate(2034);
        }else if(view.getId() == closeButton){
            navigate(2029);
        }else if(view.getId() == kfButton){
            navigate(2015);
        }
    }
}
