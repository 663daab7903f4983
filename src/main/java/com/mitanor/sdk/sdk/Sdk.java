/*
 * Shared constants and the callback contract between the host game and the SDK. Sdk.Callback is
 * the interface the game implements and stores in SdkContext.callback to receive login, payment,
 * error and logout results.
 */
package com.mitanor.sdk.sdk;

import java.util.HashMap;

/**
 * sdk重要接口，登录登出支付等，可适当告知使用者。尽量不修改。
 */
public class Sdk {
    /*
    浮点菜单位置
     */
    public static final int FLOATING_LEFT_TOP = 0;
    /**
     * Position codes are row*10 + side: the tens digit picks top (0), middle (10) or bottom (20),
     * and the units digit picks left (0) or right (1). So 21 is right bottom.
     */
    public static final int FLOATING_RIGHT_TOP = 1;
    public static final int FLOATING_LEFT_MIDDLE = 10;
    public static final int FLOATING_RIGHT_MIDDLE = 11;
    public static final int FLOATING_LEFT_BOTTOM = 20;
    public static final int FLOATING_RIGHT_BOTTOM = 21;

    /*
     是否实名认证
     */
    public static final int NO_REAL_NAME = 0;
    public static final int HAS_REAL_NAME = 1;

    /*
    登录类型。普通登录或微信登录
     */
    public static final int LOGIN_TYPE_NORMAL = 0;
    public static final int LOGIN_TYPE_WX = 1;

    /*
    错误类型
     */
    public static final int ERROR_NOLOGIN = 101;
    public static final int ERROR_NONETWORK = 102;
    public static final int ERROR_HTTP = 103;
    public static final int ERROR_SERVER = 104;
    public static final int ERROR_CONFIG = 105;
    public static final int ERROR_LOGIN_CANCELLED = 106;
    /**
     * Codes 101 to 106 cover login, network, HTTP, server and config failures, the 200s cover
     * payment, and 999 is the catch-all.
     */
    public static final int ERROR_PAYMENT_CANCELED = 201;
    public static final int ERROR_PAYMENT_FAILURE = 202;
    public static final int ERROR_UNKNOWN = 999;

    /*
    回调
     */
    public interface Callback {
        void onLogin(HashMap<String, String> data);

        void onError(int errorCode, String error);

        void onPay(String orderNo, String cpOrderNo, String ext);

        void onLogout(boolean loginCancelled);
    }

}
