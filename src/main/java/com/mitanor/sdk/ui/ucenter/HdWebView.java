/*
 * Hosts a web page and answers calls from its scripts: initView sets this object as the MWebView's
 * script interface, and each invoke method takes JSON parameters and returns a JSON reply. Methods
 * that touch the UI post a Runnable to the activity's UI thread and reply with code 1 without
 * waiting for it to run. The page's arguments set the title and the first URL. The back button
 * steps through web history before it leaves the page.
 */
package com.mitanor.sdk.ui.ucenter;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.jswebview.view.MWebView;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@TargetApi(11)
public class HdWebView extends BasePage {
    /**
     * Argument keys; initView and LinkClickListener use the same strings as literals, so the
     * values must stay in step.
     */
    public static final String TITLE = "TITLE";
    public static final String ADVERT_URL = "ADVERT";
    public static final String CARD_URL = "CARD";
    public static final String NEWS_URL = "NEWS";
    /**
     * Package-visible so the back listener and the runnables can check and step the web history.
     */
    MWebView webView;

    private ClipboardManager clipboardManager;

    public HdWebView(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(this.context, "hd_layout_web"));
    }

    @Override
    protected void initView() {
        // Without arguments the page sets nothing up.
        if (getArguments() != null) {
            this.webView = ((MWebView) findView(MResource.getId(this.context, "")));
            setTitle(getArguments().getString("TITLE"));
            this.webView.setJsInterface(this);
            this.webView.requestFocusFromTouch();
            // With no ADVERT URL in the arguments, nothing is loaded here.
            if (getArguments().containsKey("ADVERT")) {
                this.webView.loadUrl(getArguments().getString("ADVERT"));
            }
            setTitleBack(MResource.getDrawableId(this.context, "hd_icon_back_switch"), new BackClickListener(this));
        }
    }

    /**
     * With no logged-in user, opens page 2009 in a new dialog on the UI thread and returns an
     * empty object with no code; otherwise returns the user id, token and code 1.
     */
    public JSONObject invokeGetUserInfoFunction(JSONObject params) {
        if (LoginManager.getInstance().currentUser == null) {
            this.dialog.activity.runOnUiThread(new OpenDialogRunnable(this));
            return new JSONObject();
        }
        Map maps = new HashMap();
        maps.put("userId", String.valueOf(LoginManager.getInstance().currentUser.userId));
        maps.put("userToken", LoginManager.getInstance().getToken());
        maps.put("code", "1");
        return new JSONObject(maps);
    }

    /**
     * optString gives an empty string for a missing title, which then clears the title.
     */
    public JSONObject invokeSetTitleFunction(JSONObject params) {
        String str = params.optString("title");
        this.dialog.activity.runOnUiThread(new SetTitleRunnable(this, str));
        Map maps = new HashMap();
        maps.put("code", "1");
        return new JSONObject(maps);
    }

    public JSONObject invokeUiGoBackFunction(JSONObject params) {
        this.dialog.activity.runOnUiThread(new GoBackRunnable(this));
        Map maps = new HashMap();
        maps.put("code", "1");
        return new JSONObject(maps);
    }

    /**
     * Unlike invokeUiGoBackFunction, this only steps web history and never leaves the page.
     */
    public JSONObject invokeH5GoBackFunction(JSONObject params) {
        this.dialog.activity.runOnUiThread(new WebGoBackRunnable(this));
        Map maps = new HashMap();
        maps.put("code", "1");
        return new JSONObject(maps);
    }

    public JSONObject invokeClipCopyFunction(JSONObject params) {
        String str = params.optString("card");
        this.dialog.activity.runOnUiThread(new CopyTextRunnable(this, str));
        Map maps = new HashMap();
        maps.put("code", "1");
        return new JSONObject(maps);
    }

    /**
     * The URL is opened through Intents.openLink from the activity, not loaded in this web view.
     */
    public JSONObject invokeOutWebViewFunction(JSONObject params) {
        String str = params.optString("url");
        this.dialog.activity.runOnUiThread(new OpenLinkRunnable(this, str));
        Map maps = new HashMap();
        maps.put("code", "1");
        return new JSONObject(maps);
    }

    /**
     * The clipboard service is fetched on the first copy and reused after that; the text is stored
     * under the label card.
     */
    public void copy(String card) {
        if (this.clipboardManager == null) {
            this.clipboardManager = ((ClipboardManager) this.context.getSystemService("clipboard"));
        }
        ClipData clip = ClipData.newPlainText("card", card);
        this.clipboardManager.setPrimaryClip(clip);
        UI.showToast(this.context, "");
    }

    /**
     * Answers with fixed values and reads nothing from the device.
     */
    public JSONObject invokeGetNativeInfoFunction(JSONObject params) {
        HashMap info = new HashMap();
        info.put("brand", "1");
        info.put("", "1");
        info.put("device", "1");
        info.put("", "1");
        info.put("code", "1");
        return new JSONObject(info);
    }
}
