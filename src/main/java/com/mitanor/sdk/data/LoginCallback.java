/*
 * Handles a successful login result: the returned user becomes the presenter's current user, keeps
 * the alias of the user that started the login, and is stored and announced. The login is then
 * recorded for the current game, and the last login method is saved.
 */
package com.mitanor.sdk.data;

import android.text.TextUtils;

import com.mitanor.sdk.common.utils.Validate;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.data.usercache.UserStore;
import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkFilePrefs;
import com.mitanor.sdk.sdk.SdkPrefs;

import rx.functions.Action1;

class LoginCallback implements Action1<Object> {

    final LoginManager presenter;

    private final User loginUser;

    LoginCallback(LoginManager presenter, User user) {
        this.presenter = presenter;
        this.loginUser = user;
    }

    @Override
    public void call(Object obj) {
        User user = (User) obj;
        presenter.currentUser = user;
        // The alias is copied from the starting user before saveUser, so the stored row and the
        // login type below use the alias that was typed.
        presenter.currentUser.loginAlias = loginUser.loginAlias;

        UserStore.saveUser(user);

        // Any alias containing the marker text counts as LOGIN_TYPE_WX; a null alias or any other
        // alias counts as normal.
        int thirdLogin = presenter.currentUser.loginAlias != null
                && presenter.currentUser.loginAlias.contains("微信") ? Sdk.LOGIN_TYPE_WX : Sdk.LOGIN_TYPE_NORMAL;
        presenter.notifyLogin(user, thirdLogin);

        // 保存该游戏的登录记录
        SdkPrefs.saveLoginRecord(SdkContext.gameId, String.valueOf(presenter.currentUser.userId));

        // 保存上一次登录的方式
        if (TextUtils.isEmpty(loginUser.loginAlias)) {
            return;
        }
        // 0 when the alias passes Validate.isPhone, otherwise 1; an empty alias returned above, so
        // nothing is saved then.
        int loginMethod = Validate.isPhone(loginUser.loginAlias) ? 0 : 1;
        SdkFilePrefs.setLastLoginMethod(loginMethod);
    }
}
