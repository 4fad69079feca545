/*
 * Checks that the home screen builds its bottom tab strip from the cached user role, running under
 * Robolectric against the stub server. The helper tabs walks every indicator child. For each one
 * it taps the tab, idles the main looper so the pager follows, and collects the fragment class and
 * the icon resource id. Each test compares that flat list with an expected one. One test covers
 * three roles. Two others change the cached identity to "1" after the screen exists, then check
 * that recreating the activity or calling refreshContainer yields the rectify tab set.
 */
package com.qualelin.server.kinclient.home;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.TestSupport;
import com.qualelin.server.kinclient.home.fragment.HomeFragment;
import com.qualelin.server.kinclient.home.fragment.InspectFragment;
import com.qualelin.server.kinclient.home.fragment.MineFragment;
import com.qualelin.server.kinclient.home.fragment.RectifyFragment;
import com.qualelin.server.kinclient.home.fragment.RepairFragment;
import com.qualelin.server.kinclient.home.fragment.StewardFragment;
import com.qualelin.server.kinclient.home.fragment.WorksheetFragment;
import com.qualelin.server.kinclient.utils.UserCacheUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's tabs: one per page the user's role gives, each with its icon.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one works against the stub server that TestSupport sets
        // up.
        TestSupport.server();
    }

    /** The page of each tab, tapping the tab to show it, and the tab's icon. */
    private static List<Object> tabs(HomeActivity home) throws InterruptedException {
        // Flat list of pairs: entry 2i is the fragment class of tab i and entry 2i+1 is the
        // drawable its icon came from, so a three-tab screen yields six entries.
        List<Object> tabs = new ArrayList<>();
        for (int i = 0; i < home.pageIndicator.getChildCount(); i++) {
            home.pageIndicator.getChildAt(i).performClick();
            // The click only posts the page change; idling the main looper lets the pager and the
            // selection state settle before they are read.
            ShadowLooper.idleMainLooper();
            // Each tap must both move the pager to the same index and mark that indicator child
            // selected, so a strip whose order differs from the page order fails here.
            assertEquals(i, home.viewPager.getCurrentItem());
            assertTrue(home.pageIndicator.getChildAt(i).isSelected());
            // The class is stored rather than the instance, so lists taken from different
            // activities compare equal.
            tabs.add(TestSupport.tab(home, i, Fragment.class).getClass());
            // Indicator children are expected to be ImageViews; getCreatedFromResId reports which
            // selector drawable was inflated, which is how each icon is identified.
            tabs.add(shadowOf(((ImageView) home.pageIndicator.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        return tabs;
    }

    @Test
    public void tabsFollowTheRole() throws Exception {
        assertEquals(Arrays.asList(HomeFragment.class, R.drawable.selector_tab_home, WorksheetFragment.class, R.drawable.selector_tab_workorder,
                RepairFragment.class, R.drawable.selector_tab_repair, MineFragment.class, R.drawable.selector_tab_mine),
                tabs(TestSupport.home("service")));
        // The keeper role adds the Steward page between Worksheet and Repair, making five tabs.
        assertEquals(Arrays.asList(HomeFragment.class, R.drawable.selector_tab_home, WorksheetFragment.class, R.drawable.selector_tab_workorder,
                StewardFragment.class, R.drawable.selector_tab_steward, RepairFragment.class, R.drawable.selector_tab_repair,
                MineFragment.class, R.drawable.selector_tab_mine),
                tabs(TestSupport.home("keeper")));
        // The rectify role reuses the home and work-order icons for its first two pages, so only
        // the fragment classes tell them apart from the service tabs.
        assertEquals(Arrays.asList(RectifyFragment.class, R.drawable.selector_tab_home, InspectFragment.class, R.drawable.selector_tab_workorder,
                MineFragment.class, R.drawable.selector_tab_mine),
                tabs(TestSupport.home("rectify")));
    }

    /** A screen rebuilt (as on rotation) after the cached identity changed keeps no page at a shifted tab. */
    @Test
    public void aRebuiltScreenFollowsTheNewRole() throws Exception {
        // Used here only to cache the service role; the returned screen is not kept.
        TestSupport.home("service");
        // setup drives the new activity through create, start and resume, so its service tabs
        // exist before the identity changes.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The identity changes only after setup, so the rectify tabs expected below can come only
        // from the rebuild done by recreate.
        UserCacheUtil.putUserIdentity("1");
        assertEquals(Arrays.asList(RectifyFragment.class, R.drawable.selector_tab_home, InspectFragment.class, R.drawable.selector_tab_workorder,
                MineFragment.class, R.drawable.selector_tab_mine), tabs(controller.recreate().get()));
    }

    @Test
    public void refreshContainerRebuildsTheTabs() throws Exception {
        // The activity stays alive; only refreshContainer is asked to rebuild its tabs.
        HomeActivity home = TestSupport.home("service");
        UserCacheUtil.putUserIdentity("1");
        home.refreshContainer();
        // Lets any posted fragment work run before tabs reads the strip.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(RectifyFragment.class, R.drawable.selector_tab_home, InspectFragment.class, R.drawable.selector_tab_workorder,
                MineFragment.class, R.drawable.selector_tab_mine), tabs(home));
    }
}
