package com.qualelin.server.kinclient.workorder.download;

import com.qualelin.server.kinclient.config.ConfigUtil;

/**
 * The inspection points of an inspection order.
 */
public class InspectWorkDetailElement extends PlanWorkDetailElement {

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/inspectionWo/getInspectionWoDetailById", 3);
    }
}
