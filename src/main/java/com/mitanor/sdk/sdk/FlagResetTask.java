/*
 * Timer task that sets SdkStatic.logout to true if it is not already true.
 */
package com.mitanor.sdk.sdk;

import java.util.TimerTask;

class FlagResetTask extends TimerTask{
    @Override
    public void run() {
        if(!SdkStatic.logout){
            SdkStatic.logout = true;
        }
    }
}
