package com.qualelin.server.kinclient.relationship.data;

/**
 * 岗位邀请 (SERVER_WORK_RELATION_LIST): who invites the user to which company and project, and its
 * status: "0" 待处理, "1" 已接受, "2" 已拒绝.
 */
public class WorkRelationInfo {
    private String id;
    private String inviterName;
    private String companyName;
    private String projectName;
    private String status;

    public String getId() {
        return id;
    }

    public String getInviterName() {
        return inviterName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStatus() {
        return status;
    }
}
