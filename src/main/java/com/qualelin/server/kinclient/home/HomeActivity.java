/*
 * The home screen: a ViewPager whose pages come from HomeFragmentPagerAdapter, with a tab
 * indicator tied to it. refreshContainer rebuilds the pages and tabs in place. A successful return
 * from the settings screen replaces this screen with the login screen.
 */
package com.qualelin.server.kinclient.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.base.BaseNormalActivity;
import com.qualelin.server.kinclient.home.adapter.HomeFragmentPagerAdapter;
import com.qualelin.server.kinclient.login.LoginActivity;
import com.qualelin.server.kinclient.utils.IntentUtil;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.viewpager.ScrollableViewPager;
import com.juize.tools.views.viewpager.indicator.TabPageIndicator;

/**
 * The home screen: one tab per page that HomeFragmentPagerAdapter gives the user's roles.
 */
public class HomeActivity extends BaseNormalActivity {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUiContainer;
    @BindView(R.id.viewpager_home)
    ScrollableViewPager viewPager;
    @BindView(R.id.indicator_home)
    TabPageIndicator pageIndicator;
    @BindView(R.id.id_red_point)
    View vRedPoint;

    private HomeFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        mAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager());
        // The list is filled before the adapter is set, so the pager starts with all its pages.
        mAdapter.setList();
        viewPager.setAdapter(mAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * Rebuilds the tabs after the role or the project changed.
     */
    public void refreshContainer() {
        // The refresh flag is set before setList, and the indicator is told afterwards so its tabs
        // match the new list.
        mAdapter.setRefresh(true);
        mAdapter.setList();
        pageIndicator.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // First, so that the results of the fragments' requests reach them.
        super.onActivityResult(requestCode, resultCode, data);
        // 115: SettingActivity logged out
        if (requestCode == IntentUtil.REQUEST_SETTING && resultCode == RESULT_OK) {
            // finish removes this screen, so pressing back on the login screen does not return to
            // the logged-out home.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
