/*
 * Stand-in for the BG SDK's init model, read from the channel parameters.
 */
package com.bg.sdk.common;

public class BGInitModel {

    /**
     * The channel parameter is_silence_login, 0 when absent.
     */
    public int getIs_silence_login() {
        String value = BGCHParams.getParams("is_silence_login");
        return value == null ? 0 : Integer.parseInt(value.trim());
    }
}
