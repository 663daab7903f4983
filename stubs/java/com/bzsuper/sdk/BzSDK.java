// Stand-in for the channel framework (com.bzsuper.sdk) that loads BaifenSDK; the host is not served.
// It keeps what the SDK hands it so the host example and the tests can read it.
package com.bzsuper.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BzSDK {
    private static BzSDK instance;

    private Activity context;
    private ActivityCallbackAdapter activityCallback;
    /** "code:msg" of each onResult, the JSON of each onLoginResult, "logout" and "switch" */
    public final List<String> received = new ArrayList<>();

    public static BzSDK getInstance() {
        if (instance == null) {
            instance = new BzSDK();
        }
        return instance;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        activityCallback = callback;
    }

    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    public void onResult(int code, String msg) {
        received.add(code + ":" + msg);
    }

    public void onLoginResult(String result) {
        received.add(result);
    }

    public void onLogout() {
        received.add("logout");
    }

    public void onSwitchAccount() {
        received.add("switch");
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
