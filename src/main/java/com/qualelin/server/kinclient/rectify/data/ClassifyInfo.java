package com.qualelin.server.kinclient.rectify.data;

import java.util.List;

/**
 * One node of the classification tree (SERVER_RECTIFY_CLASSIFY_TREE): 大分类, 小分类, 分项, 子分项.
 */
public class ClassifyInfo {
    private String id;
    private String name;
    private List<ClassifyInfo> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ClassifyInfo> getChildren() {
        return children;
    }
}
