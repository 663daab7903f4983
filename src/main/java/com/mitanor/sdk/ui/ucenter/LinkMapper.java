/*
 * Turns the server response for activity links into the bare list with ApiClient.unwrap, so the
 * rest of the chain sees only the links.
 */
package com.mitanor.sdk.ui.ucenter;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.RebateIndex;

import java.util.List;

import rx.functions.Func1;

class LinkMapper implements Func1<Response<List<RebateIndex.Link>>, List<RebateIndex.Link>> {
    final LinkListPage page;

    LinkMapper(LinkListPage page) {
        this.page = page;
    }

    @Override
    public List<RebateIndex.Link> call(Response<List<RebateIndex.Link>> response) {
        return extractLinks(response);
    }

    /**
     * Anything unwrap throws here is passed down the Rx chain as an error and reaches
     * LinkLoadError.
     */
    public List<RebateIndex.Link> extractLinks(Response<List<RebateIndex.Link>> response) {
        return ApiClient.unwrap(response);
    }
}
