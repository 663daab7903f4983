/*
 * Handles a bind-check response. Only code 1 counts as bound; in that case it hides the loading
 * dialog, flags the current user as bound, notifies the listener and unsubscribes the bind check.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.data.LoginManager;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.ui.LoadingDialog;

import rx.functions.Action1;

class BindSuccessAction implements Action1<Response<Void>>{
    final BindCheckAction owner;

    BindSuccessAction(BindCheckAction action){
        owner = action;
    }

    @Override
    public void call(Response<Void> response) {
        onBindResponse(response);
    }

    public void onBindResponse(Response<Void> response){
        // With any other code nothing happens, and SdkContext.bindSubscription stays subscribed.
        if(response.getCode() == 1){
            LoadingDialog.hideLoading();
            // Requires a logged-in currentUser with a non-null tip.
            LoginManager.getInstance().currentUser.tip.isBindMitanor = true;
            SdkContext.mitanorBindListener.onBindSucceeded();
            if(SdkContext.bindSubscription != null){
                SdkContext.bindSubscription.unsubscribe();
            }
        }
    }
}
