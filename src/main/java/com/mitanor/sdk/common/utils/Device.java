/*
 * Collects device identifiers and the display density into static fields and offers unit
 * conversions and network lookups. check must run first. It reads IMEI, IMSI and the line number
 * from TelephonyManager and sets density for px2dp and dp2px. It also derives telecomId from the
 * IMSI prefix and settles deviceId. An id file on external storage overrides any id from the
 * phone, and a new random UUID is written there when neither gives one. The MAC and IP helpers
 * walk NetworkInterface and return null on failure rather than throwing.
 */
package com.mitanor.sdk.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.mitanor.sdk.sdk.SdkContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

public class Device {

    /**
     * Stays 1 until check runs, so conversions before that treat px and dp as equal.
     */
    public static float density = 1f;
    /**
     * Stays "tel" when the IMSI is null or matches none of the listed prefixes.
     */
    public static String telecomId = "tel";
    public static String IMEI;
    public static String IMSI;
    public static String deviceId;
    public static String phone;

    public static int px2dp(float pxValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number; e.g.
        // 3 px at density 2 gives 1.5 + 0.5 = 2.
        return (int) (pxValue / density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Returns the first non-loopback address in enumeration order, which may be IPv6, or null if
     * there is none or a SocketException occurs.
     */
    public String ip() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return null;
    }

    public static void check(Context context, String sendPath) {
        TelephonyManager tm = null;
        try {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tm != null) {
            // If a call throws SecurityException, the fields it and the later calls in this block
            // would set keep their earlier values.
            try {
                IMEI = tm.getDeviceId();
                IMSI = tm.getSubscriberId();
                phone = tm.getLine1Number();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(phone)) {
                // Only a leading +86 is removed, dropping those three characters; other country
                // codes stay as they are.
                if (phone.startsWith("+86")) {
                    phone = phone.substring(3);
                }
            }
        }

        density = context.getResources().getDisplayMetrics().density;
        checkTelecomId();
        checkDeviceId(sendPath);
    }

    private static void checkTelecomId() {
        if (IMSI != null) {
            // Prefix checks map the IMSI to the labels cmcc, cnc or tel; any other prefix leaves
            // telecomId unchanged.
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                telecomId = "cmcc";
            } else if (IMSI.startsWith("46001")) {
                telecomId = "cnc";
            } else if (IMSI.startsWith("46003")) {
                telecomId = "tel";
            }
        }
    }

    private static void checkDeviceId(String sendPath) {
        // An id taken from IMEI or IMSI is only provisional, because a readable DeviceId file
        // below replaces it.
        if (!TextUtils.isEmpty(IMEI)) {
            deviceId = IMEI;
        } else if (!TextUtils.isEmpty(IMSI)) {
            deviceId = IMSI;
        }

        FileReader reader = null;
        BufferedReader br = null;

        BufferedWriter writer = null;

        // sendPath is appended directly to the storage root, so it must start with a separator;
        // the directory is created if it is missing.
        String sendDir = Environment.getExternalStorageDirectory().getAbsolutePath() + sendPath;
        File file = new File(sendDir);
        if (!file.exists())
            file.mkdirs();

        file = new File(file, "DeviceId");
        if (file.exists()) {
            try {
                reader = new FileReader(file);
                br = new BufferedReader(reader);
                // Only the first line is read; an empty file gives null, which overrides any IMEI
                // or IMSI value and leads to a new UUID below.
                deviceId = br.readLine();
            } catch (Exception e) {

            } finally {
                if (br != null)
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
            }
        }

        // The file is written only on this path, so an id taken from IMEI or IMSI is never saved
        // to it.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();

            if (file.exists())
                file.delete();
            try {
                file.createNewFile();
                writer = new BufferedWriter(new FileWriter(file));
                writer.write(deviceId);
            } catch (Exception e) {
            } finally {
                if (writer != null)
                    try {
                        writer.close();
                    } catch (IOException e) {
                    }
            }
        }
    }

    /**
     * 获取wifi mac地址
     *
     * @param context
     * @return
     */
    public static String tryGetWifiMac(Context context) {
        String mac = null;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wifiManager.getConnectionInfo();
        // A MAC equal to this value after trimming is treated as no address, and null is returned.
        String nullMac = "02:00:00:00:00:00";

        if (wi == null || wi.getMacAddress() == null) {
            ZLog.d("MainActivity:wi == null || wi.getMacAddress() == null");
        } else if (!nullMac.equals(wi.getMacAddress().trim())) {
            mac = wi.getMacAddress().trim();
        }

        return mac;
    }

    /**
     * 获取设备IMEI
     *
     * @return
     */
    public static String getLocalImei() {
        TelephonyManager tm = null;
        String imei = null;
        try {
            tm = (TelephonyManager) SdkContext.activity.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tm == null) {
            return null;
        }
        try {
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 获取MAC地址
     *
     * @return
     */
    public static String getLocalMacAddressFromIp() {
        String mac_s = null;
        try {
            byte[] mac;
            // If getLocalInetAddress returns null, or no interface matches, the exception that
            // follows is caught and the result stays null.
            NetworkInterface ne = NetworkInterface.getByInetAddress(getLocalInetAddress());

            mac = ne.getHardwareAddress();

            mac_s = formatMacAddress(mac);
        } catch (Exception e) {
        }
        return mac_s;
    }

    private static String formatMacAddress(byte[] mac) {
        StringBuffer sb = new StringBuffer();
        String str;
        for (int i = 0; i < mac.length; i++) {
            if (i != 0) {
                sb.append(':');
            }
            // 字节转换为整数
            int temp = mac[i] & 0xff;
            str = Integer.toHexString(temp);
            if (str.length() == 1) {
                sb.append("0").append(str);
            } else {
                sb.append(str);
            }
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 获取手机内网IP
     *
     * @return
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Skips loopback addresses and any address whose text contains ':', so only
                    // IPv4 addresses are returned.
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(":") == -1) {
                        ip = inetAddress;
                        break;
                    } else {
                        ip = null;
                    }
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static String getNewMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is considered; if it is absent, the loop ends and
                // null is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints each byte, negative ones included, as two uppercase hex digits
                    // followed by ':'.
                    mac.append(String.format("%02X:", b));
                }

                // Drops the trailing ':'; an empty byte array gives an empty string.
                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static int dpToPx(Context context, int dp) {
        // Unlike dp2px, this truncates instead of rounding and reads the current metrics instead
        // of the cached density.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
