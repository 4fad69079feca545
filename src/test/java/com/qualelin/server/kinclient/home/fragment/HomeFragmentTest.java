/*
 * Drives the first tab of a service-role home screen against the stub server. The lobby list loads
 * a dashboard row and the orders nobody has taken. Grabbing one updates both the server record and
 * the dashboard counts, and tapping the in-hand count switches the pager to the work-order tab.
 * The row-reading helpers come from WorkOrderListFragmentTest.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.support.v4.view.ViewPager;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.page;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.rows;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.text;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.view;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.worksheet;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Kept so assertions can read the records the app wrote through its requests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void lobbyCountsGrabsAndLeadsToTheWorkOrderTab() throws Exception {
        HomeActivity home = TestSupport.home("service");
        HomeFragment lobby = TestSupport.tab(home, 0, HomeFragment.class);
        // The wait covers both the row count and the accept count, since the list and the
        // dashboard numbers may arrive separately.
        TestSupport.idleUntil(() -> rows(lobby).size() == 4 && "7".equals(text(lobby, 0, R.id.tv_accept)));
        // the dashboard, then the two orders nobody has taken, newest first
        assertEquals(Arrays.asList(2, 0, 0, 1), rows(lobby));
        assertEquals(Arrays.asList("7", "5", "1"), Arrays.asList(text(lobby, 0, R.id.tv_accept), text(lobby, 0, R.id.tv_inhand), text(lobby, 0, R.id.tv_complete)));
        assertEquals("单元门关不上", text(lobby, 2, R.id.tv_desc));

        // Row 2 is the first order row; grabbing it removes it from the lobby, so rows fall from 4
        // to 3 while the accept count rises from 7 to 8.
        view(lobby, 2, R.id.btn_accept).performClick();
        TestSupport.idleUntil(() -> rows(lobby).size() == 3 && "8".equals(text(lobby, 0, R.id.tv_accept)));
        // The grabbed order is read back from the server, so a change made only in the UI would
        // not pass.
        assertEquals("u1", server.find("workOrders", "id", "wo8").get("userId").getAsString());
        assertEquals("03", server.find("workOrders", "id", "wo8").get("woStatus").getAsString());
        assertEquals("6", text(lobby, 0, R.id.tv_inhand));

        // Tapping the in-hand number moves the home pager to index 1, the work-order tab for this
        // role.
        view(lobby, 0, R.id.tv_inhand).performClick();
        ViewPager pager = home.findViewById(R.id.viewpager_home);
        assertEquals(1, pager.getCurrentItem());
        // Picks the in-hand list of that tab; after the grab it holds seven orders, and the
        // grabbed one comes first.
        WorkOrderListFragment inHand = page(worksheet(home), R.id.tv_inhand, 1);
        TestSupport.idleUntil(() -> rows(inHand).size() == 7);
        assertEquals("单元门关不上", text(inHand, 0, R.id.tv_desc));
    }
}
