/*
 * Singleton that holds the logged-in user and the stored account lists, and runs every account
 * request. Each ApiClient call is unwrapped by a small Func1 mapper and moved to the main thread
 * by RxUtils.mainAsync. It is then handed to an Action1 that mostly persists the user and calls
 * applyUser, which reports the login through SdkContext.callback. All subscriptions go into one
 * CompositeSubscription, so resetSubscriptions or release can cancel them together. UserStore
 * changes come back through AccountListener, which reloads both lists.
 */
package com.mitanor.sdk.data;

import android.text.TextUtils;

import com.mitanor.sdk.common.utils.PackerNg;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.data.usercache.UserStore;
import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkFilePrefs;
import com.mitanor.sdk.sdk.SdkPrefs;
import com.mitanor.sdk.ui.DialogRouter;
import com.mitanor.sdk.ui.PageNavigator;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class LoginManager {
    private static LoginManager instance;

    /**
     * Null until a success action calls applyUser. logout, release and a failed validateSession
     * clear it. bindPhone and bindAccount refuse to start while it is null.
     */
    public User currentUser;
    /**
     * cachedUsers comes from UserStore.PhoneAccountTable and recentUsers from
     * UserStore.AccountTable. reloadUsers, hasStoredUsers and getLastLoginUser refresh both.
     */
    public List<User> cachedUsers;
    public List<User> recentUsers;

    /**
     * Holds every in-flight request. release sets it to null, so a released instance must not
     * start new requests.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Kept in a field so that release can remove the same listener instance it registered.
     */
    private UserStore.UserChangeListener accountListener = new AccountListener(this);

    /**
     * The channel is read and both user lists are filled before the listener is registered, so the
     * lists are current from the first getInstance.
     */
    private LoginManager() {
        loadChannel();
        this.reloadUsers();
        UserStore.addListener(accountListener);
    }

    /**
     * Clears all state, cancels every request, detaches the listener and calls UserStore.dispose2,
     * then drops the singleton. The next getInstance builds a fresh manager.
     */
    public void release() {
        currentUser = null;
        cachedUsers = null;
        recentUsers = null;
        subscriptions.unsubscribe();
        subscriptions = null;
        UserStore.removeListener(accountListener);
        UserStore.dispose2();
        accountListener = null;
        instance = null;
    }

    /**
     * Reads the token from UserStore again on every call and writes it back into currentUser, so a
     * token saved elsewhere is picked up. Returns null when nobody is logged in.
     */
    public String getToken() {
        String rtnToken = null;
        if (currentUser != null){
            currentUser.token = UserStore.getTokenByUserId(currentUser.userId);
            rtnToken = currentUser.token;
        }

        return rtnToken;
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void reloadUsers() {
        recentUsers = UserStore.AccountTable.getAllUsers();
        cachedUsers = UserStore.PhoneAccountTable.getAllUsers();
    }

    /**
     * Reloads both lists, then reports whether either has an entry. For example, 0 recent users
     * and 2 cached users give true.
     */
    public boolean hasStoredUsers() {
        recentUsers = UserStore.AccountTable.getAllUsers();
        cachedUsers = UserStore.PhoneAccountTable.getAllUsers();
        return recentUsers.size() + cachedUsers.size() > 0;
    }

    public User getLastLoginUser() {
        this.reloadUsers();
        // A value of 1 tries the account list first; any other value tries the phone list first.
        // The other list is the fallback. Example: with value 0 and an empty cachedUsers, the
        // result is recentUsers.get(0), or null if both lists are empty.
        int lastAccountLogin = SdkFilePrefs.getLastAccountLogin();

        User user = lastAccountLogin == 1 ? this.findRecentUser() : this.findCachedUser();
        if (user == null) {
            user = lastAccountLogin == 1 ? this.findCachedUser() : this.findRecentUser();
        }
        return user;
    }

    /**
     * Reads through getInstance, which is this object while the singleton is live. Returns null
     * for an empty list.
     */
    private User findRecentUser() {
        return getInstance().recentUsers.size() == 0 ? null : getInstance().recentUsers.get(0);
    }

    private User findCachedUser() {
        return getInstance().cachedUsers.size() == 0 ? null : getInstance().cachedUsers.get(0);
    }

    /**
     * Only completion or failure matters for sending a code. NoopAction drops the Void result.
     */
    public void sendLoginCode(String phone, Action0 onComplete, Action1<Throwable> onError) {
        subscriptions.add(ApiClient.service.sendLoginCode(phone)
                        .map(new LogoutResponseMapper(this))
                        .compose(RxUtils.mainAsync())
                        .subscribe(new NoopAction(this), onError, onComplete)
        );
    }

    public void registerGuest(String password, Action0 onComplete, Action1<Throwable> onError) {
        subscriptions.add(ApiClient.service.registerGuest(password)
                        .map(new UserLookupMapper(this))
                        .compose(RxUtils.mainAsync())
                        .subscribe(new AccountLoginAction(this), onError, onComplete)
        );
    }

    /**
     * The password goes to SessionLoginAction as its session argument and the username as
     * loginAlias, so both are stored with the user.
     */
    public void loginWithPassword(String username, String password, Action0 onComplete, Action1<Throwable> onError) {
        subscriptions.add(ApiClient.service.passwordLogin(username, password)
                        .map(new LoginResponseMapper(this))
                        .compose(RxUtils.mainAsync())
                        .subscribe(new SessionLoginAction(this, password, username), onError, onComplete)
        );
    }

    /**
     * Unlike the other logins, errors here go through LoginErrorHandler, which clears currentUser
     * before forwarding to onError.
     */
    public void validateSession(User user, Action0 onComplete, Action1<Throwable> onError) {
        subscriptions.add(ApiClient.service.refLogin(user.userId, user.token)
                        .map(new TokenRefreshMapper(this))
                        .compose(RxUtils.mainAsync())
                        .subscribe(new LoginCallback(this, user), new LoginErrorHandler(this, user, onError), onComplete)
        );
    }

    public void loginWithCode(String phone, String code, Action0 onComplete, Action1<Throwable> onError) {
        subscriptions.add(ApiClient.service.loginByPhone(phone, code)
                        .map(new UserInfoMapper(this))
                        .compose(RxUtils.mainAsync())
                        .subscribe(new PhoneLoginAction(this, phone), onError, onComplete)
        );
    }

    /**
     * With no logged-in user, this fails at once through onError and sends no request. On success,
     * BindPhoneAction stores the phone on currentUser.
     */
    public void bindPhone(String unbindToken, String phone, String code, Action0 onComplete, Action1<Throwable> onError) {
        if (currentUser == null) {
            onError.call(new UserException("用户未登录或登录信息丢失，请重新登录"));
            return;
        }
        subscriptions.add(ApiClient.service.checkBindPhone(unbindToken, phone, code)
                        .map(new BindResponseMapper(this))
                        .compose(RxUtils.mainAsync())
                        .subscribe(new BindPhoneAction(this, phone), onError, onComplete)
        );
    }

    /**
     * Same guard as bindPhone. On success, UsernameAction records the account name on currentUser.
     */
    public void bindAccount(String account, Action0 onComplete, Action1<Throwable> onError) {
        if (currentUser == null) {
            onError.call(new UserException("用户未登录或登录信息丢失，请重新登录"));
            return;
        }

        subscriptions.add(ApiClient.service.bindAccount(account)
                        .map(new CheckResponseMapper(this))
                        .compose(RxUtils.mainAsync())
                        .subscribe(new UsernameAction(this, account), onError, onComplete));
    }

    /**
     * Shared final step of the success actions. It sets currentUser, saves a login record for
     * SdkContext.gameId, and chooses LOGIN_TYPE_WX when loginAlias contains the marker text,
     * otherwise LOGIN_TYPE_NORMAL.
     */
    void applyUser(User user) {
        this.currentUser = user;
        SdkPrefs.saveLoginRecord(SdkContext.gameId, String.valueOf(user.userId));
        this.notifyLogin(user, user.loginAlias.contains("微信") ? Sdk.LOGIN_TYPE_WX : Sdk.LOGIN_TYPE_NORMAL);
    }

    /**
     * Builds the map for SdkContext.callback.onLogin. A non-empty alias wins over the numeric
     * userId, and checkToken is sent as "token". tip.isRealCheck becomes Sdk.HAS_REAL_NAME or
     * Sdk.NO_REAL_NAME. Empty profile fields get fixed default texts, and headimgurl becomes "",
     * so the callback never receives null for these keys.
     */
    final void notifyLogin(User user, int loginType) {
        HashMap<String, String> data = new HashMap<>();
        data.put("userId", TextUtils.isEmpty(user.alias) ? String.valueOf(user.userId) : user.alias);
        data.put("token", user.checkToken);
        data.put("isRealCheck", user.tip.isRealCheck ? String.valueOf(Sdk.HAS_REAL_NAME) : String.valueOf(Sdk.NO_REAL_NAME));
        data.put("loginType", String.valueOf(loginType));

        data.put("nickname", TextUtils.isEmpty(user.nickname) ? "未命名" : user.nickname);
        data.put("sex", TextUtils.isEmpty(user.sex) ? "未知" : user.sex);
        data.put("province", TextUtils.isEmpty(user.province) ? "广东" : user.province);
        data.put("city", TextUtils.isEmpty(user.city) ? "广州" : user.city);
        data.put("country", TextUtils.isEmpty(user.country) ? "中国" : user.country);
        data.put("headimgurl", TextUtils.isEmpty(user.headimgurl) ? "" : user.headimgurl);

        SdkContext.callback.onLogin(data);
    }

    /**
     * Only clears the in-memory user and tells the callback; the stored accounts stay untouched.
     */
    public void logout(boolean isPassiveClose) {
        currentUser = null;
        SdkContext.callback.onLogout(isPassiveClose);
    }

    /**
     * A CompositeSubscription accepts no new work after unsubscribe, so a new one replaces it and
     * later requests can still be added.
     */
    public void resetSubscriptions() {
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }

    public boolean hasPhone() {
        return currentUser != null && !TextUtils.isEmpty(currentUser.phone);
    }

    public boolean hasIdCard() {
        return currentUser != null && !TextUtils.isEmpty(currentUser.idCard);
    }

    public void exitIfNeeded() {
        // Does nothing when nobody is logged in or the current page id is 2008 or 2009. Otherwise
        // it closes every page and dialog, then logs out with the passive flag set to true.
        if (currentUser != null && PageNavigator.getCurrentPageId() != 2008 && PageNavigator.getCurrentPageId() != 2009) {
            PageNavigator.clearAll();
            DialogRouter.closeAll();
            SdkContext.logout(true);
        }
    }

    /**
     * Writes to both the in-memory Cache and SdkPrefs, so the id survives a restart.
     */
    public void saveActiveId(String activeId) {
        Cache.getInstance().put(Cache.Key.REG_ACTIVE, activeId);
        SdkPrefs.saveActiveId(activeId);
    }

    /**
     * Looks in memory first, then in prefs. A value found in prefs is put back into the Cache so
     * later calls skip prefs. Returns whatever prefs gave, possibly empty or null, when neither
     * source has an id.
     */
    public String loadActiveId() {
        String activeId = Cache.getInstance().get(Cache.Key.REG_ACTIVE);
        if (TextUtils.isEmpty(activeId)) {
            activeId = SdkPrefs.getActiveId();
        }
        if (!TextUtils.isEmpty(activeId)) {
            Cache.getInstance().put(Cache.Key.REG_ACTIVE, activeId);
        }
        return activeId;
    }

    /**
     * Splits the PackerNg market text at '@' into channel and tag, using "default@0" when the text
     * is empty. Example: "store@7" gives channel "store" and tag "7". "store" alone sets channel
     * and leaves channelTag at its default.
     */
    public void loadChannel() {
        String channelStr = PackerNg.getMarket(SdkContext.activity);
        if (TextUtils.isEmpty(channelStr)) {
            channelStr = "default@0";
        }

        String[] ss = channelStr.split("@");
        channel = ss[0];
        if (ss.length > 1) {
            channelTag = ss[1];
        }
    }

    /**
     * Field initializers run before the constructor body, so loadChannel's values overwrite these
     * defaults, not the other way round.
     */
    public String channel = "default";
    public String channelTag = "@";

    public String getChannelTag() {
        return channelTag;
    }

    public String getChannel() {
        return channel;
    }

}
