/*
 * Gives ExampleRun a player's hands under Robolectric. view resolves a resource name through
 * MResource and searches the newest showing SDK dialog, then SdkContext.activity, then every
 * visible window; click, type and tap act on what it finds. waitFor, pass and settle advance the
 * main looper's clock so posted work and replies delivered to the main thread run, while short
 * real sleeps let other threads answer. dialog and showing read Robolectric's list of shown
 * dialogs to name what the player sees.
 */
package com.mitanor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bzsuper.sdk.BzSDK;
import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.SdkBaseDialog;
import com.mitanor.sdk.ui.PageNavigator;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the SDK's dialogs the way a player would, under Robolectric: finds views by their
 * resource names in the dialog that is showing, the game activity or the app's other windows
 * (floating ball and menu), types, clicks, and lets the main looper run
 * (with the clock moving) while the stand-in server answers.
 */
public class Host {
    /** Runs the main looper, moving the clock in small steps, until the condition holds or ms pass. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        // The deadline is on the real clock, but each pass moves the looper clock 50 ms, so looper
        // time runs ahead of real time. An interrupt ends the wait with false.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets the app run for the given time on the main looper's clock. */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the network calls in flight are answered and nothing is left to do on the main looper. */
    public static void settle() {
        int before = -1;
        // Runs at most 40 passes of about 25 ms real time each. It returns once the looper is
        // idle, the received count plus page id equals the previous pass's value and at least ten
        // passes have run; otherwise it gives up after the 40th.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
            int now = BzSDK.getInstance().received.size() + PageNavigator.getCurrentPageId();
            if (now == before && shadowOf(Looper.getMainLooper()).isIdle() && i > 8) {
                return;
            }
            before = now;
        }
    }

    /** The SDK dialog shown last that is still showing, or null. */
    public static SdkBaseDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards, skipping dismissed ones and dialogs that
        // are not SdkBaseDialog.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof SdkBaseDialog && shown.get(i).isShowing()) {
                return (SdkBaseDialog) shown.get(i);
            }
        }
        return null;
    }

    public static View view(String name) {
        int id = MResource.getId(SdkContext.activity, name);
        // The first match wins: the SDK dialog, then the activity, then the windows in
        // window-manager order. A name with no match yields null, so click or type on it throws
        // NullPointerException.
        View v = dialog() == null ? null : dialog().findViewById(id);
        if (v == null) {
            v = SdkContext.activity.findViewById(id);
        }
        for (View w : windows()) {
            if (v == null) {
                v = w.findViewById(id);
            }
        }
        return v;
    }

    /** The app's windows that are showing: the activity, its dialogs, the floating ball and its menu, the toolbar. */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        // Reads the views Robolectric's window manager holds for SdkContext.activity and keeps
        // only VISIBLE ones, so a hidden ball or menu is left out.
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(SdkContext.activity.getWindowManager())).getViews()) {
            if (w.getVisibility() == View.VISIBLE) {
                shown.add(w);
            }
        }
        return shown;
    }

    /** Taps the view as a finger does: a touch down, and up 50 ms later at the same place. */
    public static void tap(View v) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the down time and touch (5, 5) in the view's coordinates. The up
            // event is stamped 50 ms later, and each event is recycled right after dispatch.
            MotionEvent e = MotionEvent.obtain(down, action == MotionEvent.ACTION_DOWN ? down : down + 50, action, 5, 5, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling afterwards runs the click or other work the touch posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(String name, String text) {
        ((TextView) view(name)).setText(text);
    }

    private static long lastClick;

    /** Clicks at a player's pace: UI.isFastClick drops a click within 500 ms of the previous one. */
    public static void click(String name) {
        // Example: a last click at 1000 ms and now at 1200 ms give a wait of 310 ms; the 10 ms
        // above 500 keeps the next click clear of the limit.
        long wait = lastClick + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                return;
            }
        }
        lastClick = System.currentTimeMillis();
        view(name).performClick();
        // Runs what the click posted on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String showing() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // A showing dialog that is neither a plain Dialog nor an SdkBaseDialog takes precedence
        // and is named by its class.
        if (latest != null && latest.isShowing() && latest.getClass() != Dialog.class && !(latest instanceof SdkBaseDialog)) {
            return latest.getClass().getSimpleName();
        }
        SdkBaseDialog d = dialog();
        if (d == null) {
            return "no SDK dialog";
        }
        // Page id 0 is left out; otherwise the text is the dialog's class name, the word page and
        // the id.
        return d.getClass().getSimpleName() + (PageNavigator.getCurrentPageId() == 0 ? "" : " page " + PageNavigator.getCurrentPageId());
    }
}
