/*
 * Base class for SDK dialogs shown over the host activity. It hides the floating menu when
 * constructed. On dismiss it resets login subscriptions, hides the keyboard and, unless a
 * replacement is in progress, clears the page stack and shows the menu again. The dismissLocked
 * flag blocks both dismiss and back handling, and replaceWith swaps in another dialog without
 * clearing the stack. It also maps errors to toasts and callback codes, and restores screen
 * brightness on touch.
 */
package com.mitanor.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.http.HttpException;
import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;

import java.io.IOException;
import java.net.SocketTimeoutException;

public abstract class SdkBaseDialog extends Dialog implements DialogInterface.OnDismissListener{
    public Activity activity;
    public int count = 0;
    public boolean replacing = false;//将要打开新dialog的标志
    /**
     * While true, dismiss and onBackPressed do nothing. lockDismiss sets it and unlockDismiss
     * clears it.
     */
    public boolean dismissLocked = false;

    public SdkBaseDialog(Activity activity) {
        super(activity, MResource.getStyleId(activity, "hd_dialog_account"));

        FloatingMenuManager.hide();
        this.activity = activity;
        // The dialog is its own dismiss listener. A subclass that sets another listener replaces
        // it, and onDismiss here would not run.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch while a brightness override is set restores the default.
        // setScreenBrightness(-1) stores -1/255, a negative value, which the window treats as
        // using the preferred brightness.
        if (getScreenBrightness() != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            setScreenBrightness(-1);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LoginManager.getInstance().resetSubscriptions();
        hideKeyboard();
        //清空栈
        if (replacing) {
            //取代完成，还原标记
            replacing = false;
        } else {
            // Only a plain dismiss reaches this branch. After replaceWith, the flag is reset
            // instead, so the stack is kept and the menu stays hidden for the next dialog.
            PageNavigator.clearStack(this);
            FloatingMenuManager.show();
        }
    }

    public void hideKeyboard(){
        if (SdkContext.activity != null) {
            InputMethodManager imm = (InputMethodManager) SdkContext.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        //阻止下层dialog返回
        if (!dismissLocked) {
            hideKeyboard();
            //返回上一页面
            if (!PageNavigator.goBack(SdkBaseDialog.this)) {
                super.onBackPressed();
            }
        }
    }

    public void lockDismiss() {
        dismissLocked = true;
    }

    public void unlockDismiss() {
        dismissLocked = false;
    }

    @Override
    public void dismiss() {
        // A locked dialog ignores every dismiss call, including those from replaceWith and from
        // the exit and banner handlers.
        if (!dismissLocked) {
            super.dismiss();
        }
    }

    /**
     * 执行取代操作
     *
     * @param other 要取代的目标
     */
    public void replaceWith(SdkBaseDialog other) {
        //标记正在取代
        replacing = !dismissLocked;
        // replacing is set before this dismiss, so the resulting onDismiss keeps the page stack
        // and leaves the floating menu hidden. A locked dialog is not dismissed, so it is not
        // marked, and its later dismiss clears the stack.
        dismiss();
        other.show();
    }

    public void showNext(SdkBaseDialog other) {
        other.show();
    }

    public void handleError(Throwable e) {
        // SocketTimeoutException is itself an IOException, so every I/O failure shows the timeout
        // toast and reports ERROR_NONETWORK.
        if (e instanceof SocketTimeoutException || e instanceof IOException) {
            UI.showToast(activity, "连接超时，请检查网络");
            SdkContext.callback.onError(Sdk.ERROR_NONETWORK, e.getMessage());
        } else if (e instanceof HttpException) {
            //http 或者 接口错误
            UI.showToast(activity, e.getMessage());
        } else {
            //未预料到的异常
            SdkContext.callback.onError(Sdk.ERROR_UNKNOWN, e.getMessage());
        }
    }

    private float getScreenBrightness() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        return layoutParams.screenBrightness;
    }

    private void setScreenBrightness(int value) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Scales the 0..255 input to the window's 0..1 range; for example, 128 gives about 0.502.
        float f = value / 255.0f;
        layoutParams.screenBrightness = f;
        window.setAttributes(layoutParams);
    }

    public void resetBrightness(){
        setScreenBrightness(-1);
    }
}
