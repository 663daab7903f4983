/*
 * Process-wide static state for the SDK: the current Activity, the game's callback, the game id
 * and the init flags. It also runs the network steps that keep configuration and device activation
 * current. init must run first, because it stores the Activity and creates the
 * CompositeSubscription that refreshConfig, sureBaseConfig and the request methods check before
 * doing anything. Every request is added to that composite, so onDestroy can cancel them all at
 * once. UI requests are not launched as Activities but packed into an Intent and handed to
 * DialogRouter.
 */
package com.mitanor.sdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.ui.DialogRouter;
import com.mitanor.sdk.ui.LoadingDialog;
import com.mitanor.sdk.ui.error.BindListener;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * sdk全局上下文。保存当前Activity、回调等全局状态，并负责配置刷新与设备激活请求
 */
public class SdkContext {
    // 几个常用的全局变量
    public static Activity activity;
    /**
     * Set by the host game. onDestroy resets it to null, so it must be set again after a restart.
     */
    public static Sdk.Callback callback;
    public static BindListener mitanorBindListener;


    public static String QQ_ID;
    public static String WX_ID;
    public static String gameId;

    public static boolean showChangeAccount = true;
    public static boolean needQuick = false;  // 是否要快速登录
    public static int speed = 1;
    public static boolean initConfigOk = false;
    public static boolean initActiveOk = false;
    public static boolean hasGoWX = false;
    public static boolean hasGoAliWeb = false;

    public static Payback payback;
    /**
     * The Activity is stored before getWxId runs, because getWxId reads manifest metadata through
     * it and returns null without it.
     */
    public static void init(Activity activity, String gameId) {
        SdkContext.activity = activity;
        subscriptions = new CompositeSubscription();
        // gameId is set only while it is null, so a second init with another id keeps the first
        // one. onDestroy clears it, so the next init sets it again.
        if(SdkContext.gameId == null)
        {
            SdkContext.gameId = gameId;
            SdkContext.WX_ID = getWxId();
        }
    }

    static CompositeSubscription subscriptions;

    /**
     * All four overloads put the action code (one of the SdkKey.ACTION_* values) under KEY_ACTION,
     * plus an optional int param and Bundle. DialogRouter reads the Intent directly, so no system
     * Activity is started.
     */
    public static void startActivity(int action) {
        Intent intent = new Intent();
        intent.putExtra(SdkKey.KEY_ACTION, action);
        DialogRouter.handleIntent(intent);
    }

    public static void startActivity(int action, int param) {
        Intent intent = new Intent();
        intent.putExtra(SdkKey.KEY_ACTION, action);
        intent.putExtra(SdkKey.KEY_PARAM, param);
        DialogRouter.handleIntent(intent);
    }

    public static void startActivity(int action, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra(SdkKey.KEY_ACTION, action);
        intent.putExtra(SdkKey.KEY_BUNDLE, bundle);
        DialogRouter.handleIntent(intent);
    }

    public static void startActivity(int action, int param, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra(SdkKey.KEY_ACTION, action);
        intent.putExtra(SdkKey.KEY_PARAM, param);
        intent.putExtra(SdkKey.KEY_BUNDLE, bundle);
        DialogRouter.handleIntent(intent);
    }

    /**
     * A user counts as logged in only when currentUser exists and its userId is non-zero, so a
     * user object with id 0 means logged out.
     */
    public static boolean isUserLogin() {
        return LoginManager.getInstance().currentUser != null
                && LoginManager.getInstance().currentUser.userId != 0;
    }

    public static boolean isLogined() {
        return isUserLogin();
    }


    /**
     * The floating menu is hidden before LoginManager logs out, so it cannot stay on screen for a
     * user who is gone.
     */
    public static void logout(boolean sdkLogout) {
        FloatingMenuManager.hide();
        LoginManager.getInstance().logout(sdkLogout);
    }

    public static void setPayBack(Payback pback) {
        payback = pback;
    }

    /**
     * A non-null listener starts a poll that ticks at once and then every 3 seconds through
     * BindCheckAction, with a loading dialog shown. Any earlier poll is cancelled first, so only
     * one runs at a time. Passing null just stops the poll.
     */
    public static void setOnMitanorBindListener(BindListener listener) {
        mitanorBindListener = listener;
        if (mitanorBindListener != null) {
            if (bindSubscription != null) bindSubscription.unsubscribe();
            LoadingDialog.showLoadingWithoutText(activity);
            bindSubscription = Observable
                    .interval(0, 3, TimeUnit.SECONDS).subscribe(new BindCheckAction());
        } else {
            if (bindSubscription != null) bindSubscription.unsubscribe();
        }
    }

    /**
     * Kept apart from the composite, so setOnMitanorBindListener and onDestroy must unsubscribe it
     * themselves.
     */
    static Subscription bindSubscription;

