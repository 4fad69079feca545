package com.qualelin.server.kinclient.rectify;

/**
 * Picks the status filter: 全部/待整改/已整改, returned as key_rectify_status ""/"0"/"1".
 */
public class ChooseRectifyStatusActivity extends ChooseRedLineActivity {

    public ChooseRectifyStatusActivity() {
        mTitle = "整改状态";
        mKey = "key_rectify_status";
        mNames = new String[]{"全部", "待整改", "已整改"};
        mValues = new String[]{"", "0", "1"};
    }
}
