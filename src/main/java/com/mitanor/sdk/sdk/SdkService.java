/*
 * A background service that only logs, kept alive by a repeating alarm. startService and
 * stopService build the same PendingIntent (same class, action and request code 0), which lets
 * AlarmManager.cancel in stopService match the alarm set by startService.
 */
package com.mitanor.sdk.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

public class SdkService extends Service {
    public static final String ACTION = "com.5399.action.sdkservice";
    public static final String TAG = "sdkservice";

    private static class RunningThread extends Thread {
        @Override
        public void run() {
            Log.d(TAG, "running...");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "sdkservice onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "sdkservice onStart...");
        new RunningThread().start();
        // START_STICKY asks the system to recreate the service if it is killed. Each alarm tick
        // calls onStartCommand again and starts another logging thread.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "sdkservice onDestroy...");
    }

    public static void startService(Context context, int second) {
        Intent intent = new Intent(context, SdkService.class);
        intent.setAction(ACTION);
        PendingIntent serviceIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        long firstTime = SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        // ELAPSED_REALTIME fires from now on, repeating every `second` seconds (for example 60
        // gives 60000 ms), and does not wake a sleeping device. FLAG_UPDATE_CURRENT reuses any
        // existing PendingIntent, so calling this again replaces the alarm rather than adding
        // another.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, firstTime, second * 1000, serviceIntent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, SdkService.class);
        intent.setAction(ACTION);
        PendingIntent serviceIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        am.cancel(serviceIntent);
    }
}
