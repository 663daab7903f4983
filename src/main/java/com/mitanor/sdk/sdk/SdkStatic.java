/*
 * Statistics collection. It builds device and page or event records and passes each to
 * CommonUtil.saveInfoToFile, together with a lazily created background Handler and
 * SdkContext.activity. Each recording method does work only while enabled is true. The lifecycle
 * hooks track a logout flag: onResume clears it, onDestroy sets it, and onStop schedules
 * FlagResetTask 30 seconds later when the app is no longer in the foreground.
 */
package com.mitanor.sdk.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mitanor.sdk.common.utils.CommonUtil;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.ClientData;
import com.mitanor.sdk.data.model.PostObjEvent;
import com.mitanor.sdk.data.model.User;
import com.mitanor.sdk.data.usercache.UserStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * 统计相关。常用的和Event统计
 */
public class SdkStatic {
	/**
	 * Private and starts false. Nothing in this class sets it, so every method it gates returns
	 * without recording.
	 */
	private static boolean enabled = false;
	/** 初始化 **/
	public static void init() {
		if(enabled)
		{
			ClientData client = createClient();
			// Each recording method creates the shared Handler on first use. The Handler runs on a
			// "UmsAgent" HandlerThread, so the file work happens off the calling thread.
			if(handler == null)
			{
			    HandlerThread thread = new HandlerThread("UmsAgent");
			    thread.start();
			    handler = new Handler(thread.getLooper());
			}
			CommonUtil.saveInfoToFile(handler,"clientInfo", ClientData.getClientJSONObj(client),SdkContext.activity);
		}
	}
	private static Handler handler;

	/*** 建立每一页开始，必须与pageEnd成对使用 ** @param page */
	public static void pageStart(String page) {
		if(enabled)
		{
			if(handler == null)
			{
			    HandlerThread thread = new HandlerThread("UmsAgent");
			    thread.start();
			    handler = new Handler(thread.getLooper());
			}
			PostObjEvent mpostobj = new PostObjEvent();
			mpostobj.activity = page;
			mpostobj.appId = SdkContext.gameId;
			mpostobj.deviceId = LoginManager.getInstance().loadActiveId();
			// The time is in whole seconds, so 12345678 ms becomes "12345".
			mpostobj.time = String.valueOf(System.currentTimeMillis()/1000);
			mpostobj.label="page_start";
			CommonUtil.saveInfoToFile(handler,"pageInfo",PostObjEvent.getEventJSONObj(mpostobj),SdkContext.activity);
		}
	}

	/**
	 * 建立每一页结束，必须与pageStart成对使用
	 * 
	 * @param page
	 */
	public static void pageEnd(String page) {
		if(enabled)
		{
			if(handler == null)
			{
			    HandlerThread thread = new HandlerThread("UmsAgent");
			    thread.start();
			    handler = new Handler(thread.getLooper());
			}
			PostObjEvent mpostobj = new PostObjEvent();
			mpostobj.activity = page;
			mpostobj.appId = SdkContext.gameId;
			mpostobj.deviceId = LoginManager.getInstance().loadActiveId();
			mpostobj.time = String.valueOf(System.currentTimeMillis()/1000);
			mpostobj.label="page_end";
			CommonUtil.saveInfoToFile(handler,"pageInfo",PostObjEvent.getEventJSONObj(mpostobj),SdkContext.activity);
		}
	}

	/**
	 * 通用自定义事件。
	 *
	 */
	public static void onEvent(String eventID ){
		if(enabled)
		{
			if(handler == null)
			{
			    HandlerThread thread = new HandlerThread("UmsAgent");
			    thread.start();
			    handler = new Handler(thread.getLooper());
			}
			PostObjEvent mpostobj = new PostObjEvent();
			mpostobj.appId = SdkContext.gameId;
			mpostobj.deviceId = LoginManager.getInstance().loadActiveId();
			mpostobj.time = String.valueOf(System.currentTimeMillis()/1000);
			// This overload always sends an empty label. The two-argument version puts the
			// description there instead.
			mpostobj.label="";
			mpostobj.event_id=eventID;
			CommonUtil.saveInfoToFile(handler,"eventInfo",PostObjEvent.getEventJSONObj(mpostobj),SdkContext.activity);
		}
	}

	/**
	 * 自定义事件，支持事件描述。
	 *
	 * @param eventID
	 * 			事件id
	 * @param description
	 * 			事件描述
	 */
	public static void onEvent(String eventID,String description ) {
		if(enabled)
		{
			if(handler == null)
			{
			    HandlerThread thread = new HandlerThread("UmsAgent");
			    thread.start();
			    handler = new Handler(thread.getLooper());
			}
			PostObjEvent mpostobj = new PostObjEvent();
			mpostobj.appId = SdkContext.gameId;
			mpostobj.deviceId = LoginManager.getInstance().loadActiveId();
			mpostobj.time = String.valueOf(System.currentTimeMillis()/1000);
			mpostobj.label=description;
			mpostobj.event_id=eventID;
			CommonUtil.saveInfoToFile(handler,"eventInfo",PostObjEvent.getEventJSONObj(mpostobj),SdkContext.activity);
		}
	}

