/*
 * Runnable that HttpException posts to the UI thread to call LoginManager.exitIfNeeded.
 */
package com.mitanor.sdk.data.http;

import com.mitanor.sdk.data.LoginManager;

class ResetSessionTask implements Runnable {

    ResetSessionTask() {
    }

    @Override
    public void run() {
        LoginManager.getInstance().exitIfNeeded();
    }
}
