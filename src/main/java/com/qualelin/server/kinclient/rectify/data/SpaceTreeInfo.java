package com.qualelin.server.kinclient.rectify.data;

import java.util.List;

/**
 * One node of the project's space tree (SERVER_SPACE_TREE), kept offline as "space_tree".
 */
public class SpaceTreeInfo {
    private String id;
    private String name;
    // 全称, levels joined by "_"
    private String nameStr;
    // "0" = the root
    private String sort;
    private List<SpaceTreeInfo> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameStr() {
        return nameStr;
    }

    public String getSort() {
        return sort;
    }

    public List<SpaceTreeInfo> getChildren() {
        return children;
    }
}
