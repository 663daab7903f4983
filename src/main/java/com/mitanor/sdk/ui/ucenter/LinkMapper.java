package com.mitanor.sdk.ui.ucenter;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.RebateIndex;

import java.util.List;

import rx.functions.Func1;

class LinkMapper implements Func1<Response<List<RebateIndex.Link>>, List<RebateIndex.Link>> {
    final LinkListPage page;

    LinkMapper(LinkListPage paramLinkListPage) {
        this.page = paramLinkListPage;
    }

    @Override
    public List<RebateIndex.Link> call(Response<List<RebateIndex.Link>> paramResponse) {
        return extractLinks(paramResponse);
    }

    public List<RebateIndex.Link> extractLinks(Response<List<RebateIndex.Link>> paramResponse) {
        return ApiClient.unwrap(paramResponse);
    }
}
