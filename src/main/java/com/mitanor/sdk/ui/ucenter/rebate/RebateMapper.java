/*
 * Maps the rebate index response to its RebateIndex payload through ApiClient.unwrap. An exception
 * thrown there ends the stream at RebateErrorAction rather than reaching showRebate.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.RebateIndex;

import rx.functions.Func1;

class RebateMapper implements Func1<Response<RebateIndex>, RebateIndex> {
    final RebateDialog page;

    RebateMapper(RebateDialog rebateDialog) {
        this.page = rebateDialog;
    }

    @Override
    public RebateIndex call(Response<RebateIndex> rebateIndexResponse) {
        return this.unwrapRebate(rebateIndexResponse);
    }

    public RebateIndex unwrapRebate(Response<RebateIndex> response) {
        return ApiClient.unwrap(response);
    }
}
