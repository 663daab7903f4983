/*
 * Starts other apps through ACTION_VIEW or ACTION_DIAL intents and reads one string from the
 * application's manifest meta-data. The two payment launchers share one pattern. An empty order
 * string only hides the LoadingDialog. A start that does not throw sets a flag in SdkContext. A
 * missing handler clears that flag, hides the dialog and shows a toast, unless the activity is
 * finishing. callQQ and joinQQGroup add the given number or key to fixed-scheme URIs, and only
 * joinQQGroup reports failure, by returning false.
 */
package com.mitanor.sdk.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.LoadingDialog;

/**
 * 与Activity操作相关
 *
 */
public class ActivityUtils {

    /**
     * 获取AndroidManifest文件中的metadata中值
     *
     * @param activity
     * @param metaDataName
     * @return
     */
    public String getApplicationMetaData(Activity activity, String metaDataName) {
        // Stays null when the package lookup fails, when the app has no meta-data bundle, or when
        // the key is absent or holds a non-string value.
        String msg = null;
        PackageManager pm = activity.getPackageManager();
        ApplicationInfo ai;
        try {
            // GET_META_DATA is needed here, because without it ai.metaData is not filled in.
            ai = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                msg = ai.metaData.getString(metaDataName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 通过微信进行支付
     */
    public static void callWeixinPay(Activity activity, String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            LoadingDialog.hideLoading();
            return;
        }

        try {
            // orderInfo is parsed as the complete URI, so the caller must pass a ready-made link
            // rather than raw order fields.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo));
            activity.startActivity(intent);

            // Set only after startActivity returns without throwing, so a launch that fails never
            // leaves the flag true.
            SdkContext.hasGoWX = true;
        } catch (ActivityNotFoundException e) {
            // While the activity is finishing, the flag reset, the toast and hiding the loading
            // dialog are all skipped.
            if (!activity.isFinishing()) {
                SdkContext.hasGoWX = false;
                LoadingDialog.hideLoading();
                UI.showToast(activity, "未检测到微信，请安装最新版微信后再试");
            }
        }
    }

    /**
     * 通过支付宝进行支付
     */
    public static void callAliPay(Activity activity, String orderInfo) {

        if (TextUtils.isEmpty(orderInfo)) {
            LoadingDialog.hideLoading();
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(orderInfo));
            activity.startActivity(intent);

            SdkContext.hasGoAliWeb = true;
        } catch (ActivityNotFoundException e) {
            if (!activity.isFinishing()) {
                SdkContext.hasGoAliWeb = false;
                LoadingDialog.hideLoading();
                UI.showToast(activity, "未检测到支付宝，请安装最新版支付宝后再试");
            }
        }
    }


    /**
     * QQ 联系人
     *
     * @param activity
     * @param qqnum
     */
    public static void callQQ(Activity activity, String qqnum) {

        String QQCall = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqnum;
        Intent QQIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(QQCall));
        // Unlike the other launchers, nothing is caught here, so an ActivityNotFoundException
        // reaches the caller.
        activity.startActivity(QQIntent);
    }

    /**
     * 加入QQ群 返回false表示跳转失败
     */
    public static boolean joinQQGroup(Activity activity, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        boolean isJump = false;
        try {
            // Any exception, including a missing handler, is caught and leaves isJump false.
            activity.startActivity(intent);
            isJump = true;
        } catch (Exception e) {

        }
        return isJump;
    }

    /**
     * 电话
     *
     * @param activity
     * @param tell
     */
    @SuppressWarnings("unused")
    private static void callTell(Activity activity, String tell) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tell));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }

}
