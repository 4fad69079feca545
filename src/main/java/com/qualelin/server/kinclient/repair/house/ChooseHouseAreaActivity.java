package com.qualelin.server.kinclient.repair.house;

import com.qualelin.server.kinclient.repair.house.download.GetHouseListElement;
import com.juize.tools.volley.BaseElement;

/**
 * Lists the houses of the floor key_house_id; a pick returns key_house_info (see
 * ChooseUnitAreaActivity).
 */
public class ChooseHouseAreaActivity extends ChooseUnitAreaActivity {

    @Override
    protected BaseElement createElement() {
        GetHouseListElement element = new GetHouseListElement();
        element.setParams(mId);
        return element;
    }
}
