/*
 * Holds the SDK's static entry points for the host. init must run first: it stores the activity,
 * game id and callback in SdkContext, then sets up the HTTP client, preferences, user store,
 * device check, crash reporting and SdkStatic. After that it shows the splash and calls
 * sureBaseConfig. login and exit open pages through SdkContext.startActivity with an action key.
 * pay is asynchronous and opens the pay page only after the channel list arrives. The lifecycle
 * methods take the host activity's events.
 */
package com.mitanor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitanor.sdk.common.utils.Crasher;
import com.mitanor.sdk.common.utils.Device;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.PayChannel;
import com.mitanor.sdk.data.model.PayInfo;
import com.mitanor.sdk.data.usercache.UserStore;
import com.mitanor.sdk.pay.PayHelper;
import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkFilePrefs;
import com.mitanor.sdk.sdk.SdkKey;
import com.mitanor.sdk.sdk.SdkPrefs;
import com.mitanor.sdk.sdk.SdkStatic;
import com.mitanor.sdk.ui.SplashScreen;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;

/**
 * sdk对外接口：初始化、登录、支付、登出、退出与生命周期
 */
public class SDK {
    public static void init(Activity activity, String gameId, Sdk.Callback callback) {
        SdkContext.init(activity, gameId);
        SdkContext.callback = callback;
        ApiClient.init(activity);
        SdkPrefs.init();
        SdkFilePrefs.init();
        UserStore.init2(activity);
        Device.check(activity, SdkKey.SDK_PATH);
        Crasher.init(activity, new CrashReporter());
        SdkStatic.init();
        SplashScreen.showSplash(activity);
        SdkContext.sureBaseConfig();
    }

    public static void login(boolean quick) {
        SdkContext.needQuick = quick;
        SdkContext.startActivity(SdkKey.ACTION_ACCOUNT);
    }

    public static void pay(int price, String cpOrder, String ext, String productName, String serverId) {
        PayInfo payInfo = new PayInfo();
        payInfo.money = price;
        payInfo.transNo = cpOrder;
        payInfo.ext = ext;
        payInfo.itemname = productName;
        payInfo.serverNum = serverId;
        Bundle bundle = new Bundle();
        bundle.putSerializable(SdkKey.KEY_PAY_INFO, payInfo);
        // Nothing is returned. The channel list is fetched with argument 1 and unwrapped by
        // PayChannelMapper. On success it is cached and the pay page opens with this bundle; on
        // any error the host gets ERROR_PAYMENT_FAILURE.
        ApiClient.service.getPayChannels(1)
                .map(new PayChannelMapper())
                .compose(RxUtils.<PayChannel>mainAsync())
                .subscribe(new PayChannelAction(bundle), new PayChannelErrorAction());
    }

    public static void logout(boolean sdkLogout) {
        SdkContext.logout(sdkLogout);
    }

    public static void exit() {
        SdkContext.startActivity(SdkKey.ACTION_EXIT);
    }

    public static void floatingVisible(boolean visible) {
        // enabled is set first, then the ball is shown or hidden to match.
        FloatingMenuManager.enabled = visible;
        if (visible) {
            FloatingMenuManager.show();
        } else {
            FloatingMenuManager.hide();
        }
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        SdkStatic.onResume(activity);
        // A payback set in SdkContext runs on every resume while it stays non-null, and
        // FloatingMenuManager.show is called each time.
        if (SdkContext.payback != null) {
            SdkContext.payback.onPayback();
        }
        FloatingMenuManager.show();
    }

    public static void onPause() {
        SdkStatic.onPause();
    }

    public static void onStop() {
        SdkStatic.onStop();
    }

    public static void onDestroy() {
        // Teardown order: splash hidden, floating menu released, then SdkStatic and SdkContext
        // last.
        SplashScreen.hideSplash();
        FloatingMenuManager.release();
        SdkStatic.onDestroy();
        SdkContext.onDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PayHelper.onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
