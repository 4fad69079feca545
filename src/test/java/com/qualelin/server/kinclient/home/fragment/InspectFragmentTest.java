/*
 * Walks the inspection classification tree on the second tab of a rectify-role home screen, down
 * from the top category to a leaf, then checks the extras of the activity the leaf opens. rows
 * binds every row through RectifyFragmentTest.row and joins their texts with spaces, so one string
 * describes the current level.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.content.Intent;
import android.view.View;

import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.HomeActivity;
import com.qualelin.server.kinclient.rectify.InspectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InspectFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    private static String rows(InspectFragment tab) {
        StringBuilder rows = new StringBuilder();
        // Rows are bound one at a time through the adapter, so rows outside the visible area are
        // counted too.
        for (int i = 0; i < tab.recyclerView.getAdapter().getItemCount(); i++) {
            rows.append(RectifyFragmentTest.row(tab.recyclerView, i).getText()).append(' ');
        }
        // trim drops the trailing space; an empty level gives an empty string.
        return rows.toString().trim();
    }

    @Test
    public void treeDrillsDownToTheEntry() throws Exception {
        HomeActivity home = TestSupport.home("rectify");
        InspectFragment inspect = TestSupport.tab(home, 1, InspectFragment.class);
        // The container turning visible signals that the first level has loaded.
        TestSupport.idleUntil(() -> inspect.mUiContainer.getVisibility() == View.VISIBLE);
        assertEquals("消防安全", rows(inspect));
        // Each tap goes one level down: two taps from 消防安全 reach the level that lists 灭火器.
        RectifyFragmentTest.row(inspect.recyclerView, 0).performClick();
        RectifyFragmentTest.row(inspect.recyclerView, 0).performClick();
        assertEquals("灭火器", rows(inspect));
        // Back goes up one level, and the title then lists the path above the current rows.
        TestSupport.click(inspect.ivActionBack);
        assertEquals("团队巡检 / 消防安全", inspect.tvActionTitle.getText().toString());
        RectifyFragmentTest.row(inspect.recyclerView, 0).performClick();
        RectifyFragmentTest.row(inspect.recyclerView, 0).performClick();
        assertEquals("压力不足 过期", rows(inspect));
        // Row 1 is the second leaf, 过期; the intent it starts carries one id per level plus the
        // whole path joined by slashes.
        TestSupport.click(RectifyFragmentTest.row(inspect.recyclerView, 1));
        Intent entry = TestSupport.started(home);
        assertEquals(InspectActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("c1 c11 c111 c1112 消防安全/消防设施/灭火器/过期", entry.getStringExtra("key_classify_id") + " "
                + entry.getStringExtra("key_classify_one") + " " + entry.getStringExtra("key_classify_two") + " "
                + entry.getStringExtra("key_classify_three") + " " + entry.getStringExtra("key_classify_info"));
    }
}
