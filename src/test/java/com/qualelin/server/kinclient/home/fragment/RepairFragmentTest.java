/*
 * Robolectric tests of the repair tab on the service user's home screen, run against a stub
 * server. One test checks the title of the type picker in repair mode and in complaint mode, and
 * checks that a repair pick returns to the form. The other test submits the form empty and then
 * fills it one step at a time, so each validation toast appears in turn: first the type, then the
 * address. It then checks the work order the server stores and its row in the lobby. Other test
 * classes reuse the static helpers form and row.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.repair.IncidentAddrActivity;
import com.qualelin.server.kinclient.repair.IncidentHomeAreaActivity;
import com.qualelin.server.kinclient.repair.IncidentTypeActivity;
import com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest;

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
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.rows;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RepairFragmentTest {

    /**
     * Each test gets a fresh stub server, so counts taken from its "workOrders" array start from
     * the seeded data.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** The repair tab of the service user's home screen. */
    public static RepairFragment form(HomeActivity home) throws InterruptedException {
        // The repair form is the home screen's tab at index 2.
        return TestSupport.tab(home, 2, RepairFragment.class);
    }

    /** The text of a list row. */
    public static String row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // Passing a null convertView makes the adapter build a fresh row view, so the text can be
        // read even when the row is not laid out on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void typePickReturnsToFormAndComplaintTypesHaveTheirTitle() throws Exception {
        HomeActivity home = TestSupport.home("service");
        RepairFragment form = form(home);
        click(form.getView().findViewById(R.id.id_type));
        IncidentTypeActivity types = next(home, IncidentTypeActivity.class);
        assertEquals("报修类型", ((TextView) types.findViewById(R.id.tv_action_bar_title)).getText());
        // As the complaint list below shows, pick is given the list's row count and then the row
        // to choose. Here the second of two repair types is picked, and the form shows it as 门窗维修.
        pick(types, R.id.list_type, 2, 1);
        back(home, types);
        assertEquals("门窗维修", text(form, R.id.tv_type));

        // The complaint variant is started directly with the "cmplain" value of key_incident_type.
        // The same screen then shows 投诉类型 as its title and lists its own types.
        Intent complaint = new Intent(home, IncidentTypeActivity.class).putExtra("key_incident_type", "cmplain");
        types = Robolectric.buildActivity(IncidentTypeActivity.class, complaint).setup().get();
        assertEquals("投诉类型", ((TextView) types.findViewById(R.id.tv_action_bar_title)).getText());
        pick(types, R.id.list_type, 1, 0);
        // The single complaint type is still at row 0 after the pick.
        assertEquals("服务投诉", row(types, R.id.list_type, 0));
    }

    @Test
    public void submitCreatesTheRequestAndMissingFieldsAreTold() throws Exception {
        HomeActivity home = TestSupport.home("service");
        RepairFragment form = form(home);
        click(form.getView().findViewById(R.id.btn_submit));
        // With nothing filled in, the type is the first field checked.
        assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());

        click(form.getView().findViewById(R.id.id_type));
        IncidentTypeActivity types = next(home, IncidentTypeActivity.class);
        pick(types, R.id.list_type, 2, 0);
        back(home, types);
        click(form.getView().findViewById(R.id.btn_submit));
        // Once a type is set, the address is the next field checked.
        assertEquals("请选择报修地址", ShadowToast.getTextOfLatestToast());

        click(form.getView().findViewById(R.id.id_addr));
        IncidentAddrActivity hub = next(home, IncidentAddrActivity.class);
        hub.findViewById(R.id.id_home_area).performClick();
        IncidentHomeAreaActivity houses = next(hub, IncidentHomeAreaActivity.class);
        pick(houses, R.id.list_area, 1, 0);
        back(hub, houses);
        back(home, hub);
        // The address comes back through two screens: the house list returns to the hub, and the
        // hub returns to the form, which shows the full house name.
        assertEquals("广州阳光花园1栋1单元101", text(form, R.id.tv_addr));

        ((EditText) form.getView().findViewById(R.id.et_desc)).setText("水管漏水");
        // Recording the count before submitting means the new order is expected at index orders,
        // whatever the stub server seeds.
        int orders = server.array("workOrders").size();
        click(form.getView().findViewById(R.id.btn_submit));
        // The submission is asynchronous, so the test waits until the server array has grown by
        // exactly one.
        TestSupport.idleUntil(() -> server.array("workOrders").size() == orders + 1);
        JsonObject order = server.array("workOrders").get(orders).getAsJsonObject();
        // The order carries the form's kind as "repair", the house picked (h1) and the typed
        // description.
        assertEquals("repair", order.get("incidentType").getAsString());
        assertEquals("h1", order.get("houseId").getAsString());
        assertEquals("水管漏水", order.get("description").getAsString());
        // Clearing of the form is checked only after the success toast appears.
        TestSupport.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(form, R.id.tv_type));
        // newest first in the lobby, below the dashboard
        HomeFragment lobby = TestSupport.tab(home, 0, HomeFragment.class);
        // The new order is expected at row 1 of the lobby list, with row 0 taken by the dashboard.
        // Waiting for more than two rows lets the list finish loading before the row is read.
        TestSupport.idleUntil(() -> rows(lobby).size() > 2 && "水管漏水".equals(WorkOrderListFragmentTest.text(lobby, 1, R.id.tv_desc)));
    }
}
