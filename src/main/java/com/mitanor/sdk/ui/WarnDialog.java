/*
 * Warning dialog styled hd_dialog_account with the hd_layout_warn layout: a title, a message, and
 * a left and a right button, whose view ids are resolved by name in the constructor. The setters
 * fill these views and return the dialog, so they can be chained before show. Touches outside the
 * dialog do not cancel it. Its cancel and key callbacks do nothing, and onKey returns false, so
 * key handling, back included, proceeds as normal.
 */
package com.mitanor.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;

/**
 * 警告提示对话框
 */
public class WarnDialog extends Dialog implements
        DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {
    private int leftButtonId;
    private int rightButtonId;
    private int messageTextId;
    private int titleTextId;

    public WarnDialog(Activity activity) {
        super(activity, MResource.getStyleId(activity,
                "hd_dialog_account"));
        leftButtonId = MResource.getId(activity, "hd_btn_warn_left");
        rightButtonId = MResource.getId(activity, "hd_btn_warn_right");
        messageTextId = MResource.getId(activity, "hd_warn_txt");
        titleTextId = MResource.getId(activity, "hd_warn_title");
        // The layout must be set here, before any setter calls findViewById.
        setContentView(MResource.getLayoutId(activity, "hd_layout_warn"));
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        setOnKeyListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    public WarnDialog setTitle(SpannableString title) {
        ((TextView) findViewById(titleTextId)).setText(title);
        return this;
    }

    public WarnDialog setMessage(SpannableString message) {
        ((TextView) findViewById(messageTextId)).setText(message);
        return this;
    }

    public WarnDialog setLeftButton(String text, View.OnClickListener listener) {
        ((Button) findViewById(leftButtonId)).setText(text);
        // Only this listener runs on click; nothing here dismisses the dialog, so the listener
        // must do that when needed.
        findViewById(leftButtonId).setOnClickListener(listener);
        return this;
    }

    public WarnDialog setRightButton(String text, View.OnClickListener listener) {
        ((Button) findViewById(rightButtonId)).setText(text);
        findViewById(rightButtonId).setOnClickListener(listener);
        return this;
    }
}
