/*
 * Stand-in for the Mi game SDK (a sign-in and billing service, not rebuilt here): the role submitted with submitRoleData.
 */
package com.xiaomi.gamecenter.sdk;

public class RoleData {
    private String level;
    private String roleId;
    private String roleName;
    private String serverId;
    private String zoneId;
    private String zoneName;

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    @Override
    public String toString() {
        return "roleId=" + roleId + " roleName=" + roleName + " level=" + level + " serverId=" + serverId
                + " zoneId=" + zoneId + " zoneName=" + zoneName;
    }
}
