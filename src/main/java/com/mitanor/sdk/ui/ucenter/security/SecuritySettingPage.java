/*
 * Shows the account's security status and routes to its sub-pages. initView queries LoginManager
 * to pick a check or warning icon for the phone and real-name rows. It shows a login hint only
 * when no phone is bound. It then attaches PhoneClickListener, RealNameClickListener and
 * ContactClickListener to the two rows and the contact button.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class SecuritySettingPage extends BasePage {
    private int correctIconId;
    private int wrongIconId;

    public SecuritySettingPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context,"hd_layout_encrypt_setting"));
    }

    @Override
    protected void initView() {
        setTitle("安全设置");

        correctIconId = MResource.getDrawableId(context,"hd_icon_correct");
        wrongIconId = MResource.getDrawableId(context,"hd_icon_wran");

        // Empty when a phone is already bound, so the hint text only appears for accounts without
        // one.
        String phoneHint = LoginManager.getInstance().hasPhone()?"":"手机号可当账号登录";
        setText(MResource.getId(context,"hd_txt_encrypted_phone_warn"),phoneHint);

        TextView mPhoneTV = (TextView) findView(MResource.getId(context,"hd_txt_encrypted_phone"));
        // The icon goes in the right-hand compound drawable slot; the zeros leave the other three
        // sides without drawables.
        mPhoneTV.setCompoundDrawablesWithIntrinsicBounds(0,0, LoginManager.getInstance().hasPhone()?correctIconId:wrongIconId,0);
        TextView mRealNameAuthenticationTV = (TextView) findView(MResource.getId(context,"hd_txt_encrypted_real_name_authentication"));
        mRealNameAuthenticationTV.setCompoundDrawablesWithIntrinsicBounds(0,0, LoginManager.getInstance().hasIdCard()?correctIconId:wrongIconId,0);
        findView(MResource.getId(context,"hd_ll_encrypted_phone")).setOnClickListener(new PhoneClickListener(this));
        findView(MResource.getId(context,"hd_ll_encrypted_real_name_authentication")).setOnClickListener(new RealNameClickListener(this));
        findView(MResource.getId(context,"hd_btn_contact_kf")).setOnClickListener(new ContactClickListener(this));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