    public static void callBindMitanor() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mitanor://oauth.com"));
        // Needs a logged-in user, because currentUser is dereferenced directly for the user id and
        // token.
        intent.putExtra("USER", String.valueOf(LoginManager.getInstance().currentUser.userId));
        intent.putExtra("TOKEN", LoginManager.getInstance().currentUser.token);
        // If an installed app handles the custom scheme, it is opened for a result with request
        // code 10. Otherwise a download page is opened: the configured mitanorUrl when the cached
        // config has one, or the fixed link otherwise.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 10);
        } else {
            Config config = Cache.getInstance().get(Cache.Key.CONFIG);
            if (config != null && !TextUtils.isEmpty(config.mitanorUrl)) {
                activity.startActivity(Intents.openLink(config.mitanorUrl));
            } else {
                activity.startActivity(Intents.openLink("https://download.example/app/10301.html"));
            }
            UI.showToast(activity, "");
        }
    }

    /**
     * Runs only after init has created the composite. Otherwise the call returns without a request
     * or any callback. The response is mapped to a Config by ConfigMapper, and success and error
     * are routed to the given actions.
     */
    public static void refreshConfig(String url, final Action1<Config> callback, Action1<Throwable> errorCallback) {
        if (subscriptions != null) {
            Observable<Config> configObservable = ApiClient.service.getConfig(url)
                    .map(new ConfigMapper())
                    .compose(RxUtils.<Config>mainAsync());
            subscriptions.add(configObservable.subscribe(new ConfigLoadedAction(callback),
                    new ConfigErrorAction(errorCallback)));
        }
    }

    public interface Payback {
        void onPaySuccess();
        void onPayback();
        void onPayError();
    }
    /**
     * Returns null when there is no Activity or when the lookup throws. The exception is printed
     * and not passed on.
     */
    public static String getWxId() {
        String name = null;
        if (activity != null) {
            try {
                ApplicationInfo appInfo = activity.getPackageManager()
                        .getApplicationInfo(activity.getPackageName(),
                                PackageManager.GET_META_DATA);
                name = appInfo.metaData.getString("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    static int retryCount = 0;

    /**
     * Starts a retry timer that ticks at once and then every 5 seconds, then picks one of three
     * paths. With a saved active id, it marks activation done and refreshes it through
     * requestActive. With no saved id and no cached REG_ACTIVE, it registers the device. With a
     * cached REG_ACTIVE, it marks config done and persists that id as the active id.
     */
    public static void sureBaseConfig() {
        if (subscriptions != null) {
            // Held both in timerSubscription and in the composite, so it can be stopped on its own
            // or through onDestroy.
            timerSubscription = Observable.interval(0, 5, TimeUnit.SECONDS).subscribe(new ConfigRetryAction());
            subscriptions.add(timerSubscription);
            if (!TextUtils.isEmpty(LoginManager.getInstance().loadActiveId())) {
                initActiveOk = true;
                requestActive();
            } else {
                if (Cache.getInstance().get(Cache.Key.REG_ACTIVE) == null) {
                    requestRegister(gameId);
                } else {
                    initConfigOk = true;
                    String activeId = Cache.getInstance().get(Cache.Key.REG_ACTIVE);
                    LoginManager.getInstance().saveActiveId(activeId);
                }
            }
        }
    }

    static Subscription timerSubscription;

    /**
     * Sends the SDK version code, device brand and model, the app id, a fixed 1, the OS API level,
     * the serial and the channel data. StringMapper maps the reply, ActivateAction handles success
     * and ActivateRetryAction(appId) handles failure.
     */
    static void requestRegister(String appId) {
        if (subscriptions != null) {
            Observable<String> registerObservable =
                    ApiClient.service.activeRegister(String.valueOf(SdkKey.SDK_VERSION_CODE),
                            "",
                            Build.BRAND, Build.MODEL, appId, 1,
                            String.valueOf(Build.VERSION.SDK_INT), Build.SERIAL, LoginManager.getInstance().getChannelTag(), LoginManager.getInstance().getChannel())
                            .map(new StringMapper()).compose(RxUtils.<String>mainAsync());
            subscriptions.add(registerObservable.subscribe(new ActivateAction(), new ActivateRetryAction(appId)));
        }
    }

    /**
     * Same device fields as requestRegister, prefixed with the stored active id and using gameId.
     * The result is ignored by NoopAction, and only errors reach InitErrorAction.
     */
    private static void requestActive() {
        if (subscriptions != null) {
            Observable<Object> activeObservable = ApiClient.service.refActiveRegister(
                    LoginManager.getInstance().loadActiveId(),
                    String.valueOf(SdkKey.SDK_VERSION_CODE), "",
                    Build.BRAND, Build.MODEL, gameId, 1,
                    String.valueOf(Build.VERSION.SDK_INT), Build.SERIAL, LoginManager.getInstance().getChannelTag(), LoginManager.getInstance().getChannel())
                    .map(new ResponseUnwrapper()).compose(RxUtils.<Object>mainAsync());
            subscriptions.add(activeObservable.subscribe(new NoopAction(), new InitErrorAction()));
        }
    }

    /**
     * Clears the globals, the init flags, the bind poll, every pending request, the login state
     * and the cache.
     */
    public static void onDestroy() {
        gameId = null;
        callback = null;
        activity = null;
        payback = null;
        SdkContext.initConfigOk = false;
        SdkContext.initActiveOk = false;
        if (bindSubscription != null) bindSubscription.unsubscribe();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // A CompositeSubscription that has been unsubscribed also unsubscribes anything added
            // later in RxJava. Replacing it with a fresh one lets later requests run without
            // calling init again.
            subscriptions = new CompositeSubscription();
        }
        LoginManager.getInstance().release();
        Cache.getInstance().clear();
    }
}
