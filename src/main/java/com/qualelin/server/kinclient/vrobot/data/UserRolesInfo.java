package com.qualelin.server.kinclient.vrobot.data;

/**
 * The user's roles in the current project; isHousekeeper is "1" for a housekeeper.
 */
public class UserRolesInfo {

    private String isHousekeeper;

    public String getIsHousekeeper() {
        return isHousekeeper;
    }

    public void setIsHousekeeper(String isHousekeeper) {
        this.isHousekeeper = isHousekeeper;
    }
}
