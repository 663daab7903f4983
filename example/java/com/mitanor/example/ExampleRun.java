/*
 * Runs one scripted session of the example game under Robolectric. It starts a local SdkServer,
 * points the SDK at it, sets up GameActivity and waits for SDK init. It then consumes the step
 * words from the example.steps property one at a time. Each step drives the UI through Host, which
 * clicks, types, taps and advances the main looper. After a step that acts, Host.settle waits for
 * network replies and report prints what BzSDK received, which dialog and page show, the floating
 * ball state and any new toast. Steps that do nothing or only change server state use continue to
 * skip settle and report.
 */
package com.mitanor.example;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bzsuper.sdk.BzSDK;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkKey;
import com.mitanor.sdk.ui.PageNavigator;
import com.mitanor.sdk.ui.SdkSplashActivity;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;
import com.mitanor.sdk.ui.view.CircleImageView;
import com.mitanor.sdkserver.SdkServer;
import com.quicksdk.apiadapter.undefined.toolbar.ToolBarButton;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * One session of the host example, step by step from the arguments:
 * login | register PWD | account NAME PWD | phone PHONE | wait SECONDS | pay PRICE | alipay |
 * back | resume | switch | logout | exit | page PAGE_ID | toolbar | ball | click VIEW_NAME | type VIEW_NAME TEXT |
 * code VIEW_NAME | splash | tip NAME VALUE (the tip the stand-in gives the users it makes from then on).
 * After each step it prints what the host received and which SDK dialog/page is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        // Start passes its arguments joined by single spaces; an empty or missing property falls
        // back to a session of login, register 123456, pay 6, alipay, resume and exit.
        String steps = System.getProperty("example.steps", "").trim();
        if (steps.isEmpty()) {
            steps = "login register 123456 pay 6 alipay resume exit";
        }
        SdkServer server = SdkServer.start();
        // The base URL and default SSL socket factory are set before GameActivity is set up,
        // because initSDK runs in its onCreate; HTTPS connections that use the default factory
        // then take the server's SSL context.
        System.setProperty("mitanor.sdk.baseUrl", server.url());
        HttpsURLConnection.setDefaultSSLSocketFactory(SdkServer.sslContext().getSocketFactory());
        System.out.println("server stand-in at " + server.url());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra(GameActivity.EXTRA_APP_ID, "9")).setup();
        // Waits up to 5 s of real time for both init flags; the result is not checked, so the run
        // reaches report("init") and the steps either way.
        Host.waitFor(() -> SdkContext.initConfigOk && SdkContext.initActiveOk, 5000);
        report("init");
        // Steps and their arguments share one deque and each case polls its own arguments. A step
        // whose argument is missing gets null, which Long.parseLong or Integer.parseInt reject
        // with an exception.
        Deque<String> args = new ArrayDeque<>(Arrays.asList(steps.split("\\s+")));
        while (!args.isEmpty()) {
            String step = args.poll();
            switch (step) {
                case "login":
                    Host.click("btn_login");
                    break;
                case "register":
                    // The normal-register button is clicked only when the current page id is not
                    // 2005; on page 2005 the password is typed straight away.
                    if (PageNavigator.getCurrentPageId() != 2005) {
                        Host.click("hd_btn_normal_register");
                    }
                    Host.type("hd_edit_pwd", args.poll());
                    Host.click("hd_btn_quick_login");
                    break;
                case "account":
                    // From page 2008 the other-login button is clicked, and from any page but 2008
                    // and 2009 the normal-login button; on 2009 the fields are filled directly,
                    // and the last hd_btn_normal_login click submits.
                    if (PageNavigator.getCurrentPageId() == 2008) {
                        Host.click("hd_btn_other_login");
                    } else if (PageNavigator.getCurrentPageId() != 2009) {
                        Host.click("hd_btn_normal_login");
                    }
                    Host.type("hd_edit_phone_or_name", args.poll());
                    Host.type("hd_edit_pwd", args.poll());
                    Host.click("hd_btn_normal_login");
                    break;
                case "phone":
                    if (PageNavigator.getCurrentPageId() != 2008) {
                        Host.click("hd_btn_phone_login");
                    }
                    String phone = args.poll();
                    Host.type("hd_edit_phone", phone);
                    Host.click("hd_btn_get_phone_code");
                    // Waits up to 5 s for the server to record a code for this exact phone number,
                    // then types the code it recorded.
                    Host.waitFor(() -> server.lastCode(phone) != null, 5000);
                    System.out.println("sms code sent to " + phone + ": " + server.lastCode(phone));
                    Host.type("hd_edit_code", server.lastCode(phone));
                    Host.click("hd_btn_phone_login");
                    break;
                case "wait":
                    // Seconds become looper milliseconds: wait 3 moves the main looper's clock
                    // 3000 ms without sleeping in real time.
                    Host.pass(Long.parseLong(args.poll()) * 1000);
                    break;
                case "pay":
                    // The price is set before the click because GameActivity.onClick reads it into
                    // PayParams; pay 6 sends price 6 and product name 60元宝.
                    game.get().price = Integer.parseInt(args.poll());
                    Host.click("btn_pay");
                    break;
                case "alipay":
                    Host.click("hd_btn_alipay");
                    break;
                case "resume":
                    // Pausing and resuming run through GameActivity.onPause and onResume, which
                    // forward to the SDK's activity callback.
                    game.pause().resume();
                    break;
                case "back":
                    // With no SDK dialog open nothing is pressed, and continue skips settle and
                    // report.
                    if (Host.dialog() == null) {
                        System.out.println("back: no SDK dialog is open");
                        continue;
                    }
                    Host.dialog().onBackPressed();
                    break;
                case "switch":
                    Host.click("btn_switch");
                    break;
                case "logout":
                    Host.click("btn_logout");
                    break;
                case "exit":
                    Host.click("btn_exit");
                    break;
                case "page":
                    // Any open SDK dialog is dismissed and the looper settled before the page is
                    // started by its numeric id.
                    if (Host.dialog() != null) {
                        Host.dialog().dismiss();
                        Host.settle();
                    }
                    SdkContext.startActivity(SdkKey.ACTION_APP, Integer.parseInt(args.poll()));
                    break;
                case "toolbar":
                    for (View v : Host.windows()) {
                        // Clicks the first child of every visible window whose first child is a
                        // ToolBarButton.
                        if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ToolBarButton) {
                            ((ViewGroup) v).getChildAt(0).performClick();
                        }
                    }
                    break;
                case "ball":
                    View ball = null;
                    // Keeps the last visible CircleImageView window found.
                    for (View v : Host.windows()) {
                        if (v instanceof CircleImageView) {
                            ball = v;
                        }
                    }
                    if (ball == null) {
                        System.out.println("ball: no floating ball is showing");
                        continue;
                    }
                    // The ball gets real touch events through Host.tap rather than performClick.
                    Host.tap(ball);
                    break;
                case "splash":
                    // Launches SdkSplashActivity with a launcher intent, lets 1000 ms of looper
                    // time pass and then reports whether it is finishing.
                    ActivityController<SdkSplashActivity> splash = Robolectric.buildActivity(SdkSplashActivity.class,
                            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
                    System.out.println("splash: showing SdkSplashActivity");
                    Host.pass(1000);
                    System.out.println("splash: SdkSplashActivity " + (splash.get().isFinishing() ? "finished" : "still showing") + " after 1 s");
                    break;
                case "tip":
                    String tip = args.poll(), value = args.poll();
                    // Only the exact words true and false become booleans; any other value must
                    // parse as an int. A tip changes only server state, so continue skips settle
                    // and report.
                    if (value.equals("true") || value.equals("false")) {
                        server.tips.addProperty(tip, Boolean.parseBoolean(value));
                    } else {
                        server.tips.addProperty(tip, Integer.parseInt(value));
                    }
                    continue;
                case "click":
                    Host.click(args.poll());
                    break;
                case "type":
                    Host.type(args.poll(), args.poll());
                    break;
                case "code":
                    // Unlike phone, this waits for a code sent to any number and types it into the
                    // named view.
                    Host.waitFor(() -> server.lastCode() != null, 5000);
                    System.out.println("sms code sent: " + server.lastCode());
                    Host.type(args.poll(), server.lastCode());
                    break;
                default:
                    // An unknown word prints a message and is skipped; the words after it are
                    // still read as steps.
                    System.out.println("unknown step " + step);
                    continue;
            }
            // Every step that ends with break rather than continue settles the looper and is
            // reported.
            Host.settle();
            report(step);
        }
        server.stop();
    }

    /**
     * Toast count at the previous report, so report names a toast only when a new one has appeared
     * since then.
     */
    private static int toasts;

    private static void report(String step) {
        String toast = ShadowToast.shownToastCount() > toasts ? "; toast \"" + ShadowToast.getTextOfLatestToast() + "\"" : "";
        toasts = ShadowToast.shownToastCount();
        System.out.println("after " + step + ": host received " + BzSDK.getInstance().received
                + "; showing " + Host.showing() + "; ball " + (FloatingMenuManager.active ? "shown" + (FloatingMenuManager.expanded ? ", menu open" : "") : "hidden") + toast);
        // received is cleared after printing, so each report lists only what the host got during
        // its own step.
        BzSDK.getInstance().received.clear();
    }
}
