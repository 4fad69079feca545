/*
 * Tests of address picking for the repair form. A building drill-down opens one screen per level
 * and hands the house back through each screen. Levels that are alone and unnamed are skipped, and
 * a building without rooms shows an empty state. Public areas are picked online, and house and
 * public areas come from the stored trees when offline. Each test starts from a fresh stub server.
 */
package com.qualelin.server.kinclient.repair;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.home.fragment.RepairFragment;
import com.qualelin.server.kinclient.repair.house.ChooseFloorAreaActivity;
import com.qualelin.server.kinclient.repair.house.ChooseHouseAreaActivity;
import com.qualelin.server.kinclient.repair.house.ChooseUnitAreaActivity;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.utils.UserCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.TestSupport.next;
import static com.qualelin.server.kinclient.TestSupport.pick;
import static com.qualelin.server.kinclient.TestSupport.text;
import static com.qualelin.server.kinclient.home.fragment.RepairFragmentTest.form;
import static com.qualelin.server.kinclient.home.fragment.RepairFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncidentAddrActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** The address hub, opened from the repair form. */
    private IncidentAddrActivity hub(HomeActivity home, RepairFragment form) throws InterruptedException {
        // The hub is opened from the form's address row, so results returned from the hub land on
        // that form.
        click(form.getView().findViewById(R.id.id_addr));
        return next(home, IncidentAddrActivity.class);
    }

    @Test
    public void buildingDrillDownReturnsTheHouseToTheForm() throws Exception {
        HomeActivity home = TestSupport.home("service");
        RepairFragment form = form(home);
        IncidentAddrActivity hub = hub(home, form);
        // Each pick opens the next level: building, then unit, then floor, then house. The back
        // calls below then pass the result up in reverse order.
        hub.findViewById(R.id.id_house_area).performClick();
        IncidentHouseAreaActivity buildings = next(hub, IncidentHouseAreaActivity.class);
        pick(buildings, R.id.list_area, 2, 0);
        ChooseUnitAreaActivity units = next(buildings, ChooseUnitAreaActivity.class);
        pick(units, R.id.list_area, 2, 0);
        ChooseFloorAreaActivity floors = next(units, ChooseFloorAreaActivity.class);
        pick(floors, R.id.list_area, 1, 0);
        ChooseHouseAreaActivity houses = next(floors, ChooseHouseAreaActivity.class);
        pick(houses, R.id.list_area, 1, 0);
        back(floors, houses);
        back(units, floors);
        back(buildings, units);
        back(hub, buildings);
        back(home, hub);
        // The form shows the names of the picked building, unit, floor and house joined together.
        assertEquals("1栋1单元1层101", text(form, R.id.tv_addr));
    }

    @Test
    public void loneUnnamedLevelsAreSkippedAndABuildingWithoutRoomsIsTold() throws Exception {
        TestSupport.home("service");
        // p2: one block with one unnamed building, unit and floor: straight to its houses.
        CacheUtil.setProjectInfo("p2", "翠湖苑");
        IncidentHouseAreaActivity buildings = Robolectric.setupActivity(IncidentHouseAreaActivity.class);
        ChooseHouseAreaActivity houses = next(buildings, ChooseHouseAreaActivity.class);
        assertEquals("f4", houses.getIntent().getStringExtra("key_house_id"));
        pick(houses, R.id.list_area, 1, 0);
        BuildInfo.HouseInfo house = (BuildInfo.HouseInfo) shadowOf(houses).getResultIntent().getSerializableExtra("key_house_info");
        // With the levels above unnamed, the full name is just the house name.
        assertEquals("201", house.getFullName());

        CacheUtil.setProjectInfo("p1", "阳光花园");
        buildings = Robolectric.setupActivity(IncidentHouseAreaActivity.class);
        // The second of p1's two buildings has no units, so the unit screen ends in the 暂无数据
        // state.
        pick(buildings, R.id.list_area, 2, 1);
        ChooseUnitAreaActivity units = next(buildings, ChooseUnitAreaActivity.class);
        TextView state = units.findViewById(R.id.layout_loading_status);
        TestSupport.idleUntil(() -> "暂无数据".equals(state.getText().toString()));
    }

    @Test
    public void publicAreasOnlineAndFromTheStoredTrees() throws Exception {
        HomeActivity home = TestSupport.home("service");
        RepairFragment form = form(home);
        IncidentAddrActivity hub = hub(home, form);
        hub.findViewById(R.id.id_public_area).performClick();
        IncidentPublicAreaActivity areas = next(hub, IncidentPublicAreaActivity.class);
        // The second of the two public areas has no rooms, so the pick only shows a toast and the
        // screen stays open. The first area then leads through two more one-row levels.
        pick(areas, R.id.list_area, 2, 1);
        assertEquals("无房间信息", ShadowToast.getTextOfLatestToast());
        pick(areas, R.id.list_area, 2, 0);
        pick(areas, R.id.list_area, 1, 0);
        pick(areas, R.id.list_area, 1, 0);
        back(hub, areas);
        back(home, hub);
        assertEquals("公区会所1层大堂", text(form, R.id.tv_addr));

        // Offline pickers read the trees saved under project p1: only the server's first block as
        // the house tree, and all public areas as the public tree.
        JsonArray houseTree = new JsonArray();
        houseTree.add(server.array("blocks").get(0));
        UserCacheUtil.putRectifyBase("p1", "house_tree", houseTree.toString());
        UserCacheUtil.putRectifyBase("p1", "public_tree", server.array("publicAreas").toString());
        TestSupport.offline();
        hub = hub(home, form);
        hub.findViewById(R.id.id_house_area).performClick();
        // When offline, the house area entry opens the public-area screen with key_is_home_area
        // set, listing the stored tree's buildings.
        areas = next(hub, IncidentPublicAreaActivity.class);
        assertTrue(areas.getIntent().getBooleanExtra("key_is_home_area", false));
        assertEquals("1栋", row(areas, R.id.list_area, 0));
        hub.findViewById(R.id.id_public_area).performClick();
        areas = next(hub, IncidentPublicAreaActivity.class);
        assertEquals("会所", row(areas, R.id.list_area, 0));
    }
}
