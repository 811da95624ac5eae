/*
 * Stand-in for the BG SDK's order: money in fen, the product, the game's trade number and custom
 * field, and the role that pays.
 */
package com.bg.sdk.pay;

public class BGOrderInfo {
    private int money;
    private String productName;
    private String tradeNo;
    private String custom;
    private String roleLevel;
    private String roleName;
    private String roleId;
    private String serverId;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public String toString() {
        return "tradeNo=" + tradeNo + " money=" + money + " product=" + productName + " custom=" + custom
                + " role=" + roleId + "@" + serverId;
    }
}
