/*
 * Holds the logged-in user's work-order totals and rating as Gson parses them in
 * WoCompleteCountElement. With no setters, the fields take their values from that deserialization
 * and are read through the getters; any field missing from the JSON stays 0.
 */
package com.qualelin.server.kinclient.workorder.data;

import java.io.Serializable;

/**
 * The counts shown on the Mine tab.
 */
public class WoCompleteCountInfo implements Serializable {

    private int finishWoSum;   // 已完成工单
    private int acceptWoSum;   // 已接工单
    private int appraisalVal;   // 评价星级
    private int alreadyRectifyNum;   // 已整改数
    private int alreadyCheckNum;   // 已查验数

    public int getFinishWoSum() {
        return finishWoSum;
    }

    public int getAcceptWoSum() {
        return acceptWoSum;
    }

    public int getAppraisalVal() {
        return appraisalVal;
    }

    public int getAlreadyRectifyNum() {
        return alreadyRectifyNum;
    }

    public int getAlreadyCheckNum() {
        return alreadyCheckNum;
    }
}
