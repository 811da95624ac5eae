/*
 * Stand-in for the BG SDK's result callback: the answer as a map, and its code ("200" on success).
 */
package com.bg.sdk.common;

import java.util.Map;

public interface BGSDKListener {
    void onFinish(Map<String, Object> data, String code);
}
