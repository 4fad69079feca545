/*
 * A single test follows goods orders through GoodsOrderDetailActivity, using the detail-screen
 * helpers of WorkOrderDetailActivityTest and the list helpers of WorkOrderListFragmentTest on a
 * fresh stub server. Order wo5 is opened from the in-hand tab, checked, dialled and completed.
 * Order wo6 is then opened directly and handed to another user through AssignTurnUserActivity.
 */
package com.qualelin.server.kinclient.workorder;

import android.app.Activity;
import android.widget.TextView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.workorder.WorkOrderDetailActivityTest.buttons;
import static com.qualelin.server.kinclient.workorder.WorkOrderDetailActivityTest.detailRows;
import static com.qualelin.server.kinclient.workorder.WorkOrderDetailActivityTest.dial;
import static com.qualelin.server.kinclient.workorder.WorkOrderDetailActivityTest.next;
import static com.qualelin.server.kinclient.workorder.WorkOrderDetailActivityTest.pick;
import static com.qualelin.server.kinclient.workorder.WorkOrderDetailActivityTest.press;
import static com.qualelin.server.kinclient.workorder.WorkOrderDetailActivityTest.rowView;
import static com.qualelin.server.kinclient.workorder.WorkOrderDetailActivityTest.shown;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.page;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.view;
import static com.qualelin.server.kinclient.workorder.fragment.WorkOrderListFragmentTest.worksheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsOrderDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void aGoodsRowOpensItsDetailToOperateTurnAndCall() throws Exception {
        // Tab tv_inhand is page index 1 of the worksheet; its row 2 is the goods order wo5, as the
        // server check after completion shows.
        WorkOrderListFragment inHand = page(worksheet(TestSupport.home("service")), R.id.tv_inhand, 1);
        view(inHand, 2, R.id.id_item).performClick();
        GoodsOrderDetailActivity goods = shown(next(inHand.getActivity(), GoodsOrderDetailActivity.class, IntentUtil.REQUEST_INCIDENT_DETAIL));
        // These are the row types before completion; afterwards a type 0 row appears before the
        // last one, giving 2, 3, 4, 0, 1.
        assertEquals(Arrays.asList(2, 3, 4, 1), detailRows(goods));
        assertEquals("[商品]桶装水", ((TextView) rowView(goods, 0, R.id.tv_type)).getText().toString());
        assertEquals("x2", ((TextView) rowView(goods, 1, R.id.tv_total)).getText().toString());
        assertEquals("¥37.00", ((TextView) rowView(goods, 2, R.id.tv_price)).getText().toString());
        assertEquals(Arrays.asList("发货", "完成"), buttons(goods));
        dial(goods, 0, "13900000001");

        press(goods, "完成");
        // Completion is answered later, so the test waits until the bar is hidden or empty before
        // reading the server's woStatus.
        TestSupport.idleUntil(() -> buttons(goods).isEmpty());
        assertEquals("05", server.find("workOrders", "id", "wo5").get("woStatus").getAsString());
        assertEquals(Arrays.asList(2, 3, 4, 0, 1), detailRows(goods));
        // RESULT_OK is already set before the back arrow is tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());
        goods.findViewById(R.id.img_action_bar_back).performClick();
        TestSupport.idleUntil(goods::isFinishing);

        // Opened with both flags false, wo6 shows rows of type 5 then 1 and keeps the action menu
        // visible.
        GoodsOrderDetailActivity service = WorkOrderDetailActivityTest.open(GoodsOrderDetailActivity.class, "wo6", false, false);
        assertEquals(Arrays.asList(5, 1), detailRows(service));
        assertTrue(service.tvActionMenu.isShown());
        click(service.tvActionMenu);
        AssignTurnUserActivity turn = next(service, AssignTurnUserActivity.class, IntentUtil.REQUEST_WO_ASSIGN_TURN);
        // Picking the first user and returning from the list finishes the detail screen and moves
        // wo6 to u2 on the server.
        pick(turn, 0);
        back(service, turn);
        assertTrue(service.isFinishing());
        assertEquals("u2", server.find("workOrders", "id", "wo6").get("userId").getAsString());
    }
}
