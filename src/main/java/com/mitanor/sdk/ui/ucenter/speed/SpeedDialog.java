/*
 * Page for adjusting game speed. The add and remove buttons step SdkContext.speed between its
 * limits, apply each new value through Speed.setSpeed, and refresh the on-screen number. The level
 * lives in SdkContext.speed, so MoreMenuDialog reads the same value when it shows the speed.
 */
package com.mitanor.sdk.ui.ucenter.speed;

import android.view.View;

import com.aiwu.gamespeed.Speed;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class SpeedDialog extends BasePage implements View.OnClickListener {
    private int addButton;
    private int delButton;
    private int speedText;

    public SpeedDialog(SdkBaseDialog dialog) {
        super(dialog);

        setContentView(MResource.getLayoutId(context, "hd_layout_speed"));
    }

    @Override
    protected void initView() {
        setTitle("");
        speedText = MResource.getId(context, "hd_txt_speed_num");
        delButton = MResource.getId(context, "hd_btn_del");
        addButton = MResource.getId(context, "hd_btn_add");
        setText(speedText, "" + SdkContext.speed);

        findView(delButton).setOnClickListener(this);
        findView(addButton).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int viewid = view.getId();
        if (viewid == addButton) {
            increaseSpeed(view);
        } else if (viewid == delButton) {
            decreaseSpeed(view);
        }
    }

    // speed levels run -1, 1, 2, 3; 0 is skipped
    private void decreaseSpeed(View view) {
        // At the lower bound -1 nothing changes except a toast.
        if (SdkContext.speed == -1) {
            showToast("已达减速下限");
        } else if (SdkContext.speed == 1) {
            SdkContext.speed = -1;
            Speed.getInstance().setSpeed(view.getContext(), SdkContext.speed);
            setText(speedText, "" + SdkContext.speed);
        } else {
            // For 2 or 3 a plain decrement gives 1 or 2, which is pushed to Speed before the label
            // is refreshed.
            SdkContext.speed--;
            Speed.getInstance().setSpeed(view.getContext(), SdkContext.speed);
            setText(speedText, "" + SdkContext.speed);
        }
    }

    private void increaseSpeed(View view) {
        // At the upper bound 3 the level stays unchanged and a toast is shown.
        if (SdkContext.speed == 3) {
            showToast("已达加速上限");
        } else if (SdkContext.speed == -1) {
            SdkContext.speed = 1;
            Speed.getInstance().setSpeed(view.getContext(), SdkContext.speed);
            setText(speedText, "" + SdkContext.speed);
        } else {
            // Values 1 and 2 increment to 2 and 3. Speed receives the new level before the label
            // is updated.
            SdkContext.speed++;
            Speed.getInstance().setSpeed(view.getContext(), SdkContext.speed);
            setText(speedText, "" + SdkContext.speed);
        }
    }
}
