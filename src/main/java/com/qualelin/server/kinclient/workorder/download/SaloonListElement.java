package com.qualelin.server.kinclient.workorder.download;

import com.qualelin.server.kinclient.config.ConfigUtil;

/**
 * One page of the lobby: the project's work orders that nobody has accepted yet.
 */
public class SaloonListElement extends WorkOrderListElement {

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/orderEngine/woSaloon", 3);
    }
}
