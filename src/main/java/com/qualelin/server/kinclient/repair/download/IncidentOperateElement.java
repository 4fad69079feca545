package com.qualelin.server.kinclient.repair.download;

import com.qualelin.server.kinclient.config.ConfigUtil;
import com.qualelin.server.kinclient.workorder.download.WoOperateElement;

/**
 * Submits an operation of a work order through the older path, with the same body.
 */
public class IncidentOperateElement extends WoOperateElement {

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/woService/doOperate", 3);
    }
}
