/*
 * Connects the SDK/Sdk classes to the BzSDK singleton. The two-argument initSDK stores the
 * activity, reads appId and calls SDK.init with the listener field, then registers a callback
 * adapter that passes activity lifecycle events from BzSDK on to SDK. One state enum tracks
 * progress: initSDK sets Inited, a login callback sets Logined, and a no-login error drops back to
 * Inited. login, pay and isLogined check it by ordinal. Results go back to BzSDK as numeric codes
 * through onResult, or through onLoginResult and onLogout.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.mitanor.sdk.SDK;
import com.mitanor.sdk.sdk.Sdk;
import com.bzsuper.sdk.ActivityCallbackAdapter;
import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.bzsuper.sdk.SDKTools;
import com.bzsuper.sdk.UserExtraData;

import java.util.HashMap;

import org.json.JSONObject;

public class BaifenSDK {
    private static BaifenSDK instance;

    private Activity context;
    private String appId;

    /**
     * Compared by ordinal in login and isLogined, so the order of the enum constants matters.
     */
    private SDKState state = SDKState.StateDefault;

    private BaifenSDK(){

    }

    /**
     * Created lazily on the first call and kept for the life of the process.
     */
    public static BaifenSDK getInstance(){
        if(instance == null){
            instance = new BaifenSDK();
        }
        return instance;
    }

    /**
     * context must be assigned before parseSDKParams, because SDK.init receives it.
     */
    public void initSDK(Activity ctx, SDKParams params){
        context = ctx;
        parseSDKParams(params);
        this.initSDK();
    }

    /**
     * Registers the lifecycle forwarding and reports code 1, but does not call SDK.init. login
     * also calls it directly whenever state is below Inited.
     */
    public void initSDK(){

        state = SDKState.StateIniting;

        //设置注册生命周期回调
        BzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onStart() {
                super.onStart();
                SDK.onStart(context);
            }

            @Override
            public void onResume() {
                super.onResume();
                SDK.onResume(context);
            }

            @Override
            public void onPause() {
                super.onPause();
                SDK.onPause();
            }

            @Override
            public void onStop() {
                super.onStop();
                SDK.onStop();
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                SDK.onDestroy();
            }


            // Overridden without calling super, so a back press is neither passed to the adapter's
            // default nor forwarded to SDK.
            @Override
            public void onBackPressed() {

            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                SDK.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionResult(requestCode, permissions, grantResults);
                SDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });
        BzSDK.getInstance().onResult(1,"init success");
        state = SDKState.StateInited;
    }
    //解析参数并初始化SDK
    private void parseSDKParams(SDKParams sdkParams){
        // The "appId" key of the SDK parameters is passed straight to SDK.init.
        appId = sdkParams.getString("appId");
        // listener is a field initializer, so it is already set when the constructor has finished
        // and is never null here.
        SDK.init(context,appId,listener);
    }

    //调用登录接口
    public void login(){
        // Default (0) and Initing (1) are below Inited (2) and trigger initSDK; Inited, Login and
        // Logined skip it.
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            initSDK();
        }

        // With no network, code 0 is reported and SDK.login is not called.
        if (!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext())) {
            BzSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }

        SDK.login(true);
    }

    /**
     * SDK回调
     */
    private Sdk.Callback listener  = new Sdk.Callback() {
        @Override
        public void onLogin(HashMap<String, String> hashMap) {
            state = SDKState.StateLogined;
            SDK.floatingVisible(true);
            // In org.json, putting a null value removes the key, so a field missing from the map
            // is left out of the JSON. A JSONException ends the puts early, but whatever was added
            // is still sent.
            JSONObject extraJson = new JSONObject();
            try{
                extraJson.put("userId", hashMap.get("userId"));
                extraJson.put("token", hashMap.get("token"));
                extraJson.put("nickname", hashMap.get("nickname"));
            }catch (Exception e) {
                e.printStackTrace();
            }

            BzSDK.getInstance().onLoginResult(extraJson.toString());
        }

        @Override
        public void onLogout(boolean sdkLogout) {
            // A logout is passed on only when the flag is true; otherwise nothing happens.
            if (sdkLogout) {
                BzSDK.getInstance().onLogout();
            }
        }

        @Override
        public void onError(int errorCode, String error) {
            // Only these three codes are forwarded. Code 101 also drops the state back to Inited
            // so the user can log in again. The "" + error turns a null message into "null".
            switch (errorCode) {
                case Sdk.ERROR_NOLOGIN:
                    state = SDKState.StateInited;
                    BzSDK.getInstance().onResult(5, "" + error);
                    break;
                case Sdk.ERROR_PAYMENT_CANCELED:
                    BzSDK.getInstance().onResult(33, "" + error);
                    break;
                case Sdk.ERROR_PAYMENT_FAILURE:
                    BzSDK.getInstance().onResult(11, "" + error);
                    break;
            }
        }

        @Override
        public void onPay(String orderNo, String cpOrderNo, String ext) {
            // Reports code 10 whatever order numbers or extra data arrive.
            BzSDK.getInstance().onResult(10, "支付成功");
        }
    };

    //切换账号
    public void switchLogin(){
        // Only notifies BzSDK; nothing is called on SDK.
        BzSDK.getInstance().onSwitchAccount();
    }

    //登出
    public void logout(){
        SDK.logout(true);
    }

    //显示用户中心
    public void showUserCenter(){

    }

    //退出
    public void exit(){
        SDK.exit();
    }

    //提交角色数据
    public void submitGameData(UserExtraData userExtraData){

    }

    /**
     * Checks run in order (login, then network, then order ID), and the first failure returns
     * early.
     */
    public void pay(final PayParams data){

        if (!isLogined()) {
            BzSDK.getInstance().onResult(2, "The sdk is not logined.");
            return;
        }

        if (!SDKTools.isNetworkAvailable(BzSDK.getInstance().getContext())) {
            BzSDK.getInstance().onResult(0, "The network now is unavailable");
            return;
        }

        // An order ID shorter than 23 characters, empty included, only shows a toast and returns
        // without reporting any result code.
        if("".equals(data.getOrderID()) || data.getOrderID().length() < 23){
            BzSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,"订单号异常,请稍候重试",Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        // SDK.pay is called on the activity's UI thread, and the same order ID is passed as both
        // order arguments.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDK.pay(data.getPrice(), data.getOrderID(), data.getOrderID(), data.getProductName(), data.getServerId());
            }
        });

    }

    // 是否登录
    public boolean isLogined() {
        // Logined is the last constant, so this returns true only in StateLogined; StateLogin
        // (ordinal 3) still counts as not logged in.
        if (state.ordinal() < SDKState.StateLogined.ordinal()) {
            return false;
        }
        return true;
    }

    // SDK的状态
    enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,		// 已经初始化
        StateLogin,			// 登录中
        StateLogined; // 已经登录
    }
}
