/*
 * A payment order as the game fills it for ITXUnionSDK.pay; money is in fen (1/100 yuan). Setters
 * chain.
 */
package com.prisara.union.entity;

/**
 * The game sets values here; ITXUtils.entityExchange reads the eight that have getters into a
 * BGOrderInfo for ITXUnionSDK.pay.
 */
public class ITXOrderEntity {
    /**
     * Whole fen as an int, passed to the BG order unchanged: 6 yuan is 600, and no amount below
     * one fen can be expressed.
     */
    private int money;
    private String productName;
    private String roleLevel;
    private String roleName;
    private String serverId;
    /**
     * serverName, productValue, originServerName, serverUniqueId, roleUniqueId, productId and
     * serverZoneId have setters only, so they stay on this entity and are not put on the BG order.
     */
    private String serverName;
    private String tradeNo;
    private String productValue;
    private String roleId;
    private String originServerName;
    private String serverUniqueId;
    private String roleUniqueId;
    private String productId;
    private String serverZoneId;
    private String custom;

    /**
     * Every setter returns this entity, so an order is built in one chain that starts here.
     */
    public static ITXOrderEntity create() {
        return new ITXOrderEntity();
    }

    public int getMoney() {
        return money;
    }

    /**
     * No range check: zero or a negative amount is stored and passed on as given.
     */
    public ITXOrderEntity setMoney(int money) {
        this.money = money;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public ITXOrderEntity setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public ITXOrderEntity setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public ITXOrderEntity setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public ITXOrderEntity setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public ITXOrderEntity setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public ITXOrderEntity setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
        return this;
    }

    public ITXOrderEntity setProductValue(String productValue) {
        this.productValue = productValue;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public ITXOrderEntity setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public ITXOrderEntity setOriginServerName(String originServerName) {
        this.originServerName = originServerName;
        return this;
    }

    public ITXOrderEntity setServerUniqueId(String serverUniqueId) {
        this.serverUniqueId = serverUniqueId;
        return this;
    }

    public ITXOrderEntity setRoleUniqueId(String roleUniqueId) {
        this.roleUniqueId = roleUniqueId;
        return this;
    }

    public ITXOrderEntity setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public ITXOrderEntity setServerZoneId(String serverZoneId) {
        this.serverZoneId = serverZoneId;
        return this;
    }

    /**
     * custom and tradeNo both go onto the BG order exactly as the game set them.
     */
    public String getCustom() {
        return custom;
    }

    public ITXOrderEntity setCustom(String custom) {
        this.custom = custom;
        return this;
    }
}
