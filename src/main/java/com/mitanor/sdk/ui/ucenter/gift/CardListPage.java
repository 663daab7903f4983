/*
 * Lists available gift cards. initView resolves the list view id, sets the title and back button,
 * then starts loadCards. The request passes through CardListMapper and RxUtils.mainAsync. It ends
 * in CardsLoadedHandler, which hides the loading indicator and calls showCards, or in
 * CardsErrorHandler, which only hides it.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import android.widget.ListView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.Card;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

import java.util.List;

//礼包列表
public class CardListPage extends BasePage {
    /**
     * Set in initView before loadCards starts, so it is ready when showCards looks up the
     * ListView.
     */
    private int listViewId;

    public CardListPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_listview"));
    }

    @Override
    protected void initView() {
        listViewId = MResource.getId(context, "hd_list");
        setTitle("礼包");
        setTitleBack(0, null);
        loadCards();
    }

    private void loadCards() {
        showLoading();
        ApiClient.service.getCards().map(new CardListMapper(this)).compose(RxUtils.<List<Card>>mainAsync())
                .subscribe(new CardsLoadedHandler(this), new CardsErrorHandler(this));
    }

    protected void showCards(List<Card> data) {
        ListView mCardListLV = (ListView) findView(listViewId);
        mCardListLV.setAdapter(new CardAdapter(this, data, MResource.getLayoutId(context, "hd_layout_card_item")));
    }
}
