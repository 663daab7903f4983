/*
 * Settings page with three rows that navigate to other pages by id. The nickname row acts only
 * while the current user has no account name and then leads to 2016. Change password leads to 2001
 * and encrypted settings to 2017.
 */
package com.mitanor.sdk.ui.account.user;

import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class UserSettingPage extends BasePage implements View.OnClickListener {
    /**
     * Filled in initView and compared in onClick.
     */
    private int nicknameLayoutId;
    private int changePasswordButtonId;
    private int encryptedSettingsButtonId;

    public UserSettingPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_user_setting"));
    }

    @Override
    protected void initView() {
        nicknameLayoutId = MResource.getId(context, "hd_ll_nickname");
        changePasswordButtonId = MResource.getId(context, "hd_btn_change_password");
        encryptedSettingsButtonId = MResource.getId(context, "hd_btn_encrypted_settings");
        setTitle("设置");
        setOnClickListenerForIds(this, nicknameLayoutId, changePasswordButtonId, encryptedSettingsButtonId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == nicknameLayoutId) {
            // isEmpty treats both null and "" as empty, so a tap does nothing for a user whose
            // user field is set.
            if (TextUtils.isEmpty(LoginManager.getInstance().currentUser.user)) {
                navigate(2016);
            }
        } else if (v.getId() == changePasswordButtonId) {
            navigate(2001);
        } else if (v.getId() == encryptedSettingsButtonId) {
            navigate(2017);
        }
    }
}