	/**
	 * Needs SdkContext.activity set, because it is dereferenced for the telephony, window and
	 * network lookups. The device id is the stored active id, and locId is the channel tag.
	 */
	public static ClientData createClient() {
		TelephonyManager tm = (TelephonyManager)SdkContext.activity.getSystemService(Context.TELEPHONY_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) SdkContext.activity.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		ClientData latest = new ClientData();
		latest.osVersion = CommonUtil.getOsVersion(SdkContext.activity);
		latest.platform = SdkKey.PLATFORM;
		latest.language = Locale.getDefault().getLanguage();
		latest.appId = SdkContext.gameId;
		latest.deviceId = LoginManager.getInstance().loadActiveId();
		latest.locId = LoginManager.getInstance().getChannelTag();
		// Width then height in pixels, for example "1080x1920".
		latest.resolution = String.valueOf(dm.widthPixels) + "x" + dm.heightPixels;
		latest.phonetype = String.valueOf(tm.getPhoneType());
		latest.network = CommonUtil.getNetworkType(SdkContext.activity);
		latest.time = String.valueOf(System.currentTimeMillis()/1000);
		latest.version = SdkKey.SDK_VERSION_NAME;
		latest.devicename = Build.MANUFACTURER + " " + Build.MODEL;
		latest.wifimac = CommonUtil.getWifiMac(SdkContext.activity);
		latest.btmac = CommonUtil.getBluetoothMac(SdkContext.activity);
		// true whenever the device has a default Bluetooth adapter, whether or not it is turned
		// on.
		latest.havebt = BluetoothAdapter.getDefaultAdapter() == null ? false : true;
		latest.imei1 = CommonUtil.getImei(0, SdkContext.activity);
		latest.imei2 = CommonUtil.getImei(1, SdkContext.activity);
		latest.imsi1 = CommonUtil.getImsi(0, SdkContext.activity);
		latest.imsi2 = CommonUtil.getImsi(1, SdkContext.activity);
		latest.phone1 = CommonUtil.getLine1Number(0, SdkContext.activity);
		latest.phone2 = CommonUtil.getLine1Number(1, SdkContext.activity);
		latest.voiceMailNumber1 = CommonUtil.getVoiceMailNumber(0, SdkContext.activity);
		latest.voiceMailNumber2 = CommonUtil.getVoiceMailNumber(1, SdkContext.activity);
		latest.simSerialNumber1 = CommonUtil.getSimSerialNumber(0, SdkContext.activity);
		latest.simSerialNumber2 = CommonUtil.getSimSerialNumber(1, SdkContext.activity);
		List<String> userIdList = new ArrayList<String>();
		// Ids from both account tables go into one comma-separated string, so users 12 and 34 give
		// "12,34". Ids in both tables appear twice.
		for (User user : UserStore.AccountTable.getAllUsers()) {
			userIdList.add(String.valueOf(user.userId));
		}
		for (User user : UserStore.PhoneAccountTable.getAllUsers()) {
			userIdList.add(String.valueOf(user.userId));
		}
		latest.userIdList = TextUtils.join(",",userIdList);
		List<String> gameIdList = new ArrayList<String>();
		// The list is never filled, so gameIdList is always an empty string.
		latest.gameIdList = TextUtils.join(",",gameIdList);
		return latest;
	}

	public static void onResume(Activity activity) {
		logout = false;

	}
	public static void onPause() {

	}
	/**
	 * Uses the Timer created on first need and sets the reset task 30000 ms after the app leaves
	 * the foreground. Each such stop adds one more task.
	 */
	public static void onStop() {
		if (!isAppOnForeground(SdkContext.activity)) {
			if (timer == null) {
				timer = new Timer();
			}
			FlagResetTask flagTask = new FlagResetTask();
			timer.schedule(flagTask, 30 * 1000);
		}
		
	}
	public static void onDestroy() {
		logout = true;	
	}
	public static boolean isLogout()
	{
		return logout;
	}
	private static Timer timer;
	static boolean logout = false;
	
	
	/**
	 * Returns true only if a running process named after this package has foreground importance. A
	 * null process list counts as not in the foreground.
	 */
	public static boolean isAppOnForeground(Activity mActivity) {
		ActivityManager activityManager = (ActivityManager) mActivity
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		String packageName = mActivity.getApplicationContext()
				.getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (RunningAppProcessInfo appProcess : appProcesses) {
			// 本应用的进程处于前台
			if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
			
				return true;
			}
		}
		return false;
	}
	
}
