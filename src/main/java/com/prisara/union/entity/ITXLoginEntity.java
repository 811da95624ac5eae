/*
 * The verified account of a login, as the game receives it.
 */
package com.prisara.union.entity;

public class ITXLoginEntity {
    private final String userId;
    private final String authorizeCode;

    public ITXLoginEntity(String userId, String authorizeCode) {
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
