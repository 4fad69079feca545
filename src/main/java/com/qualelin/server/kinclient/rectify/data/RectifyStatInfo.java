package com.qualelin.server.kinclient.rectify.data;

/**
 * 风险栏目统计: the counts of the records that match the list's filter.
 */
public class RectifyStatInfo {
    private int total;
    // 待整改
    private int waitNum;
    // 已整改
    private int finishNum;
    // 红线
    private int redLineNum;

    public int getTotal() {
        return total;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getRedLineNum() {
        return redLineNum;
    }
}
