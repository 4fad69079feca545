/*
 * Reuses the unit screen's loading, list and result handling, and requests only the floors of the
 * given unit.
 */
package com.qualelin.server.kinclient.repair.house;

import com.qualelin.server.kinclient.repair.house.download.GetFloorListElement;
import com.juize.tools.volley.BaseElement;

/**
 * Lists the floors of the unit key_house_id; see ChooseUnitAreaActivity.
 */
public class ChooseFloorAreaActivity extends ChooseUnitAreaActivity {

    @Override
    protected BaseElement createElement() {
        GetFloorListElement element = new GetFloorListElement();
        // mId is read in onCreate before createElement runs, so it already holds the unit id here.
        element.setParams(mId);
        return element;
    }
}
