/*
 * Converts the link list response into its list of links through ApiClient.unwrap, so the
 * subscriber only sees plain data. Any exception thrown inside this map ends the Rx stream at
 * LinkListErrorAction instead of reaching LinkListLoadAction.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.RebateIndex;

import java.util.List;

import rx.functions.Func1;

class LinkListMapper implements Func1<Response<List<RebateIndex.Link>>, List<RebateIndex.Link>> {
    final LinkListDialog page;

    public LinkListMapper(LinkListDialog page) {
        super();
        this.page = page;
    }

    @Override
    public List<RebateIndex.Link> call(Response<List<RebateIndex.Link>> listResponse) {
        return unwrapLinks(listResponse);
    }

    public List<RebateIndex.Link> unwrapLinks(Response<List<RebateIndex.Link>> response) {
        return ApiClient.unwrap(response);
    }
}
