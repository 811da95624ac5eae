/*
 * Stand-in for the BG SDK's login info: the BG user id and its authorize code.
 */
package com.bg.sdk.login;

public class BGLoginInfo {
    private final String userId;
    private final String authorizeCode;

    public BGLoginInfo(String userId, String authorizeCode) {
        this.userId = userId;
        this.authorizeCode = authorizeCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthorizeCode() {
        return authorizeCode;
    }
}
