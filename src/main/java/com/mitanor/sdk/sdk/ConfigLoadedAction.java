/*
 * Runs when the config arrives. It caches the config, starts the heartbeat timer, preloads the
 * channel logo and the optional exit-banner and splash images, saves the splash URL, marks the
 * config as ready and passes the config to an optional next action.
 */
package com.mitanor.sdk.sdk;

import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.http.ImageLoader;
import com.mitanor.sdk.data.model.Config;

import rx.functions.Action1;

class ConfigLoadedAction implements Action1<Object> {
    private final Action1 nextAction;

    ConfigLoadedAction(Action1 next){
        nextAction = next;
    }

    @Override
    public void call(Object o) {
        Config cfg = (Config) o;
        Cache.getInstance().put(Cache.Key.CONFIG, cfg);

        // This must follow the cache put, because startHeartbeat reads its interval from the
        // cached config.
        SdkHeartbeat.startHeartbeat();

        new ImageLoader().display(cfg.channel.logoPath, null);

        if(cfg.system.logout != null) {
            new ImageLoader().display(cfg.system.logout.image,null);
        }

        if(cfg.channel.splashPath != null){
            new ImageLoader().display(cfg.channel.splashPath,null);
        }

        SdkPrefs.setSplashImageUrl(cfg.channel.splashPath);

        SdkContext.initConfigOk = true;

        if(nextAction != null)nextAction.call(cfg);
    }


}
