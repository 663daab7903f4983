package com.mitanor.sdk.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton that keeps objects in memory under the Key enum.
 */
public class Cache {
    private static Cache instance;
    /**
     * get and put rebuild this map when it is null, so a lookup on a missing map returns null
     * instead of throwing.
     */
    private Map<Key, Object> keyCache;
    private Map<String, Object> stringCache;

    public static Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
            instance.keyCache = new HashMap<>(1);
            instance.stringCache = new HashMap<>();
        }
        return instance;
    }

    public enum Key { CONFIG, REG_ACTIVE, PAY_CHANNEL, LOC_ID, FIND_PWD_USER, FIND_PWD_USER_NAME, USER_CAN_USE_COUPONS, SELECTED_COUPONS}

    public <M> void put(Key key, M model) {
        if (keyCache == null) {
            this.keyCache = new HashMap<>();
        }
        keyCache.put(key, model);
    }

    @SuppressWarnings("unchecked")
    public <M> M get(Key key) {
        if (keyCache == null) {
            keyCache = new HashMap<>(1);
        }
        return (M) keyCache.get(key);
    }

    /**
     * Drops both maps and the singleton, so the next getInstance builds a new, empty cache.
     */
    public void clear() {
        instance.keyCache = null;
        instance.stringCache = null;
        instance = null;
    }

}
