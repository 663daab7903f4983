/*
 * Exit confirmation dialog with a continue button, an exit button and a banner for the configured
 * exit ad. The constructor looks up view ids by name, registers itself as the click, cancel and
 * key listener, fills the banner from the cached config and records a page start, which onDismiss
 * pairs with a page end. Exit clears the current user, reports logout, dismisses the dialog and
 * finishes the host activity.
 */
package com.mitanor.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkStatic;
import com.mitanor.sdk.ui.adapter.BannerAdapter;
import com.mitanor.sdk.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class ExitDialog extends SdkBaseDialog implements DialogInterface.OnCancelListener,DialogInterface.OnKeyListener,View.OnClickListener{
    private int noBtnId,exitBtnId,bannerId;
    /**
     * Shared by all banner items. It reads logouts and calls replaceWith on this dialog.
     */
    private View.OnClickListener adClickListener = new BannerClickListener(this);
    /**
     * Holds at most the one logout entry from the config. It stays null when the config has none,
     * and the banner then gets no adapter.
     */
    List<Config.Logout> logouts;
    public ExitDialog(Activity ctx) {
        super(ctx);
        noBtnId = MResource.getId(ctx,"hd_btn_no_exit");
        exitBtnId = MResource.getId(ctx,"hd_btn_exit");
        bannerId = MResource.getId(ctx, "hd_exit_banner");

        setContentView(MResource.getLayoutId(ctx, "hd_layout_exit"));
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
        findViewById(exitBtnId).setOnClickListener(this);
        findViewById(noBtnId).setOnClickListener(this);
        setupBanner();
        SdkStatic.pageStart("sdk_quit");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss must run so subscriptions are reset, the keyboard is hidden and the page
        // stack is handled.
        super.onDismiss(dialog);
        SdkStatic.pageEnd("sdk_quit");
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Returning false leaves key handling to the dialog, so the back key still reaches
     * onBackPressed.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == noBtnId){
            SdkStatic.onEvent("sdk_quit_jixu","继续游戏");
            ExitDialog.this.dismiss();
        }
        if(v.getId() == exitBtnId){
            SdkStatic.onEvent("sdk_quit_quit","退出游戏");
            exitGame();
        }
    }

    private void setupBanner(){
        BannerView bv = (BannerView)findViewById(bannerId);
        bv.setOnPageChangeListener(new ExitBannerListener(this));
        Config cfg = Cache.getInstance().get(Cache.Key.CONFIG);
        if(cfg != null && cfg.system != null && cfg.system.logout != null){
            logouts = new ArrayList<>();
            logouts.add(cfg.system.logout);
            bv.setAdapter(new BannerAdapter(logouts, adClickListener));
        }
    }

    private void exitGame(){
        // The user is cleared before onLogout runs, so the callback sees no current user. The
        // activity is finished last, after this dialog is dismissed.
        LoginManager.getInstance().currentUser = null;
        SdkContext.callback.onLogout(false);
        ExitDialog.this.dismiss();
        SdkContext.activity.finish();
    }
}
