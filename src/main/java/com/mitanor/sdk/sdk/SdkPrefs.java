/*
 * Key-value settings built on the inherited Prefs get and set helpers: the floating menu's gravity
 * and position, per-account login history, a list of checked user ids, the splash and the active
 * id. init needs SdkContext.activity to be set, and it pushes the stored menu settings into
 * FloatingMenuManager.
 */
package com.mitanor.sdk.sdk;

import android.text.TextUtils;
import android.view.Gravity;

import com.mitanor.sdk.common.utils.Prefs;
import com.mitanor.sdk.common.utils.ZLog;
import com.mitanor.sdk.data.model.MenuPoint;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SdkPrefs extends Prefs {
    /**
     * Must run after SdkContext.init, since it reads SdkContext.activity.
     */
    public static void init() {
        init(SdkContext.activity);
        FloatingMenuManager.gravity = getMenuGravity();
        FloatingMenuManager.position = getMenuPosition();
    }

    public static void saveMenuGravity(int gravity) {
        set(gravityPath, gravity);
    }

    public static int getMenuGravity() {
        // If nothing is saved, the menu sits on the right edge, centred vertically.
        return get(gravityPath, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Stored as one "x/y" string, so saveMenuPosition(12, 340) writes "12/340".
     */
    public static void saveMenuPosition(int x, int y) {
        set(gravityPoint, String.valueOf(x) + "/" + String.valueOf(y));
    }

    /**
     * "12/340" splits into two parts and gives MenuPoint(12, 340). Any other number of parts falls
     * back to 0,0. A part that is not an integer throws NumberFormatException.
     */
    public static MenuPoint getMenuPosition() {
        String menuPoint = get(gravityPoint, "0/0");
        String[] pos = menuPoint.split("/");
        String xPosStr = "0";
        String yPosStr = "0";
        if (pos.length == 2) {
            xPosStr = pos[0];
            yPosStr = pos[1];
        }
        return new MenuPoint((Integer.valueOf(xPosStr)), (Integer.valueOf(yPosStr)));
    }

    /**
     * Reads the stored list, appends the value and writes the whole list back as JSON under the
     * prefix plus the login name. The same value is appended again on each call, so duplicates are
     * kept.
     */
    public static void saveLoginRecord(String loginName, String value) {
        List<String> loginRecord = getLoginRecord(loginName);
        if (loginRecord == null) {
            loginRecord = new ArrayList<String>();
        }
        loginRecord.add(value);
        Gson gson = new Gson();
        set(loginRecordPath + loginName, gson.toJson(loginRecord));
    }


    /**
     * Returns null, not an empty list, when nothing is stored for the account. The Type from
     * StringListToken tells Gson to build a List of String.
     */
    public static List<String> getLoginRecord(String account) {
        List<String> result = null;
        String listStr = get(loginRecordPath + account, "");
        if (!TextUtils.isEmpty(listStr)) {
            ZLog.d(listStr);
            Gson gson = new Gson();
            result = gson.fromJson(listStr, new StringListToken().getType());
        }
        return result;
    }

    /**
     * Appends the id as a string. There is no duplicate check, and if the stored JSON fails to
     * parse, a new array replaces it.
     */
    public static void saveCheckRecord(int userId) {
        JSONArray records = getCheckRecord();
        if (records == null) {
            records = new JSONArray();
        }
        records.put(String.valueOf(userId));
        set(accountPointCheckPath, records.toString());
    }

    public static JSONArray getCheckRecord() {
        JSONArray records = null;
        String array = get(accountPointCheckPath, "");
        if (!TextUtils.isEmpty(array)) {
            try {
                records = new JSONArray(array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return records;
    }

    /**
     * A linear scan comparing string forms, so userId 7 matches the stored "7". An unparsable
     * store gives false.
     */
    public static boolean hasCheckAccount(int userId) {
        boolean result = false;
        JSONArray records = getCheckRecord();
        if (records != null) {
            for (int i = 0; i < records.length(); i++) {
                try {
                    String value = records.getString(i);
                    if (value.equals(String.valueOf(userId))) {
                        result = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    private static String gravityPath = "GRAVITY_PATH";
    private static String gravityPoint = "GRAVITY_POINT";
    private static String lastLoginMethod = "LAST_LOGIN_METHOD";
    private static String loginRecordPath = "LOGIN_RECORD_PATH";
    private static String accountPointCheckPath = "ACCOUNT_POINT_CHECK_PATH";
    private static String splashPath = "SPLASH_PATH";
    private static String activeIdKey = "SP_ACTIVE_ID";
    private static String splashImageUrlKey = "SPLASH_IMAGE_URL";
    public static final String PREFS_ACCOUNT = "PREFS_ACCOUNT";
    public static final String PREFS_PHONE = "PREFS_PHONE";

    public static void saveSplash(String splashPath) {
        set(SdkPrefs.splashPath, splashPath);
    }

    public static String getSplash() {
        return get(splashPath, "");
    }

    public static void saveActiveId(String activeId) {
        set(activeIdKey, activeId);
    }

    public static String getActiveId() {
        return get(activeIdKey, "");
    }

    public static void setSplashImageUrl(String url) {
        set(splashImageUrlKey, url);
    }

    public static String getSplashImageUrl() {
        return get(splashImageUrlKey, "");
    }
}
