/*
 * Models a tree of places: a block holds buildings, a building holds units, a unit holds floors,
 * and a floor holds houses, each level as a list of the next. Every level above the house has
 * getters only, so its fields can only be filled by reflection, as the download elements' Gson
 * parsing does. Because plain new Gson() applies no naming policy, JSON keys must match these
 * field names exactly. The house level also carries its ancestors' names, has setters, and alone
 * of these types is Serializable.
 */
package com.qualelin.server.kinclient.repair.house.data;

import java.io.Serializable;
import java.util.List;

/**
 * A building of the spatial tree; its nested classes are the other levels: block, unit, floor and
 * house (the picked address).
 */
public class BuildInfo {

    private String buildId;
    private String buildName;
    /**
     * Null when the JSON has no such key, so code walking the tree must check each child list
     * before iterating it.
     */
    private List<UnitInfo> unitInfoVos;

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public List<UnitInfo> getUnitInfoVos() {
        return unitInfoVos;
    }

    /**
     * A block's buildInfoVos holds instances of the outer class, so a parsed tree starts at
     * BlockInfo, not at BuildInfo.
     */
    public static class BlockInfo {
        private String blockId;
        private String blockName;
        private List<BuildInfo> buildInfoVos;

        public String getBlockId() {
            return blockId;
        }

        public String getBlockName() {
            return blockName;
        }

        public List<BuildInfo> getBuildInfoVos() {
            return buildInfoVos;
        }
    }

    public static class UnitInfo {
        private String unitId;
        private String unitName;
        private List<FloorInfo> floorInfoVos;

        public String getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<FloorInfo> getFloorInfoVos() {
            return floorInfoVos;
        }
    }

    public static class FloorInfo {
        private String floorId;
        private String floorName;
        private List<HouseInfo> houseInfoVos;

        public String getFloorId() {
            return floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public List<HouseInfo> getHouseInfoVos() {
            return houseInfoVos;
        }
    }

    /**
     * Its fields are all Strings and one boolean, so Java serialization of a house needs nothing
     * further.
     */
    public static class HouseInfo implements Serializable {
        private String houseId;
        private String houseName;
        private String cityName;
        private String projectName;
        private String buildName;
        private String unitName;
        private String floorName;
        private String allName;
        /**
         * Stays false when the JSON omits the key or no caller sets it.
         */
        private boolean homeArea;

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setAllName(String allName) {
            this.allName = allName;
        }

        public boolean isHomeArea() {
            return homeArea;
        }

        public void setHomeArea(boolean homeArea) {
            this.homeArea = homeArea;
        }

        /**
         * The whole address: allName when set, else city, project, building, unit, floor and
         * house names joined, empty parts left out.
         */
        public String getFullName() {
            // length() > 0 makes an empty allName fall through to the joined form, just like null.
            if (allName != null && allName.length() > 0) {
                return allName;
            }
            StringBuilder name = new StringBuilder();
            // Parts are joined with no separator, in this fixed order. For example, city "X",
            // project null, building "B1", unit "U2", floor null and house "301" give "XB1U2301".
            // The array is rebuilt on each call, so it always uses the current field values.
            for (String part : new String[]{cityName, projectName, buildName, unitName, floorName, houseName}) {
                if (part != null) {
                    name.append(part);
                }
            }
            return name.toString();
        }
    }
}
