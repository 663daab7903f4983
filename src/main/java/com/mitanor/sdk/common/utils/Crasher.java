/*
 * Installs itself as the process-wide uncaught exception handler and uploads saved crash reports
 * through an IReporter supplied by the caller. On a crash it gathers the package version, every
 * Build field, the exception text, the stack trace and SdkContext.gameId into one Properties
 * object. It writes this to a private crash-<timestamp>.cr file, tries an upload, shows a toast
 * from a new looper thread, then sleeps and kills the process. Report files are deleted only when
 * the reporter's callback signals success, so unsent ones are sent again by the next init.
 */
package com.mitanor.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.mitanor.sdk.sdk.SdkContext;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

public class Crasher implements Thread.UncaughtExceptionHandler {

    private static final String VERSION_NAME = "VERSION_NAME";
    private static final String VERSION_CODE = "VERSION_CODE";
    private static final String EXCEPTION = "EXCEPTION";
    private static final String STACK_TRACE = "STACK_TRACE";
    private static final String GAME_ID = "GAME_ID";
    /**
     * Report files are chosen from the app's files directory by this suffix alone.
     */
    private static final String EXTNAME = ".cr";

    /**
     * Shared across every crash this instance handles; entries are overwritten by key and never
     * cleared.
     */
    private Properties _deviceInfo = new Properties();

    /**
     * Read during construction, before init installs this instance, so it holds the handler that
     * was in place before.
     */
    private Thread.UncaughtExceptionHandler _exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    Context _context;
    private IReporter _reporter;

    public static void init(Context context, IReporter reporter) {

        Thread.setDefaultUncaughtExceptionHandler(new Crasher(context, reporter));

        // Reports left from earlier runs are sent at startup.
        sendToServer(context, reporter);
    }

    /**
     * 向服务器上传报告
     *
     * @param context
     * @param reporter
     */
    private static void sendToServer(final Context context, IReporter reporter) {

        String[] files = getReports(context);
        if (files == null || files.length < 1)
            return;

        // TreeSet sorts the names as strings, which for the fixed crash-yyyyMMdd-HHmmss.cr pattern
        // is time order.
        final TreeSet<String> sortedFiles = new TreeSet<String>();
        sortedFiles.addAll(Arrays.asList(files));

        JsonArray array = new JsonArray();
        for (String fileName : sortedFiles) {
            File cr = new File(context.getFilesDir(), fileName);

            JsonObject obj = new JsonObject();
            // substring(6, length - 3) strips "crash-" and ".cr", leaving yyyyMMdd-HHmmss, which
            // is parsed and turned into whole seconds.
            long time = DateTime.strToDate(fileName.substring(6, fileName.length() - 3), "yyyyMMdd-HHmmss").getTime() / 1000;
            obj.addProperty("time", String.valueOf((int) time));
            obj.addProperty("content", ZFile.readString(cr.getAbsolutePath()));
            array.add(obj);
        }
        // The callback uses the same sortedFiles that was sent, so files written after this point
        // are not deleted.
        reporter.onSend(array.toString(), new IReporterCallback() {


            @Override
            public void onback(boolean success) {
                // On failure nothing is deleted, and the same files go out again next time.
                if (success) {
                    for (String fileName : sortedFiles) {
                        File cr = new File(context.getFilesDir(), fileName);
                        cr.delete();
                    }
                }
            }
        });
    }

    private static String[] getReports(Context context) {

        File dir = context.getFilesDir();

        return dir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {

                return filename.endsWith(EXTNAME);
            }
        });
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // The previous handler runs only when handleException returns false (a null ex) and a
        // previous handler exists; otherwise the process is killed.
        if (handleException(ex) || _exceptionHandler == null) {

            // The sleep leaves about two seconds for the toast thread and the upload started in
            // handleException.
            try {
                // 让当前线程休眠指定的时间
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                ZLog.e("Error : ", e);
            }
            // 强制退出
            Process.killProcess(Process.myPid());
            System.exit(10);
        } else {
            _exceptionHandler.uncaughtException(thread, ex);
        }
    }

    private boolean handleException(Throwable ex) {

        if (ex == null) {
            ZLog.w(" ex==null");
            return false;
        }

        ex.printStackTrace();

        collectDeviceInfo(_context);

        collectCrashInfo(ex);

        // Saving comes before sending, so the upload, which reads reports from disk, includes the
        // one just written.
        saveToFile();

        sendToServer(_context, _reporter);

        final String s = ex.getMessage();

        new Thread() {

            @Override
            public void run() {

                // The new thread needs its own Looper for Toast.show, and Looper.loop keeps it
                // alive until the process dies.
                Looper.prepare();
                Toast toast = Toast.makeText(_context, "程序出错，即将退出:\r\n" + s, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Looper.loop();
            }
        }.start();
        return true;
    }

    private void collectDeviceInfo(Context context) {

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                _deviceInfo.put(VERSION_NAME, pi.versionName == null ? "not set" : pi.versionName);
                _deviceInfo.put(VERSION_CODE, "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            ZLog.e("Error while collect package info", e);
        }

        // Reflection copies each field declared on Build as a string under its field name; a field
        // that fails is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                _deviceInfo.put(field.getName(), "" + field.get(null));
                ZLog.d(field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                ZLog.e("Error while collect build info", e);
            }
        }
    }

    private void collectCrashInfo(Throwable ex) {

        // An empty or null message is stored as "-null-" so the key is always present.
        _deviceInfo.put(EXCEPTION, TextUtils.isEmpty(ex.getLocalizedMessage()) ? "-null-" : ex.getLocalizedMessage());
        _deviceInfo.put(STACK_TRACE, Log.getStackTraceString(ex));
        _deviceInfo.put(GAME_ID, SdkContext.gameId);
    }

    private void saveToFile() {

        // The timestamp has one-second resolution, so two crashes in the same second share one
        // file name and the later one overwrites the earlier.
        String nowTime = DateTime.format("yyyyMMdd-HHmmss");
        String fileName = "crash-" + nowTime + EXTNAME;
        try {
            saveToFile(_context, fileName, _deviceInfo, true);
        } catch (Exception e) {
            ZLog.e("an error occured while writing report file...", e);
        }
    }

    /**
     * retry allows one retry on FileNotFoundException. The retry passes false, so it cannot recurse
     * further. Other IOExceptions are dropped.
     */
    private static void saveToFile(Context context, String file, Properties deviceInfo, boolean retry) {

        FileOutputStream writer = null;
        try {
            writer = context.openFileOutput(file, Context.MODE_PRIVATE);
            deviceInfo.store(writer, "error reporter");
            // 刷新此缓冲的输出流
            writer.flush();
            // 关闭此文件输出流并释放与此流有关的所有系统资源
            writer.close();
        } catch (FileNotFoundException e) {
            // 只重试一次
            if (retry)
                saveToFile(context, file, deviceInfo, false);
        } catch (IOException e) {
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Crasher(Context context, IReporter reporter) {

        // Only the application context is kept, so the handler holds no Activity for the life of
        // the process.
        _context = context.getApplicationContext();
        _reporter = reporter;
    }

    /**
     * onSend receives a JSON array of objects, each with a time in seconds and content holding the
     * report file's text; the callback's flag decides whether the files are deleted.
     */
    public interface IReporter {
        void onSend(String json, IReporterCallback callback);
    }

    public interface IReporterCallback {
        void onback(boolean success);
    }
}
