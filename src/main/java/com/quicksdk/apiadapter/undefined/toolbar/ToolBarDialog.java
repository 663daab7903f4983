/*
 * Dialog whose only content is a close button. Every dismissal, by that button or otherwise, goes
 * through the dismiss listener, which runs the Runnable from setOnCloseListener if one is set.
 */
package com.quicksdk.apiadapter.undefined.toolbar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * 工具栏窗口，关闭时回调 setOnCloseListener 给的任务
 */
public class ToolBarDialog extends Dialog {
    private Runnable onClose;

    public ToolBarDialog(Context context) {
        super(context);
        setTitle("工具栏");
        Button close = new Button(context);
        close.setText("关闭");
        // The button only dismisses; the close task is left to the dismiss listener, so it runs
        // once per dismissal whatever ended the dialog.
        close.setOnClickListener(new CloseClickListener(this));
        setContentView(close);
        setOnDismissListener(new DismissListener(this));
    }

    public void setOnCloseListener(Runnable onClose) {
        this.onClose = onClose;
    }

    /**
     * Static nested listeners hold an explicit dialog reference instead of capturing an outer
     * instance.
     */
    private static final class CloseClickListener implements View.OnClickListener {
        private final ToolBarDialog dialog;

        CloseClickListener(ToolBarDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    private static final class DismissListener implements DialogInterface.OnDismissListener {
        private final ToolBarDialog dialog;

        DismissListener(ToolBarDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onDismiss(DialogInterface d) {
            // The field is read at dismissal time, so a task set after show() still runs; when it
            // is null nothing runs.
            if (dialog.onClose != null) dialog.onClose.run();
        }
    }
}
