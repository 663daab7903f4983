/*
 * Wraps android.util.Log so every message goes out under one shared TAG and starts with the
 * caller's simple class name, method and line number. Every public method checks the enable switch
 * first, and the static block sets that switch on.
 */
package com.mitanor.sdk.common.utils;

import android.util.Log;

public class ZLog {
    /**
     * Read by every logging method before any work is done. The static block sets it to true, so
     * all levels print unless something changes it.
     */
    private static boolean enable;
    public static String TAG;

    private static final String format(final String msg) {
        try {
            final StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // The fixed depth 4 only lands on the right frame because format is called straight
            // from one of the public methods below. If the stack is too short, the exception is
            // caught and the message comes back unchanged.
            final StackTraceElement trace = elements[4];
            final String filename = trace.getClassName();
            final String[] split = filename.split("[.]");
            return String.format("[%s.%s:%s]:%s", split[split.length - 1], trace.getMethodName(), trace.getLineNumber(), msg);
        } catch (Exception e) {
            return msg;
        }
    }

    public static void d(final String msg) {
        if (ZLog.enable) {
            Log.d(ZLog.TAG, format(msg));
        }
    }

    public static final void d(final String msg, final Throwable tr) {
        if (ZLog.enable) {
            Log.d(ZLog.TAG, format(msg), tr);
        }
    }

    public static void e(final String msg) {
        if (ZLog.enable) {
            Log.e(ZLog.TAG, format(msg));
        }
    }

    public static void e(final String msg, final Throwable tr) {
        if (ZLog.enable) {
            Log.e(ZLog.TAG, format(msg), tr);
        }
    }

    public static void i(final String msg) {
        if (ZLog.enable) {
            Log.i(ZLog.TAG, format(msg));
        }
    }

    public static void v(final String msg) {
        if (ZLog.enable) {
            Log.v(ZLog.TAG, format(msg));
        }
    }

    public static void w(final String msg) {
        if (ZLog.enable) {
            Log.w(ZLog.TAG, format(msg));
        }
    }

    static {
        ZLog.enable = true;
        ZLog.TAG = "mitanor_log";
    }
}
