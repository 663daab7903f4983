/*
 * Shows the last logged-in account and logs it in automatically after two seconds unless the user
 * cancels or switches account. The constructor starts a main-thread Observable timer whose
 * LoginTimerAction calls autoLogin. autoLogin asks LoginManager to validate the stored user and
 * routes the result to AutoLoginSuccessAction or AutoLoginErrorAction. The package-visible
 * timerSubscription is shared with the helper classes so the cancel, change-account and success
 * paths can unsubscribe it.
 */
package com.mitanor.sdk.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.sdk.SdkFilePrefs;
import com.mitanor.sdk.sdk.SdkStatic;
import com.mitanor.sdk.ui.SdkBaseDialog;
import com.mitanor.sdk.ui.dialog.PageDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 自动登录
 */
public class QuickLoginDialog extends SdkBaseDialog implements DialogInterface.OnCancelListener,
        DialogInterface.OnKeyListener, View.OnClickListener {
    private User currentUser;
    Subscription timerSubscription;

    public QuickLoginDialog(Activity activity) {
        super(activity);
        int layoutId = MResource.getLayoutId(activity, "hd_layout_quick_login");
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);


        // currentUser is dereferenced below to build the account text, so a last login user must
        // already be stored when this dialog is created.
        currentUser = LoginManager.getInstance().getLastLoginUser();
        // log in automatically after two seconds
        timerSubscription = Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new LoginTimerAction(this), new LoginTimerErrorAction(this));

        TextView accountText = (TextView) findViewById(MResource.getId(activity, "hd_txt_login_account"));
        // Example: a user whose phone is null and whose user is "abc" shows "abc"; with both null,
        // the numeric userId is shown as text.
        String userText = currentUser.phone != null ? currentUser.phone : //优先
                (currentUser.user != null ? currentUser.user : String.valueOf(currentUser.userId));
        accountText.setText(userText);

        findViewById(MResource.getId(activity, "hd_btn_change_account")).setOnClickListener(new ChangeAccountClickListener(this));
    
        // Paired with pageEnd in onDismiss.
        SdkStatic.pageStart("autologin_index");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SdkStatic.pageEnd("autologin_index");
    }

    /**
     * Replaces this dialog with a PageDialog. The function id is 2009 when the stored
     * last-account-login value is 1, and 2008 otherwise.
     */
    public void showLoginPage() {
        int id = SdkFilePrefs.getLastAccountLogin();
        int functionId;
        if(id == 1){
            functionId = 2009;
        } else {
            functionId = 2008;
        }
        PageDialog accountDialog = new PageDialog(activity, functionId);
        replaceWith(accountDialog);

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Stopping the timer here keeps autoLogin from running after the dialog is cancelled.
        timerSubscription.unsubscribe();
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the dialog's default handling.
        return false;
    }

    @Override
    public void onClick(View v) {

    }


    final void autoLogin() {
        // Validates the user read in the constructor; the two callbacks decide which page, if any,
        // replaces this dialog.
        LoginManager.getInstance().validateSession(currentUser,
                new AutoLoginSuccessAction(this),
                new AutoLoginErrorAction(this));
    }
}
