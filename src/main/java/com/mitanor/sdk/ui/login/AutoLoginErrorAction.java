package com.mitanor.sdk.ui.login;

import com.mitanor.sdk.ui.dialog.PageDialog;

import rx.functions.Action1;

class AutoLoginErrorAction implements Action1<Throwable> {
    final QuickLoginDialog dialog;

    AutoLoginErrorAction(QuickLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Throwable throwable) {
        onAutoLoginError(throwable);
    }

    /**
     * Any session failure reports the error, swaps in a PageDialog with function id 2008 and
     * closes this dialog.
     */
    public void onAutoLoginError(Throwable throwable) {
        dialog.handleError(throwable);
        dialog.replaceWith(new PageDialog(dialog.activity,
                2008));
        dialog.dismiss();
    }
}
