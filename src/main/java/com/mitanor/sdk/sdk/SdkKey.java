/*
 * Shared keys and codes. Intents use KEY_* as extra names, the ACTION_* codes pick the screen in
 * SdkContext.startActivity, and the version, platform and path values feed requests, statistics
 * and file storage.
 */
package com.mitanor.sdk.sdk;

public class SdkKey {
    public static final String INTENT_ACTION_CHARGE = "com.mitanor.action.charge";
    public static final String KEY_PAY_INFO = "KEY_PAY_INFO";

    public static final String KEY_ACTION = "KEY_ACTION";
    public static final String KEY_PARAM = "KEY_PARAM";
    public static final String KEY_BUNDLE = "KEY_BUNDLE";

    /**
     * No action uses the value 3.
     */
    public static final int ACTION_ACCOUNT = 0;
    public static final int ACTION_APP = 1;
    public static final int ACTION_PAY = 2;
    public static final int ACTION_BBS = 4;
    public static final int ACTION_BIND_ACCOUNT = 5;
    public static final int ACTION_EXIT = 6;
    public static final int ACTION_HIDE_MENU = 7;

    public static final int SDK_VERSION_CODE = 1;
    public static final String SDK_VERSION_NAME = "1.0";

    public static final String PLATFORM = "android";
    public static final String CHANNEL = "mitanor";

    /**
     * SdkFilePrefs appends SDK_PREFS to this path under external storage. Because the path ends
     * with "/", the result is ".../com.mitanor.sy/com.mitanor.sy.prefs".
     */
    public static final String SDK_PATH = "/android/data/com.mitanor.sy/";
    public static final String SDK_PREFS = "com.mitanor.sy.prefs";

    public static final String SDK_USER_FILE = "user_db";
    public static final String SDK_GAME_FILE = "game_db";
    public static final String KEY_PAY_ORDER = "KEY_PAY_ORDER";
}
