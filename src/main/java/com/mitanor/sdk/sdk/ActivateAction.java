/*
 * Marks activation as done and saves the emitted value, cast to String, as the active id.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.data.LoginManager;

import rx.functions.Action1;

class ActivateAction implements Action1<Object> {
    @Override
    public void call(Object o) {
        SdkContext.initActiveOk = true;
        LoginManager.getInstance().saveActiveId((String) o);
    }
}
