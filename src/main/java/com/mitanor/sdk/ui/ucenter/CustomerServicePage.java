/*
 * Shows customer service contacts from the cached Config: an online service link, a phone number,
 * a QQ contact and a QQ group. initView makes an option visible and attaches its click listener
 * only when that option's config value is set. The listeners log an event and call back into
 * openQqGroup, openQq or dialTel, which build intents from the same config fields. Those methods
 * rely on the checks made in initView, since they read the fields without checking them again.
 */
package com.mitanor.sdk.ui.ucenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class CustomerServicePage extends BasePage {
    /**
     * Set in initView and read later by the click handlers.
     */
    Config config;

    public CustomerServicePage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(this.context, "hd_layout_kf"));
    }

    @Override
    protected void initView() {
        setTitle("");
        this.config = Cache.getInstance().get(Cache.Key.CONFIG);
        // With no cached config there is nothing to show, so the page goes back at once.
        if (this.config == null) {
            goBack();
            return;
        }

        // The online option needs both urls and its qqService entry, because its listener reads
        // qqService.url.
        if (this.config.urls != null && this.config.urls.qqService != null) {
            setVisibilityForIds(View.VISIBLE, MResource.getId(this.context, "hd_btn_kf_online"));
            setVisibilityForIds(View.VISIBLE, MResource.getId(this.context, "hd_line_online"));
            findView(MResource.getId(this.context, "hd_btn_kf_online")).setOnClickListener(new OnlineServiceClickListener(this));
        }
        if (this.config.system != null) {
            // Null and empty phone numbers both count as absent.
            if (!TextUtils.isEmpty(this.config.system.kfTel)) {

                setVisibilityForIds(View.VISIBLE, MResource.getId(this.context, "hd_btn_kf_tell"));
                setVisibilityForIds(View.VISIBLE, MResource.getId(this.context, "hd_line_tell"));
                findView(MResource.getId(this.context, "hd_btn_kf_tell")).setOnClickListener(new PhoneClickListener(this));


            }
            if (!TextUtils.isEmpty(this.config.system.kfQq)) {
                setVisibilityForIds(View.VISIBLE, MResource.getId(this.context, ""));
                setVisibilityForIds(View.VISIBLE, MResource.getId(this.context, "hd_layout_qq"));
                findView(MResource.getId(this.context, "hd_layout_qq")).setOnClickListener(new QqClickListener(this));
            }
            // The group's name becomes the row text; its key is used only when the row is tapped.
            if (this.config.system.kfQqGroup != null) {
                setVisibilityForIds(View.VISIBLE, MResource.getId(this.context, "hd_line_qq_group"));
                setVisibilityForIds(View.VISIBLE, MResource.getId(this.context, "hd_layout_qq_group"));
                setText(MResource.getId(this.context, "hd_layout_qq_group"), this.config.system.kfQqGroup.name);
                findView(MResource.getId(this.context, "hd_layout_qq_group")).setOnClickListener(new QqGroupClickListener(this));
            }
        }
    }

    /**
     * Returns true once an activity is started for the group key's URI, and false when
     * startActivity throws, for example when nothing can handle the URI.
     */
    public boolean openQqGroup() {
        boolean bool = true;
        Intent intent = new Intent();
        // String concatenation turns the key into text before it is parsed as a URI.
        intent.setData(Uri.parse("" + this.config.system.kfQqGroup.key));
        try {
            SdkContext.activity.startActivity(intent);
            return bool;
        } catch (Exception e) {
        }
        return false;
    }

    void openQq(View view) {
        String str = "" + this.config.system.kfQq;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
        // Checks for a handling app first, so a missing app gives a toast instead of an exception.
        if (intent.resolveActivity(SdkContext.activity.getPackageManager()) != null) {
            SdkContext.activity.startActivity(intent);
            return;
        }
        UI.showToast(this.context, "请安装最新版手机QQ");
    }

    void dialTel(View view) {
        try {
            // DIAL only fills in the dialer; the user still places the call.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("" + this.config.system.kfTel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.dialog.activity.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            // Reached when no activity can handle DIAL, as on devices without a dialer.
            UI.showToast(this.context, "您的设备不支持拨打电话，请使用其他方式联系客服！");
        }
    }
}
