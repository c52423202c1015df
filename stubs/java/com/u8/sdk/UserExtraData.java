// Stand-in for U8SDK (outside code): the role data that the game submits.
package com.u8.sdk;

public class UserExtraData {
	private final String roleID, roleName, roleLevel, serverName;
	private final int serverID;

	public UserExtraData(String roleID, String roleName, String roleLevel, int serverID, String serverName) {
		this.roleID = roleID;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverID = serverID;
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}
}
