/*
 * Timer step that asks the server whether the user is bound and routes the answer to
 * BindSuccessAction or BindErrorAction. The tick value is ignored.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;

import rx.functions.Action1;

class BindCheckAction implements Action1<Long>{

    @Override
    public void call(Long aLong) {
        checkBind(aLong);
    }

    public void checkBind(Long ms){
        ApiClient.service.checkBindUser()
                .compose(RxUtils.mainAsync())
                .subscribe(new BindSuccessAction(this),new BindErrorAction(this));
    }
}
