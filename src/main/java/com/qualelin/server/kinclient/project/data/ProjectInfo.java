/*
 * Serializable holder for a project's id and name with getters only; Gson in UserProjectElement
 * fills the fields directly, as there are no setters.
 */
package com.qualelin.server.kinclient.project.data;

import java.io.Serializable;

/**
 * A project (community) the user works in.
 */
public class ProjectInfo implements Serializable {

    private String projectId;
    private String projectName;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }
}
