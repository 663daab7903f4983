/*
 * Real-name verification page. If the logged-in user already has an id card, initView hides the
 * form and shows the stored name and id card; otherwise it hides that summary and wires the submit
 * button. submit validates both inputs, shows loading and calls the realName API.
 * RealNameSuccessAction then stores the values locally, and failures go to onLoginError.
 */
package com.mitanor.sdk.ui.ucenter.security;

import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class RealNamePage extends BasePage {
    private int nameEditId;
    private int idCardEditId;

    public RealNamePage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_real_name"));
    }

    @Override
    protected void initView() {
        nameEditId = MResource.getId(context, "hd_edit_account_name");
        idCardEditId = MResource.getId(context, "hd_edit_id_card");
        setTitle("实名认证");
        if (LoginManager.getInstance().hasIdCard()) {
            setVisibilityForIds(View.GONE, MResource.getId(context, "hd_ll_no_real_name"));
            setText(MResource.getId(context, "hd_txt_name"), LoginManager.getInstance().currentUser.name);
            setText(MResource.getId(context, "hd_txt_idcard"), LoginManager.getInstance().currentUser.idCard);
        } else {
            setVisibilityForIds(View.GONE, MResource.getId(context, "hd_ll_has_real_name"));
            findView(MResource.getId(context, "hd_btn_submit")).setOnClickListener(new RealNameSubmitListener(this));
        }
    }

    /**
     * The name is checked before the id card, so with both fields empty only the name toast
     * appears; only trimmed, non-empty values reach the server.
     */
    void submit() {
        String name = getText(nameEditId).trim();
        String idCard = getText(idCardEditId).trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号");
        } else {
            showLoading();
            // UnwrapMapper turns the Response into its payload through ApiClient.unwrap, and
            // mainAsync is composed in before subscribing so both callbacks run under the
            // scheduling RxUtils sets up.
            ApiClient.service.realName(name, idCard).map(new UnwrapMapper<Void>())
                    .compose(RxUtils.<Void>mainAsync())
                    .subscribe(new RealNameSuccessAction(this, name, idCard), onLoginError);
        }
    }
}
