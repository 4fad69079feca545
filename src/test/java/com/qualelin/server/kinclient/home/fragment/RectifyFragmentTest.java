/*
 * Tests the rectify list tab, the first page for identity "1". It covers the paged record list,
 * the status counters in its type strip, the filter screen with its chooser activities, the
 * project menu and the round trip through a record's detail screen. tab and loaded wait until the
 * list, or its empty or failed state, shows. row binds a single row through the adapter, so its
 * text and click work without layout, and InspectFragmentTest reuses it. Data for a test is
 * arranged by editing the stub server's rectifyRecords before the screen loads.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.project.ChangeProjectActivity;
import com.qualelin.server.kinclient.rectify.ChooseRectifyStatusActivity;
import com.qualelin.server.kinclient.rectify.ChooseRedLineActivity;
import com.qualelin.server.kinclient.rectify.InspectActivityTest;
import com.qualelin.server.kinclient.rectify.RectifyDetailActivity;
import com.qualelin.server.kinclient.rectify.RectifyFilterActivity;
import com.qualelin.server.kinclient.rectify.ResponsibleListActivity;
import com.qualelin.server.kinclient.repair.IncidentAddrActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.TestSupport.next;
import static com.qualelin.server.kinclient.TestSupport.pick;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RectifyFragmentTest {

    /**
     * Used to seed and read rectifyRecords.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** The rectify tab (the first for identity "1") once its list has loaded. */
    public static RectifyFragment tab(HomeActivity home) throws InterruptedException {
        return loaded(TestSupport.tab(home, 0, RectifyFragment.class));
    }

    /** Waits until the list shows, or its empty or failed state. */
    public static RectifyFragment loaded(RectifyFragment tab) throws InterruptedException {
        // Either condition ends the wait, so an empty or failed load does not hang; callers check
        // which state they got.
        TestSupport.idleUntil(() -> tab.mUiContainer.getVisibility() == View.VISIBLE || !tab.mLoadStateView.isLoading());
        return tab;
    }

    /** Row i of a rectify list, bound as the list shows it; performClick taps it. */
    public static TextView row(RecyclerView list, int i) {
        // Every row is built as view type 0 in a holder not attached to the list, so rows can be
        // read and tapped without scrolling.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        return (TextView) holder.itemView;
    }

    private static String stat(RectifyFragment tab, int i) {
        // Counter cells hold the label and the number on two lines; flattening the newline gives
        // strings such as "全部 13".
        return row(tab.typeRecycler, i).getText().toString().replace("\n", " ");
    }

    @Test
    public void listPagesAndCounts() throws Exception {
        JsonObject record = server.find("rectifyRecords", "id", "r1");
        // Adds 11 copies of r1 to the two seeded records, giving 13: 12 pending and red-line like
        // r1, and 1 already rectified.
        for (int i = 0; i < 11; i++) {
            // deepCopy keeps r1 itself unchanged when the copy's id is replaced.
            JsonObject copy = record.deepCopy();
            copy.addProperty("id", "x" + i);
            server.array("rectifyRecords").add(copy);
        }
        RectifyFragment tab = tab(TestSupport.home("rectify"));
        RecyclerView list = tab.pullToRefresh.getRefreshableView();
        assertEquals("阳光花园", tab.tvActionMenu.getText().toString());
        TestSupport.idleUntil(() -> stat(tab, 0).equals("全部 13"));
        assertEquals("待整改 12", stat(tab, 1));
        assertEquals("已整改 1", stat(tab, 2));
        assertEquals("红线 12", stat(tab, 3));
        // The first page holds 10 rows; scrolling far past the end asks for the next page, which
        // brings the remaining 3.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("压力不足  [待整改]\n一区1栋1单元1层101  2024-05-01 09:30", row(list, 12).getText().toString());
    }

    @Test
    public void filterPickersNarrowTheListAndCounts() throws Exception {
        HomeActivity home = TestSupport.home("rectify");
        RectifyFragment tab = tab(home);
        RecyclerView list = tab.pullToRefresh.getRefreshableView();
        // The two seeded records before any filter.
        assertEquals(2, list.getAdapter().getItemCount());
        // Cell 4 of the type strip opens the filter screen instead of showing a count.
        click(row(tab.typeRecycler, 4));
        RectifyFilterActivity filter = next(home, RectifyFilterActivity.class);
        click(filter.findViewById(R.id.id_red_line));
        // Each chooser is its own activity; choose picks one entry and hands the result back to
        // the filter screen.
        choose(filter, next(filter, ChooseRedLineActivity.class), 3, 1);
        click(filter.findViewById(R.id.id_status));
        choose(filter, next(filter, ChooseRectifyStatusActivity.class), 3, 1);
        click(filter.findViewById(R.id.id_responsible));
        choose(filter, next(filter, ResponsibleListActivity.class), 1, 0);
        // The address step is answered directly with house h1/101 as the result, so
        // IncidentAddrActivity itself never runs.
        Intent addr = TestSupport.choose(filter, filter.findViewById(R.id.id_addr),
                new Intent().putExtra("key_house_info", InspectActivityTest.house("h1", "101")));
        assertEquals(IncidentAddrActivity.class.getName(), addr.getComponent().getClassName());
        assertEquals("是 待整改 101 陈主管", text(filter, R.id.tv_red_line) + " " + text(filter, R.id.tv_status) + " "
                + text(filter, R.id.tv_addr) + " " + text(filter, R.id.tv_responsible));
        // Submitting finishes the filter with its criteria; back delivers them to home, and the
        // list reloads.
        click(filter.findViewById(R.id.btn_submit));
        back(home, filter);
        loaded(tab);
        // The counters follow the filter too: 全部 drops from 2 to 1.
        TestSupport.idleUntil(() -> stat(tab, 0).equals("全部 1"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("压力不足  [待整改]", row(list, 0).getText().toString().split("\n")[0]);
    }

    private static void choose(Activity filter, Activity chooser, int count, int position) throws InterruptedException {
        pick(chooser, R.id.list_area, count, position);
        back(filter, chooser);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void projectMenuChangesTheList() throws Exception {
        HomeActivity home = TestSupport.home("rectify");
        RectifyFragment tab = tab(home);
        click(tab.tvActionMenu);
        ChangeProjectActivity choose = next(home, ChangeProjectActivity.class);
        pick(choose, R.id.list_type, 2, 1);
        back(home, choose);
        // Here loaded returns on the empty state, since the second project 翠湖苑 has no records.
        loaded(tab);
        assertEquals("翠湖苑", tab.tvActionMenu.getText().toString());
        assertEquals("暂无数据", tab.mLoadStateView.getText().toString());
        TestSupport.idleUntil(() -> stat(tab, 0).equals("全部 0"));
    }

    @Test
    public void rectifyingARecordChangesItsStatusInTheList() throws Exception {
        HomeActivity home = TestSupport.home("rectify");
        RectifyFragment tab = tab(home);
        RecyclerView list = tab.pullToRefresh.getRefreshableView();
        // Row 1 is r1, still pending; tapping it opens its detail screen.
        click(row(list, 1));
        RectifyDetailActivity detail = next(home, RectifyDetailActivity.class);
        TestSupport.idleUntil(() -> detail.findViewById(R.id.layout_ui_container).getVisibility() == View.VISIBLE);
        // Submitting rectifies the record, and back returns the result to home, which reloads the
        // list.
        click(detail.findViewById(R.id.btn_submit));
        back(home, detail);
        loaded(tab);
        // Both the row status and the 已整改 counter, moving from 1 to 2, must update.
        TestSupport.idleUntil(() -> row(list, 1).getText().toString().startsWith("压力不足  [已整改]"));
        TestSupport.idleUntil(() -> stat(tab, 2).equals("已整改 2"));
        // The server copy of r1 keeps the submitted content in resultVo.
        assertEquals("[{\"content\":\"灭火器压力不足\"}]", server.find("rectifyRecords", "id", "r1").get("resultVo").toString());
    }
}
