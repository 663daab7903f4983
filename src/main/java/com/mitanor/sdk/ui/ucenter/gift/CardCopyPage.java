/*
 * Shows a claimed gift code and copies it to the system clipboard. initView reads "CARD_SN" and
 * "CARD_NAME" from the arguments supplied by ClaimSuccessHandler, fills the name and code views,
 * and wires the copy button. CopyClickListener then calls copyText with the stored cardSn, which
 * builds a plain-text clip and shows a toast.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class CardCopyPage extends BasePage {

    /**
     * Null unless both keys are present and the code is non-empty; with an empty code the button
     * is still wired, so copyText can receive null.
     */
    String cardSn;
    private ClipboardManager clipboardManager;

    private int nameViewId;
    private int cardViewId;
    private int copyButtonId;

    public CardCopyPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_card_copy"));
    }

    @Override
    protected void initView() {
        setTitle("礼包介绍");
        nameViewId = MResource.getId(context, "hd_txt_name");
        cardViewId = MResource.getId(context, "hd_txt_card");
        copyButtonId = MResource.getId(context, "hd_btn_copy");

        // Both keys are required; without them the views keep their layout text and the copy
        // button gets no listener.
        if (getArguments().containsKey("CARD_SN") && getArguments().containsKey("CARD_NAME")) {
            String cardSn = getArguments().getString("CARD_SN");
            String cardName = getArguments().getString("CARD_NAME");

            if (!TextUtils.isEmpty(cardSn)) {
                this.cardSn = cardSn;
                setText(nameViewId, cardName + "兑换码");
                setText(cardViewId, cardSn);
            }
            findView(copyButtonId).setOnClickListener(new CopyClickListener(this));
        }
    }

    @TargetApi(11)
    public void copyText(String cardSn) {
        // The clipboard service is fetched lazily on the first copy and reused afterwards.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager)context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clip = ClipData.newPlainText("card", cardSn);
        clipboardManager.setPrimaryClip(clip);
        UI.showToast(context, "复制成功");
    }
}
