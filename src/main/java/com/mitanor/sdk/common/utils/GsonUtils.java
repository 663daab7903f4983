/*
 * Creates one shared Gson on the first getInstance call and returns that instance afterwards.
 */
package com.mitanor.sdk.common.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static Gson gson;

    public static Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
