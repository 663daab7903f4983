/*
 * Timer task that reports the current user online on each run. It skips runs while logged out or
 * when there is no user.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.data.LoginManager;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask{
    @Override
    public void run() {
        if(!SdkStatic.isLogout() && LoginManager.getInstance().currentUser != null){
            SdkHeartbeat.reportOnline(LoginManager.getInstance().currentUser);
        }
    }
}
