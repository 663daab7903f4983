/*
 * Small UI helpers: a short toast, and a double-tap check that every caller shares through one
 * static timestamp.
 */
package com.mitanor.sdk.common.utils;

import android.content.Context;
import android.widget.Toast;

public class UI {
    private static long lastClickTime;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 两次点击间隔不足500毫秒时为快速点击
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first call compares against 0, so it returns false. Calls at 1000 and 1300 ms differ
        // by 300, which is under 500, so the second is fast. The stamp is updated even on a fast
        // click.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
