/*
 * Handles the rebate apply button using the RebateIndex captured when the page was shown. Without
 * a link it only shows a toast. Otherwise it routes the same way as LinkClickListener: target
 * "app" opens page 2003 inside the SDK, and "browser" opens the url externally.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.sdk.SdkContext;

class RebateApplyListener implements View.OnClickListener {
    final RebateDialog page;
    private final RebateIndex rebateIndex;

    RebateApplyListener(RebateDialog rebateDialog, RebateIndex rebateIndex) {
        super();
        this.page = rebateDialog;
        this.rebateIndex = rebateIndex;
    }

    @Override
    public void onClick(View v) {
        // A null link means the user has not met the conditions for applying, which is what the
        // toast tells them.
        if (this.rebateIndex.link == null) {
            UI.showToast(page.context, "未达到申请返利的条件");
        } else if (TextUtils.equals(this.rebateIndex.link.target, "app")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TITLE", this.rebateIndex.link.name);
            bundle.putSerializable("ADVERT", this.rebateIndex.link.url);
            this.page.navigate(2003, bundle);
        } else if (TextUtils.equals(this.rebateIndex.link.target, "browser")) {
            SdkContext.activity.startActivity(Intents.openLink(this.rebateIndex.link.url));
        }
    }
}
