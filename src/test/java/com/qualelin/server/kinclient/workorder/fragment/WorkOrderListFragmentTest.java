/*
 * Robolectric tests for the work-order list pages, with public static helpers that the
 * detail-screen tests reuse. worksheet() takes the work-order tab of home, and page() taps a
 * status tab and returns the matching pager page once it has rows. types(), rows(), view() and
 * text() read rows after laying the whole list out. One test fills the stub server so that the all
 * tab needs two pages, then checks both pages and the closed tab; the other opens the after-sales
 * list from the worksheet menu.
 */
package com.qualelin.server.kinclient.workorder.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.home.fragment.WorksheetFragment;
import com.qualelin.server.kinclient.workorder.WorkOrderAftermarketActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderListFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    /** The work-order tab of the service user's home screen. */
    public static WorksheetFragment worksheet(HomeActivity home) throws InterruptedException {
        // Tab 1 of home is taken as the worksheet.
        return TestSupport.tab(home, 1, WorksheetFragment.class);
    }

    /** The loaded page of the status tab (whose view is tapped). */
    public static WorkOrderListFragment page(Fragment parent, int tab, int index) throws InterruptedException {
        parent.getView().findViewById(tab).performClick();
        // One idle runs after the tap, so the lookup comes after the tap's queued work.
        TestSupport.idleUntil(() -> true);
        // This is the tag FragmentPagerAdapter gives its pages, built from the pager id and the
        // index, so the index must be the page of the tapped tab; a wrong pair finds null or the
        // wrong page.
        WorkOrderListFragment page = (WorkOrderListFragment) parent.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        // The page counts as loaded once its adapter has at least one item.
        TestSupport.idleUntil(() -> page.mAdapter.getItemCount() > 0);
        return page;
    }

    /** Lays the whole list out, so that every row is drawn, and returns the row types. */
    public static List<Integer> types(RecyclerView list) {
        // An exact 1080 by 20000 measure and layout make RecyclerView bind holders for the rows it
        // lays out, which findViewHolderForAdapterPosition needs because it returns null for rows
        // not laid out. The types come from the adapter either way.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    public static List<Integer> rows(WorkOrderListFragment page) {
        return types(page.pullToRefresh.getRefreshableView());
    }

    public static View view(WorkOrderListFragment page, int position, int id) {
        return view(page.pullToRefresh.getRefreshableView(), position, id);
    }

    /** The view in the row at the position, all rows laid out. */
    public static View view(RecyclerView list, int position, int id) {
        types(list);
        // Lays the list out first so the holder exists; a position past the last row gives no
        // holder, and the call fails.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static String text(WorkOrderListFragment page, int position, int id) {
        return ((TextView) view(page, position, id)).getText().toString();
    }

    @Test
    public void statusTabsListTheUsersOrdersPageByPage() throws Exception {
        // Ten copies of wo1, with ids extra0 to extra9, fill the first page with ten type 0 rows.
        for (int i = 0; i < 10; i++) {
            JsonObject wo = server.find("workOrders", "id", "wo1").deepCopy();
            wo.addProperty("id", "extra" + i);
            server.array("workOrders").add(wo);
        }
        HomeActivity home = TestSupport.home("service");
        WorksheetFragment sheet = worksheet(home);

        WorkOrderListFragment all = page(sheet, R.id.tv_all, 0);
        assertTrue(sheet.getView().findViewById(R.id.tv_all).isSelected());
        // the ten newest, then (scrolled to the end) the next page: supervision, service, goods,
        // quality, plan, complaint, repair and the footer
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0), rows(all));
        RecyclerView list = all.pullToRefresh.getRefreshableView();
        // The list is laid out only 800 tall so it has room to scroll; the large scrollBy reaches
        // the end, which starts loading the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> all.mAdapter.getItemCount() > 10);
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 3, 3, 5, 0, 0, 0, 1), rows(all));
        // Each row is read through the view its type fills: tv_name for rows 10 to 12, tv_price on
        // the goods row, and tv_desc from row 13 on.
        assertEquals("周先生", text(all, 10, R.id.tv_name));
        assertEquals("[服务]家电清洗", text(all, 11, R.id.tv_name));
        assertEquals("[商品]桶装水", text(all, 12, R.id.tv_name));
        assertEquals("18.50/桶", text(all, 12, R.id.tv_price));
        assertEquals("[质检][指派]季度消防质检", text(all, 13, R.id.tv_desc));
        assertEquals("[计划][设备设施]按计划保养", text(all, 14, R.id.tv_desc));
        assertEquals("[转单]保洁不及时", text(all, 15, R.id.tv_desc));
        assertEquals("[代客][指派]卫生间水管漏水", text(all, 16, R.id.tv_desc));

        // tv_cancel belongs to page index 4, whose only row is of type 6.
        WorkOrderListFragment closed = page(sheet, R.id.tv_cancel, 4);
        assertEquals(Arrays.asList(6), rows(closed));
        assertEquals("已关闭", ((TextView) sheet.getView().findViewById(R.id.tv_cancel)).getText().toString());
    }

    /** 售后退款 lists the user's after-sales orders on the same list page; a row opens its detail. */
    @Test
    public void theMenuListsTheUsersAfterSalesOrders() throws Exception {
        // The afterSale flag is set in the stub before login, so the first load of the after-sales
        // list already includes wo8.
        server.find("workOrders", "id", "wo8").addProperty("afterSale", "1");
        HomeActivity home = TestSupport.home("service");
        click(worksheet(home).getView().findViewById(R.id.tv_action_bar_menu));
        WorkOrderAftermarketActivity screen = TestSupport.next(home, WorkOrderAftermarketActivity.class);
        assertEquals("售后退款", ((TextView) screen.findViewById(R.id.tv_action_bar_title)).getText().toString());
        // The after-sales screen holds the same WorkOrderListFragment in layout_ui_container
        // rather than in a pager, so it is found by container id.
        WorkOrderListFragment list = (WorkOrderListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.layout_ui_container);
        TestSupport.idleUntil(() -> list.mAdapter.getItemCount() > 0);
        assertEquals(Arrays.asList(3, 3, 1), rows(list));
        assertEquals("[服务]家电清洗 [商品]桶装水", text(list, 0, R.id.tv_name) + " " + text(list, 1, R.id.tv_name));
        // Row 1 is wo5, and tapping it starts a screen carrying that id.
        view(list, 1, R.id.id_item).performClick();
        assertEquals("wo5", TestSupport.started(screen).getStringExtra("key_incident_id"));
    }
}
