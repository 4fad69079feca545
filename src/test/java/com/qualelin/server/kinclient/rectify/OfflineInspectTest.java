/*
 * One offline flow from start to end, run as the rectify user. The download screen fetches the
 * project's base data and stores the house and public-area trees. With the network off, an
 * inspection takes its address from CacheAreaActivity, which reads those trees, and the entry is
 * saved locally. With the network back on, the cache submit screen sends the entry and empties its
 * list. The record that reaches the server is then checked.
 */
package com.qualelin.server.kinclient.rectify;

import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.utils.UserCacheUtil;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OfflineInspectTest {

    @Test
    public void offlineEntryIsStoredAndSubmittedLater() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.home("rectify");
        CacheRectifyActivity download = Robolectric.setupActivity(CacheRectifyActivity.class);
        ListView rows = download.findViewById(R.id.list_area);
        // The download list reaches three rows once the base data is in. The first row reports one
        // item of 空间 downloaded.
        TestSupport.idleUntil(() -> rows.getCount() == 3);
        assertEquals("空间：已下载 1 项", rows.getAdapter().getItem(0));
        // 下载 again: a finished download does not block the next one.
        click(download.tvActionMenu);
        // The load state view appears during a second download and hides when it ends, with the
        // list still at three rows.
        assertEquals(View.VISIBLE, download.mLoadStateView.getVisibility());
        TestSupport.idleUntil(() -> download.mLoadStateView.getVisibility() == View.GONE && rows.getCount() == 3);
        // Both trees are stored under project p1 and keep their house ids, which the offline
        // address picker relies on.
        assertTrue(UserCacheUtil.getRectifyBase("p1", "house_tree").contains("\"houseId\":\"h1\""));
        assertTrue(UserCacheUtil.getRectifyBase("p1", "public_tree").contains("\"houseId\":\"ph1\""));

        // offline returns the network state in force before the switch, so it can be restored
        // later with network(online).
        NetworkInfo online = TestSupport.offline();
        InspectActivity entry = InspectActivityTest.entry();
        click(entry.findViewById(R.id.id_addr));
        CacheAreaActivity area = next(entry, CacheAreaActivity.class);
        // 一区, 1栋, 1单元, 1层, 101
        for (int count : new int[]{2, 2, 2, 1, 1}) {
            pick(area, R.id.list_area, count, 0);
        }
        back(entry, area);
        click(entry.cb_standard_yes);
        click(entry.cb_red_line_no);
        click(entry.findViewById(R.id.btn_submit));
        assertEquals("已离线保存", ShadowToast.getTextOfLatestToast());
        // While offline the server still holds only its two seeded records.
        assertEquals(2, server.array("rectifyRecords").size());

        TestSupport.network(online);
        CacheSubmitActivity submit = Robolectric.setupActivity(CacheSubmitActivity.class);
        // Each cached row starts with the classification path and the house name on two lines. A
        // double space separates this from the rest of the row.
        assertEquals("消防安全/消防设施/灭火器/压力不足\n101", submit.mListView.getAdapter().getItem(0).toString().split("  ")[0]);
        click(submit.tvActionMenu);
        TestSupport.idleUntil(() -> submit.mLoadStateView.getVisibility() == View.VISIBLE);
        // Submitting empties the static cache list.
        assertEquals(0, CacheSubmitActivity.getCache().size());
        JsonObject record = server.array("rectifyRecords").get(2).getAsJsonObject();
        // The submitted record is at index 2, after the two seeded ones, with the checkbox choices
        // made offline: standard yes becomes 1 and red-line no becomes 0.
        assertEquals("h1 c1111 1 0", record.get("houseId").getAsString() + " " + record.get("threeClassifyId").getAsString() + " "
                + record.get("isCheck").getAsString() + " " + record.get("isRedLine").getAsString());
    }
}
