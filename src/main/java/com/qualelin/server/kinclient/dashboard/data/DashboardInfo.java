package com.qualelin.server.kinclient.dashboard.data;

/**
 * The lobby's counts (SERVER_DASHBOARD): orders received, in hand and finished.
 */
public class DashboardInfo {

    private int receiveCount;
    private int workCount;
    private int finishCount;

    public int getReceiveCount() {
        return receiveCount;
    }

    public int getWorkCount() {
        return workCount;
    }

    public int getFinishCount() {
        return finishCount;
    }
}
