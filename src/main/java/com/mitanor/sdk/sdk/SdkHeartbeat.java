/*
 * Schedules the online heartbeat and sends the online-report request. startHeartbeat creates a new
 * Timer that runs HeartbeatTask at an interval taken from the cached config, and each run calls
 * reportOnline.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.Config;
import com.mitanor.sdk.data.model.User;

import java.util.Timer;

/**
 * 上线和心跳相关
 */
public class SdkHeartbeat {
    public static void startHeartbeat(){
        Config config = Cache.getInstance().get(Cache.Key.CONFIG);
        int interval;
        // A missing config, a missing system section or an onlineStep of 0 falls back to 180
        // seconds. For example, onlineStep 60 gives a 60000 ms first delay and a 60000 ms period.
        if(config != null && config.system != null && config.system.onlineStep != 0){
            interval = config.system.onlineStep;
        }else{
            interval = 180;
        }
        Timer timer = new Timer();
        timer.schedule(new HeartbeatTask(),interval*1000,interval*1000);
    }

    /**
     * 上线接口
     */
    protected static void reportOnline(User user){
        ApiClient.service.reportOnline()
                .compose(RxUtils.mainAsync())
                .subscribe(new OnlineReportAction());
    }
}
