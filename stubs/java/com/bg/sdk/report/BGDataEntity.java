/*
 * Stand-in for the BG SDK's report event: its data type and fields, set in chains.
 */
package com.bg.sdk.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class BGDataEntity {
    private int dataType;
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static BGDataEntity create() {
        return new BGDataEntity();
    }

    public BGDataEntity setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public BGDataEntity setRoleId(String roleId) {
        fields.put("role_id", roleId);
        return this;
    }

    public BGDataEntity setRoleName(String roleName) {
        fields.put("role_name", roleName);
        return this;
    }

    public BGDataEntity setRoleLevel(String roleLevel) {
        fields.put("role_level", roleLevel);
        return this;
    }

    public BGDataEntity setServerId(String serverId) {
        fields.put("server_id", serverId);
        return this;
    }

    public BGDataEntity setServerName(String serverName) {
        fields.put("server_name", serverName);
        return this;
    }

    @Override
    public String toString() {
        return "type=" + dataType + " " + fields;
    }
}
