/*
 * Reads small device facts and appends JSON records to files in the app's files directory. Every
 * reader returns a fallback instead of throwing: no network gives unknown, and any exception from
 * Bluetooth or telephony gives an empty string.
 */
package com.mitanor.sdk.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 统计数据的保存与设备信息的读取
 */
public class CommonUtil {
    /**
     * 在handler的线程上把json追加到files目录下名为name的文件，每条一行
     */
    public static void saveInfoToFile(Handler handler, final String name, final JSONObject info, final Context context) {
        // A null handler or context drops the record silently.
        if (handler == null || context == null) {
            return;
        }
        // The file is resolved on the caller's thread, but writing happens later on the handler's
        // thread. info.toString() is taken only then, so changes made to info before the post runs
        // are saved too.
        final File file = new File(context.getFilesDir(), name);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Append mode keeps earlier records; a write failure is logged and that record is
                // lost.
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(info.toString());
                    writer.write("\n");
                } catch (IOException e) {
                    ZLog.e("save " + name, e);
                }
            }
        });
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // getTypeName gives names such as WIFI or MOBILE; no connectivity service or no active
        // network gives unknown.
        return info == null ? "unknown" : info.getTypeName();
    }

    public static String getWifiMac(Context context) {
        return Device.tryGetWifiMac(context);
    }

    public static String getBluetoothMac(Context context) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? "" : adapter.getAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(int slot, Context context) {
        try {
            // Any exception, such as a missing permission or a null TelephonyManager, becomes an
            // empty string.
            return telephony(context).getImei(slot);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(int slot, Context context) {
        try {
            // Only slot 0 is queried here and in the three readers below; other slots always give
            // an empty string.
            return slot == 0 ? telephony(context).getSubscriberId() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLine1Number(int slot, Context context) {
        try {
            return slot == 0 ? telephony(context).getLine1Number() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVoiceMailNumber(int slot, Context context) {
        try {
            return slot == 0 ? telephony(context).getVoiceMailNumber() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimSerialNumber(int slot, Context context) {
        try {
            return slot == 0 ? telephony(context).getSimSerialNumber() : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
