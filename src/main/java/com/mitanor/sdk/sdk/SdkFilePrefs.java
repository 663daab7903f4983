/*
 * Stores the last login method as a plain file under external storage, using the file helpers
 * inherited from ZFile. init must run first, because it points lastLoginPath into the prefs
 * directory and creates that directory.
 */
package com.mitanor.sdk.sdk;

import android.os.Environment;
import android.text.TextUtils;

import com.mitanor.sdk.common.utils.ZFile;

import java.io.File;

/**
 * sdk持久化文件类。手机本地化存储，如上次登录方式等
 */
public class SdkFilePrefs extends ZFile {
    private static String prefsDir;
    private static String lastLoginPath = "LAST_LOGIN_METHOD";
    private static String loginRecordPath = "LOGIN_RECORD_PATH";

    public static void init() {
        prefsDir = Environment.getExternalStorageDirectory() + SdkKey.SDK_PATH + SdkKey.SDK_PREFS;
        // Before init runs, lastLoginPath still holds the bare default name and not a path inside
        // prefsDir.
        lastLoginPath = prefsDir + File.separator + "lastlogin";
        ensureDir(prefsDir);
    }

    public static void setLastLoginMethod(int method) {
        writeString(lastLoginPath, String.valueOf(method));
    }

    public static int getLastAccountLogin() {
        String result = readString(lastLoginPath);
        // An empty or missing file gives 0. Non-numeric content throws NumberFormatException from
        // Integer.valueOf.
        return TextUtils.isEmpty(result) ? 0 : Integer.valueOf(result);
    }
}
