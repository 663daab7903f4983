/*
 * Routes SDK action intents to dialogs and keeps the one it shows in the static current field.
 * handleIntent reads the action, an int param and an optional bundle from the extras, dismisses
 * any showing dialog, then builds and shows the dialog for that action. For the account action,
 * checkLogin and showLogin choose between the page-2006 dialog, the quick-login dialog and a page
 * picked from the last login type. closeAll hides the loading dialog, then dismisses current and
 * clears it.
 */
package com.mitanor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkFilePrefs;
import com.mitanor.sdk.sdk.SdkKey;
import com.mitanor.sdk.sdk.SdkPrefs;
import com.mitanor.sdk.ui.dialog.PageDialog;
import com.mitanor.sdk.ui.login.QuickLoginDialog;

import java.util.List;

public class DialogRouter {
    /**
     * The last dialog shown by this router. It is null before any action and after closeAll.
     */
    public static SdkBaseDialog current;
    private static void handleAction(Intent intent) {
        // The intent must carry extras; a missing action or param key reads as 0.
        int action = intent.getExtras().getInt(SdkKey.KEY_ACTION);
        int param = intent.getExtras().getInt(SdkKey.KEY_PARAM);
        Bundle bundle = intent.getExtras().getBundle(SdkKey.KEY_BUNDLE);

        if (current != null && current.isShowing()) current.dismiss();
        // An action not listed here only dismisses the showing dialog and leaves current pointing
        // at it.
        switch (action) {
                case SdkKey.ACTION_ACCOUNT:
                    checkLogin();
                break;
                case SdkKey.ACTION_EXIT:
                    current = new ExitDialog(SdkContext.activity);
                    current.show();
                break;
                case SdkKey.ACTION_APP:
                    if (bundle != null) {
                        // The page id comes from the intent's param, and the bundle is passed
                        // through only when present.
                        current = new PageDialog(SdkContext.activity, param, bundle);
                    } else {
                        current = new PageDialog(SdkContext.activity, param);
                    }
                    current.show();
                break;
                case SdkKey.ACTION_BBS:
                    current = new PageDialog(SdkContext.activity,2027);
                    current.show();
                break;
                case SdkKey.ACTION_PAY:
                    current = new PageDialog(SdkContext.activity,2021,bundle);
                    current.show();
                break;
                case SdkKey.ACTION_HIDE_MENU:
                    current = new PageDialog(SdkContext.activity, 2020);
                    current.show();
                break;
        }
    }

    private static void checkLogin(){
        // With no stored users, the page-2006 dialog is shown and no login dialog is built.
        if (!LoginManager.getInstance().hasStoredUsers()) {
            current = new PageDialog(SdkContext.activity, 2006);
            current.show();
        } else{
            List<String> record = SdkPrefs.getLoginRecord(SdkContext.gameId);
            // A missing or empty login record for this game turns off quick login before showLogin
            // reads the flag. The change stays in SdkContext for later calls.
            if(record == null || record.size() == 0)
                SdkContext.needQuick = false;
            showLogin();
        }
    }

    private static void showLogin(){
        int lastLogin = 0;
        if (SdkContext.needQuick)
            current = new QuickLoginDialog(SdkContext.activity);
        else{
            lastLogin = SdkFilePrefs.getLastAccountLogin();
            // A stored value of 1 selects page 2009; any other value selects page 2008.
            int viewId = lastLogin == 1 ? 2009 : 2008;
            current = new PageDialog(SdkContext.activity, viewId);
        }
        current.show();
    }

    private static void dismissCurrent() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }

    public static void closeAll() {
        LoadingDialog.hideLoading();
        dismissCurrent();
    }

    public static void handleIntent(Intent intent) {
        handleAction(intent);
    }
}
