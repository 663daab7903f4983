/*
 * Shows one gift card's details and lets the user claim it. initView takes the Card passed under
 * "CARD_DETAIL" by CardClickListener, fills the name, content, description and remaining-percent
 * views, and wires the claim button. claimCard sends the card id and maps the response to a code
 * with CardSnMapper. The result goes to ClaimSuccessHandler, which opens the copy page, or to
 * ClaimErrorHandler.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.Card;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class GiftDetailPage extends BasePage {
    /**
     * Set only when the arguments carry "CARD_DETAIL"; claimCard and ClaimSuccessHandler read it,
     * and the claim button is only wired in that case.
     */
    Card card;

    private int contentViewId;
    private int remainedViewId;
    private int descViewId;
    private int getButtonId;
    private int nameViewId;

    public GiftDetailPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_gift_detail"));
    }

    @Override
    protected void initView() {
        contentViewId = MResource.getId(context, "hd_txt_content");
        descViewId = MResource.getId(context, "hd_txt_des");
        getButtonId = MResource.getId(context, "hd_btn_get");
        remainedViewId = MResource.getId(context, "hd_txt_remained");
        nameViewId = MResource.getId(context, "hd_txt_name");

        setTitle("礼包介绍");
        if (getArguments().containsKey("CARD_DETAIL")) {
            card = getArguments().getParcelable("CARD_DETAIL");
            setText(contentViewId, card.content);
            setText(descViewId, card.des);
            setText(nameViewId, card.name);
            findView(getButtonId).setOnClickListener(new GetClickListener(this));
            // Same integer formula as the list rows: userCount 5 of totalCount 8 gives 5*100/8 =
            // 62, shown as "剩余38%"; a zero totalCount throws ArithmeticException.
            String percent = "剩余" + (100 - card.userCount * 100 / card.totalCount) + "%";
            SpannableString ss = new SpannableString(percent);
            ss.setSpan(new ForegroundColorSpan(context.getResources()
                            .getColor(MResource.getColorId(context, "hd_text_color_red"))), 2,
                    percent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(remainedViewId, ss);
        }
    }

    protected void claimCard() {
        showLoading();
        ApiClient.service
                .receiveCard(card.id)
                .map(new CardSnMapper(this))
                .compose(RxUtils.<String>mainAsync())
                .subscribe(new ClaimSuccessHandler(this), new ClaimErrorHandler(this));
    }
}
