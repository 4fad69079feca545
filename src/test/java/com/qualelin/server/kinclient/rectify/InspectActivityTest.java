/*
 * Tests of the inspection entry screen, run as the rectify user. The first test fills every field:
 * address, responsible person, the two checkbox pairs, a content item, photos and the marked point
 * drawing. It then checks the record the stub server stores. The second test checks the action
 * menu: it opens the last record of the chosen house, or shows a toast when the house has none.
 * The public entry helper is also used by other rectify tests.
 */
package com.qualelin.server.kinclient.rectify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.repair.IncidentAddrActivity;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;
import com.qualelin.server.kinclient.utils.CacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.qualelin.server.kinclient.TestSupport.back;
import static com.qualelin.server.kinclient.TestSupport.click;
import static com.qualelin.server.kinclient.TestSupport.next;
import static com.qualelin.server.kinclient.TestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InspectActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // setUp logs in as the rectify user before any screen is built, so every screen runs under
        // that role.
        server = TestSupport.server();
        TestSupport.home("rectify");
    }

    /** The entry for 灭火器/压力不足, as the inspect tab opens it. */
    public static InspectActivity entry() {
        // The extras are those the inspect tab sends for one leaf of the classification tree.
        // key_classify_three ("c1111") is what the submitted record carries as threeClassifyId.
        return Robolectric.buildActivity(InspectActivity.class, new Intent().putExtra("key_classify_id", "c1")
                .putExtra("key_classify_one", "c11").putExtra("key_classify_two", "c111").putExtra("key_classify_three", "c1111")
                .putExtra("key_classify_info", "消防安全/消防设施/灭火器/压力不足")).setup().get();
    }

    /** The house the address pickers return. */
    public static BuildInfo.HouseInfo house(String id, String name) {
        // The pickers return a HouseInfo, so tests build one with only the id and name set and
        // pass it as a picker result.
        BuildInfo.HouseInfo house = new BuildInfo.HouseInfo();
        house.setHouseId(id);
        house.setHouseName(name);
        return house;
    }

    /** Takes a photo in the free slot: the sheet's 拍照, then the camera's picture; waits for its upload. */
    private static void photo(InspectActivity entry, int slot) throws InterruptedException {
        // Tapping a slot opens a sheet; item 1 is 拍照. The camera result carries the bitmap in the
        // "data" extra.
        click(entry.ivPhotos[slot]);
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        TestSupport.choose(entry, TestSupport.sheetItem(ShadowDialog.getLatestDialog(), 1), new Intent().putExtra("data", picture));
        // The slot is checked by reference against the same Bitmap object, so the wait ends only
        // when the screen has shown the picture it was handed.
        TestSupport.idleUntil(() -> ((BitmapDrawable) entry.ivPhotos[slot].getDrawable()).getBitmap() == picture);
    }

    @Test
    public void entrySendsEveryChoice() throws Exception {
        InspectActivity entry = entry();
        click(entry.findViewById(R.id.btn_submit));
        assertEquals("请选择巡查地址", ShadowToast.getTextOfLatestToast());

        // choose clicks the row, answers the activity it launched with the given result, and
        // returns the launching intent, so the test can check that the address row opens
        // IncidentAddrActivity.
        Intent addr = TestSupport.choose(entry, entry.findViewById(R.id.id_addr), new Intent().putExtra("key_house_info", house("h1", "101")));
        assertEquals(IncidentAddrActivity.class.getName(), addr.getComponent().getClassName());
        click(entry.findViewById(R.id.id_responsible));
        ResponsibleListActivity responsible = next(entry, ResponsibleListActivity.class);
        pick(responsible, R.id.list_area, 1, 0);
        back(entry, responsible);
        // Clicking yes and then no on the standard pair leaves only no checked. The assertion
        // below expects the pattern "false true true false" for the four boxes.
        click(entry.cb_standard_yes);
        click(entry.cb_standard_no);
        click(entry.cb_red_line_yes);
        assertEquals("101 陈主管 false true true false", entry.tv_addr.getText() + " " + entry.tv_responsible.getText() + " "
                + entry.cb_standard_yes.isChecked() + " " + entry.cb_standard_no.isChecked() + " "
                + entry.cb_red_line_yes.isChecked() + " " + entry.cb_red_line_no.isChecked());
        ((EditText) entry.findViewById(R.id.et_content)).setText("消防通道堵塞");
        // Each add appends the typed content as one item, giving a single-item list here.
        click(entry.findViewById(R.id.btn_add));
        assertEquals(1, entry.recyclerView.getAdapter().getItemCount());

        photo(entry, 0);
        photo(entry, 1);
        // Two photos are taken and one is removed. The assertion expects the third slot to stay
        // hidden.
        assertTrue(entry.delPhotos(entry.ivPhotos[0]));
        assertEquals(View.GONE, entry.ivPhotos[2].getVisibility());

        click(entry.findViewById(R.id.id_graph));
        InspectImgEditActivity edit = next(entry, InspectImgEditActivity.class);
        // The edit screen gets the uploaded plan as a URL under the server's /files/.
        assertTrue(edit.getIntent().getStringExtra("key_inspect_img").startsWith(server.url() + "/files/"));
        // The marked picture is put in CacheUtil before the result is delivered, because RESULT_OK
        // carries no data. The edit test shows the screen saving its output there.
        CacheUtil.setTmpBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(entry).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        TestSupport.idleUntil(() -> entry.tv_graph.getText().toString().equals("已标记"));

        click(entry.findViewById(R.id.btn_submit));
        // A successful submit finishes the screen with RESULT_OK.
        TestSupport.idleUntil(entry::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        // The stub server seeds two records, so the new one is at index 2.
        JsonObject record = server.array("rectifyRecords").get(2).getAsJsonObject();
        // Expected values: isCheck 0 because the standard "no" box is checked, isRedLine 1,
        // rectifyStatus 0, one content item, and one image left after the deletion.
        assertEquals("c1111 h1 m1 0 1 0 [{\"content\":\"消防通道堵塞\"}] 1", record.get("threeClassifyId").getAsString() + " "
                + record.get("houseId").getAsString() + " " + record.get("responsibleId").getAsString() + " "
                + record.get("isCheck").getAsString() + " " + record.get("isRedLine").getAsString() + " "
                + record.get("rectifyStatus").getAsString() + " " + record.get("contentVo") + " " + record.getAsJsonArray("imgList").size());
        assertTrue(record.get("pointImg").getAsString().startsWith(server.url()));
    }

    @Test
    public void recordMenuOpensTheLastRecordOrTellsThereIsNone() throws Exception {
        InspectActivity entry = entry();
        // House ph1 has no record, so the menu only shows a toast. House h1 has record r1, so the
        // menu opens its detail screen.
        TestSupport.choose(entry, entry.findViewById(R.id.id_addr), new Intent().putExtra("key_house_info", house("ph1", "大堂")));
        click(entry.tvActionMenu);
        TestSupport.idleUntil(() -> "暂无巡查记录".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.choose(entry, entry.findViewById(R.id.id_addr), new Intent().putExtra("key_house_info", house("h1", "101")));
        click(entry.tvActionMenu);
        RectifyDetailActivity detail = next(entry, RectifyDetailActivity.class);
        assertEquals("r1", detail.getIntent().getStringExtra("key_rectify_id"));
    }
}
