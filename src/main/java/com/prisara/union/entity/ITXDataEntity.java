/*
 * A game event for reportData: its data type and the role it concerns. Setters chain.
 */
package com.prisara.union.entity;

import java.util.Map;

public class ITXDataEntity {
    /**
     * An int, so a report whose type was never set goes out with type 0.
     */
    private int dataType;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    /**
     * originServerName through ext have setters only. ITXUtils.entityExchange reads just the six
     * getters above, so these values do not reach the BG report.
     */
    private String originServerName;
    private String originServerId;
    private String serverUniqueId;
    private String roleUniqueId;
    private String serverZoneId;
    /**
     * A raw Map, stored as the caller's own object, so later changes to that map are seen here.
     */
    private Map ext;

    /**
     * Starts a chain: every setter returns this entity, so a report reads
     * create().setDataType(...).setRoleId(...) and so on.
     */
    public static ITXDataEntity create() {
        return new ITXDataEntity();
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * No check on the value: any int, and null for the string fields, is stored as given.
     */
    public ITXDataEntity setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public ITXDataEntity setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public ITXDataEntity setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public ITXDataEntity setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public String getServerId() {
        return serverId;
    }

    public ITXDataEntity setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public ITXDataEntity setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public ITXDataEntity setOriginServerName(String originServerName) {
        this.originServerName = originServerName;
        return this;
    }

    public ITXDataEntity setOriginSrverId(String originServerId) {
        this.originServerId = originServerId;
        return this;
    }

    public ITXDataEntity setServerUniqueId(String serverUniqueId) {
        this.serverUniqueId = serverUniqueId;
        return this;
    }

    public ITXDataEntity setRoleUniqueId(String roleUniqueId) {
        this.roleUniqueId = roleUniqueId;
        return this;
    }

    public ITXDataEntity setServerZoneId(String serverZoneId) {
        this.serverZoneId = serverZoneId;
        return this;
    }

    public ITXDataEntity setExt(Map ext) {
        this.ext = ext;
        return this;
    }
}
