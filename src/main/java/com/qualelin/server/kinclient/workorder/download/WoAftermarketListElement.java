package com.qualelin.server.kinclient.workorder.download;

import com.qualelin.server.kinclient.config.ConfigUtil;

/**
 * One page of the user's after-sales (refund) work orders.
 */
public class WoAftermarketListElement extends WorkOrderListElement {

    @Override
    public String getUrl() {
        return ConfigUtil.getRequestUrl("/wo/orderEngine/selectMyAfterAuditWoList", 3);
    }
}
