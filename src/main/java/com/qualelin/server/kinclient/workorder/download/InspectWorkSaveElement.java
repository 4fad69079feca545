package com.qualelin.server.kinclient.workorder.download;

import com.qualelin.server.kinclient.config.ConfigUtil;

/**
 * Submits which inspection points of an inspection order have been checked.
 */
public class InspectWorkSaveElement extends PlanWorkSaveElement {

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/inspectionWo/submitInspectionWo", 3);
    }
}
