/*
 * Runs after realName succeeds. It copies the submitted name and id card into the current user,
 * persists that user through UserStore, then toasts and leaves the page.
 */
package com.mitanor.sdk.ui.ucenter.security;

import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.usercache.UserStore;

import rx.functions.Action1;

class RealNameSuccessAction implements Action1<Void> {
    final RealNamePage page;
    private final String name;
    private final String idCard;

    RealNameSuccessAction(RealNamePage page, String name, String idCard) {
        this.page = page;
        this.name = name;
        this.idCard = idCard;
    }

    @Override
    public void call(Void v) {
        page.hideLoading();
        // The values come from the form, because the server response carries no data (Void).
        LoginManager.getInstance().currentUser.name = name;
        LoginManager.getInstance().currentUser.idCard = idCard;
        UserStore.saveUser(LoginManager.getInstance().currentUser);
        page.showToast("实名认证成功");
        page.goBack();
    }
}
