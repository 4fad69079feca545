/*
 * Tests of the rectify record detail screen, run as the rectify user. A pending record (r1) and a
 * finished record (r2) are loaded, and each field, list and section visibility is checked. A
 * further test checks that the action menu starts a new inspection of the same item and house.
 */
package com.qualelin.server.kinclient.rectify;

import android.content.Intent;
import android.view.View;

import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.fragment.RectifyFragmentTest;
import com.qualelin.server.kinclient.repair.house.data.BuildInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RectifyDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.home("rectify");
    }

    private static RectifyDetailActivity detail(String id) throws InterruptedException {
        RectifyDetailActivity detail = Robolectric.buildActivity(RectifyDetailActivity.class,
                new Intent().putExtra("key_rectify_id", id)).setup().get();
        // The detail loads asynchronously; the container becoming visible marks the data as shown.
        TestSupport.idleUntil(() -> detail.mUiContainer.getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Visibility is encoded as a string of 1 for visible and 0 otherwise, in argument order. For
     * example, visible, visible, hidden gives "110".
     */
    private static String shown(View... views) {
        StringBuilder shown = new StringBuilder();
        for (View view : views) {
            shown.append(view.getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return shown.toString();
    }

    @Test
    public void detailShowsEveryFieldAndSection() throws Exception {
        RectifyDetailActivity pending = detail("r1");
        // All of r1's labels are joined into one string. The address combines block, building,
        // unit, floor and house, and the type is the path without its last level.
        assertEquals("ZG202405011 压力不足 消防安全/消防设施/灭火器 2024-05-01 09:30 李工 阳光花园 是 待整改 一区1栋1单元1层101 陈主管",
                pending.tv_code.getText() + " " + pending.tv_name.getText() + " " + pending.tv_type.getText() + " "
                        + pending.tv_time.getText() + " " + pending.tv_person.getText() + " " + pending.tv_project.getText() + " "
                        + pending.tv_red_line.getText() + " " + pending.tv_status.getText() + " " + pending.tv_addr.getText() + " "
                        + pending.tv_responsible.getText());
        assertEquals("灭火器压力不足", RectifyFragmentTest.row(pending.recyclerContent, 0).getText().toString());
        // photos (one), point drawing, attachment, no result, the rectify button
        assertEquals("11011001", shown(pending.vPic, pending.ivPics[0], pending.ivPics[1], pending.v_img, pending.v_attachment,
                pending.v_result, pending.v_result_pic, pending.btn_submit));
        // An attachment row shows the file name and its time on two lines.
        assertEquals("整改通知.pdf\n2024-05-01 10:00", RectifyFragmentTest.row(pending.recyclerAttachment, 0).getText().toString());

        RectifyDetailActivity done = detail("r2");
        // A finished record also shows who did the work and when.
        assertEquals("已整改 李工 2024-05-03 11:00", done.tv_status.getText() + " " + done.tv_executor.getText() + " "
                + done.tv_execute_time.getText());
        assertEquals("已更换灭火器", RectifyFragmentTest.row(done.recyclerResult, 0).getText().toString());
        // For r2 the string reads: no photos, no drawing and no attachment, then the result
        // section, its picture section and first picture shown, and no rectify button.
        assertEquals("0001110", shown(done.vPic, done.v_img, done.v_attachment, done.v_result, done.v_result_pic,
                done.iv_result_pics[0], done.btn_submit));
    }

    @Test
    public void menuStartsANewInspectionOfTheItem() throws Exception {
        RectifyDetailActivity detail = detail("r1");
        TestSupport.click(detail.tvActionMenu);
        InspectActivity inspect = TestSupport.next(detail, InspectActivity.class);
        // The new inspection receives the record's leaf classification and house h1, and shows the
        // full path and address.
        assertEquals("c1111", inspect.getIntent().getStringExtra("key_classify_three"));
        assertEquals("h1", ((BuildInfo.HouseInfo) inspect.getIntent().getSerializableExtra("key_house_info")).getHouseId());
        assertEquals("消防安全/消防设施/灭火器/压力不足 一区1栋1单元1层101", inspect.tv_name.getText() + " " + inspect.tv_addr.getText());
    }
}
