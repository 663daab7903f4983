/*
 * Success callback for the link list request, hiding the loading indicator and then handing the
 * unwrapped links to the page for display.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import com.mitanor.sdk.data.model.RebateIndex;

import java.util.List;

import rx.functions.Action1;

class LinkListLoadAction implements Action1<List<RebateIndex.Link>> {
    final LinkListDialog page;

    public LinkListLoadAction(LinkListDialog page) {
        super();
        this.page = page;
    }

    @Override
    public void call(List<RebateIndex.Link> links) {
        page.hideLoading();
        page.showLinks(links);
    }
}
