/*
 * Shows the logged-in user's account center: the user id, the account name when one is set, and
 * entries for nickname, password, encrypted settings and switching account. initView looks up each
 * view id by resource name first. It then fills the views from LoginManager's current user and the
 * cached Config, so both must exist before the page is built. Taps come back to onClick, which
 * compares the tapped view's id with the stored fields. Bind state goes through statusListener:
 * initView runs it once, BindClickListener registers it with SdkContext when a bind starts, and
 * onDestroy clears that registration.
 */
package com.mitanor.sdk.ui.ucenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.sdk.SdkPrefs;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.PageNavigator;
import com.mitanor.sdk.ui.SdkBaseDialog;
import com.mitanor.sdk.ui.error.BindListener;
import com.mitanor.sdk.ui.floating.FloatingMenuManager;

public class AccountHomePage extends BasePage implements View.OnClickListener {
    /**
     * View ids filled in by initView; onClick compares against them, and its listeners are only
     * attached after they are set.
     */
    private int nicknameLayoutId;
    private int changePasswordButtonId;
    private int encryptedSettingsButtonId;
    private int changeAccountButtonId;
    private int accountTextId;
    private int userIdTextId;
    private int accountLabelTextId;
    private int encryptedPointImageId;
    private int passwordPointImageId;

    public AccountHomePage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(this.context, "hd_layout_home"));
    }

    @Override
    protected void initView() {
        this.nicknameLayoutId = MResource.getId(this.context, "hd_ll_nickname");
        this.changePasswordButtonId = MResource.getId(this.context, "hd_btn_change_password");
        this.encryptedSettingsButtonId = MResource.getId(this.context, "hd_btn_encrypted_settings");
        this.changeAccountButtonId = MResource.getId(this.context, "hd_btn_change_account");
        this.accountTextId = MResource.getId(this.context, "hd_text_account");
        this.userIdTextId = MResource.getId(this.context, "hd_text_user_id");
        this.accountLabelTextId = MResource.getId(this.context, "hd_text_account_label");
        this.encryptedPointImageId = MResource.getId(this.context, "hd_image_encrypted_point");
        this.passwordPointImageId = MResource.getId(this.context, "hd_image_password_point");
        setTitle("");
        // The title's back slot shows the channel logo from the cached Config and gets no click
        // listener.
        setTitleBack(((Config) Cache.getInstance().get(Cache.Key.CONFIG)).channel.logoPath, null);
        setOnClickListenerForIds(this, this.nicknameLayoutId, this.changePasswordButtonId, this.encryptedSettingsButtonId, this.changeAccountButtonId);
        setText(this.userIdTextId, String.valueOf(LoginManager.getInstance().currentUser.userId));

        // Both dots start hidden; only the password dot can come back, when currentUser.tip.repwd
        // is true.
        setVisibilityForIds(View.GONE, this.encryptedPointImageId, this.passwordPointImageId);
        // Visibility is set in both branches, so the button follows SdkContext.showChangeAccount
        // whatever the layout's default is.
        if (!SdkContext.showChangeAccount) {
            setVisibilityForIds(View.GONE, this.changeAccountButtonId);
        } else {
            setVisibilityForIds(View.VISIBLE, this.changeAccountButtonId);
        }
        if ((LoginManager.getInstance().currentUser.tip.repwd))
            setVisibilityForIds(View.VISIBLE, this.passwordPointImageId);
        // With an account name present, the label is blanked, the name shown and the text's
        // compound drawables removed; without one the layout's defaults stay.
        if (!TextUtils.isEmpty(LoginManager.getInstance().currentUser.user)) {
            setText(this.accountLabelTextId, "");
            setText(this.accountTextId, LoginManager.getInstance().currentUser.user);
            TextView textView = (TextView) findView(this.accountTextId);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The check record is saved once per user id; later openings find it and skip the save.
        if (!SdkPrefs.hasCheckAccount(LoginManager.getInstance().currentUser.userId))
            SdkPrefs.saveCheckRecord(LoginManager.getInstance().currentUser.userId);
        // The bind row gets its own listener, which starts a bind only when the user is not yet
        // bound.
        findView(MResource.getId(this.context, "hd_ll_encrypted_bind_mitanor")).setOnClickListener(new BindClickListener(this));
        // Calling the success callback here draws the bind warning from the current state on first
        // display, through the same code that runs after a bind.
        this.statusListener.onBindSucceeded();
    }

    /**
     * Shared with BindClickListener, which hands it to SdkContext when a bind starts.
     */
    BindListener statusListener = new BindStatusListener(this);

    @Override
    public void onClick(View view) {
        // The nickname row leads to page 2016 only while the user has no account name; once one is
        // set the tap does nothing.
        if (view.getId() == this.nicknameLayoutId) {
            if (TextUtils.isEmpty(LoginManager.getInstance().currentUser.user)) {
                navigate(2016);
            }
        } else if (view.getId() == this.changePasswordButtonId) {
            navigate(2001);
        } else if (view.getId() == this.encryptedSettingsButtonId) {
            navigate(2017);
        } else if (view.getId() == this.changeAccountButtonId) {
            // Switching account runs in this order: hide the floating menu, clear navigation,
            // close this dialog, then log out with true.
            FloatingMenuManager.hide();
            PageNavigator.clearAll();
            close();
            LoginManager.getInstance().logout(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bind listener that BindClickListener registered, so a later bind result cannot
        // reach this destroyed page.
        SdkContext.setOnMitanorBindListener(null);
    }
}
