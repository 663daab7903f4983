/*
 * Plays the host game: one activity whose five buttons call BaifenSDK login, pay, switchLogin,
 * logout and exit. Its lifecycle, back, activity-result and permission-result events are passed to
 * the activity callback that BzSDK holds. onCreate hands the activity to BzSDK and then calls
 * initSDK, and every later forwarder calls getActivityCallback, so all of them rely on onCreate
 * having run. ExampleRun reaches in to set price before a pay click.
 */
package com.mitanor.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.SDKParams;
import com.mitanor.market.game.alddjb.R;
import com.mitanor.sdk.common.utils.MResource;
import com.quicksdk.apiadapter.undefined.toolbar.FloatingToolBar;
import com.u8.sdk.BaifenSDK;

/**
 * The host's part: a game activity that loads the SDK through BaifenSDK, forwards its lifecycle to
 * the callback the SDK registered, and offers the host's calls on buttons.
 */
public class GameActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_APP_ID = "appId";
    /**
     * Price sent by the pay button; ExampleRun's pay step overwrites it before clicking.
     */
    public int price = 6;
    /**
     * While null, each pay click makes a fresh order id.
     */
    public String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Buttons are found by resource name through MResource, and onClick maps the clicked
        // view's id back to the same name.
        for (String name : new String[]{"btn_login", "btn_pay", "btn_switch", "btn_logout", "btn_exit"}) {
            findViewById(MResource.getId(this, name)).setOnClickListener(this);
        }
        BzSDK.getInstance().setContext(this);
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        // A missing appId extra falls back to 9, the same value ExampleRun passes.
        BaifenSDK.getInstance().initSDK(this, new SDKParams().put("appId", appId == null ? "9" : appId));
        FloatingToolBar.create(this);
        FloatingToolBar.show();
    }

    @Override
    public void onClick(View v) {
        String name = getResources().getResourceEntryName(v.getId());
        if (name.equals("btn_login")) {
            BaifenSDK.getInstance().login();
        } else if (name.equals("btn_pay")) {
            PayParams params = new PayParams();
            // Generated ids are CP, then System.currentTimeMillis(), then ten zero digits.
            params.setOrderID(orderId != null ? orderId : "CP" + System.currentTimeMillis() + "0000000000");
            params.setPrice(price);
            // The product name is ten times the price followed by 元宝.
            params.setProductName(price * 10 + "元宝");
            params.setServerId("1");
            BaifenSDK.getInstance().pay(params);
        } else if (name.equals("btn_switch")) {
            BaifenSDK.getInstance().switchLogin();
        } else if (name.equals("btn_logout")) {
            BaifenSDK.getInstance().logout();
        } else if (name.equals("btn_exit")) {
            BaifenSDK.getInstance().exit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        BzSDK.getInstance().getActivityCallback().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BzSDK.getInstance().getActivityCallback().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BzSDK.getInstance().getActivityCallback().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BzSDK.getInstance().getActivityCallback().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The toolbar is destroyed before the SDK hears onDestroy.
        FloatingToolBar.destroy();
        BzSDK.getInstance().getActivityCallback().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The SDK hears back first, before super.onBackPressed, which by default finishes the
        // activity.
        BzSDK.getInstance().getActivityCallback().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BzSDK.getInstance().getActivityCallback().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BzSDK.getInstance().getActivityCallback().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
