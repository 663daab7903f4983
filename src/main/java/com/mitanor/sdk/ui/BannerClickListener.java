/*
 * Click handler for the exit dialog's banner. It finds the clicked entry by the view's tag and
 * logs an event. It then either opens an in-app page dialog in place of the exit dialog or
 * launches the link outside the app.
 */
package com.mitanor.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkStatic;
import com.mitanor.sdk.ui.dialog.PageDialog;

class BannerClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    BannerClickListener(ExitDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        if (!(dialog.logouts.isEmpty())) {
            // The view's tag must hold an Integer index into dialog.logouts.
            int position = (Integer)v.getTag();
            Config.Logout l = dialog.logouts.get(position);
            SdkStatic.onEvent("sdk_quit_ad","广告点击"+l.url);
            if (l.url != null) {
                // Only the target "app" opens inside the SDK. Any other target, including null,
                // goes through Intents.openLink.
                if (TextUtils.equals(l.url.target, "app")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TITLE",l.url.name);
                        bundle.putSerializable("ADVERT",l.url.url);

                        PageNavigator.clearAll();

                        SdkBaseDialog dlg = new PageDialog(dialog.activity, 2003,bundle);
                        // replaceWith marks the exit dialog as replacing before dismissing it, so
                        // the menu stays hidden while the page dialog shows.
                        dialog.replaceWith(dlg);
                        dialog.dismiss();
                }else{
                    dialog.getContext().startActivity(Intents.openLink(l.url.url));
                }
            }
        }
    }
}
