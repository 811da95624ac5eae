/*
 * Stand-in for the BG SDK's JSON helper, on Gson.
 */
package com.bg.sdk.common;

import com.google.gson.Gson;

public class BGGsonUtil {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
