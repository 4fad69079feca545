/*
 * Drives the work order management screen: a title bar, five status tabs and a swipe pager whose
 * pages the adapter builds from a list of status codes. onCreateView inflates the layout, binds
 * the views, builds the code list and adapter, then selects the in-hand tab. That order matters,
 * because the tab handlers need mList and the adapter in place. Each tab handler marks its own tab
 * selected, clears the other four, and moves the pager to the index of that tab's code. A title
 * bar menu, shown only for business users, opens the after-sales activity.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.auth.AuthHelper;
import com.qualelin.server.kinclient.base.BaseFragment;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.qualelin.server.kinclient.workorder.WorkOrderAftermarketActivity;
import com.qualelin.server.kinclient.workorder.adapter.WorkorderFragmentPagerAdapter;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.utils.ResubmitUtil;
import com.juize.tools.utils.VisibleUtil;
import com.juize.tools.views.viewpager.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 工单管理
 */
public class WorksheetFragment extends BaseFragment {

    /**
     * Used only by the visibility log in onViewVisible.
     */
    private final String TAG = getClass().getSimpleName();
    private Unbinder mUnbinder;
    @BindView(R.id.img_action_bar_back)
    ImageView ivActionBack;
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionTitle;
    @BindView(R.id.tv_action_bar_menu)
    TextView tvActionMenu;
    @BindView(R.id.tv_all)
    TextView tabAll;
    @BindView(R.id.tv_inhand)
    TextView tabInhand;
    @BindView(R.id.tv_completed)
    TextView tabCompleted;
    @BindView(R.id.tv_paused)
    TextView tabPaused;
    @BindView(R.id.tv_cancel)
    TextView tabCancel;
    @BindView(R.id.id_paused)
    View vPaused;
    @BindView(R.id.viewpager)
    ScrollableViewPager mViewPager;
    private WorkorderFragmentPagerAdapter mAdapter;
    /**
     * Status codes in page order; a code's index here is the pager position of its tab, and the
     * same list is handed to the adapter.
     */
    private List<String> mList;

    /**
     * Never changed in this class, so the adapter always receives the empty string.
     */
    private String woType = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_worksheet, container, false);
        mUnbinder = ButterKnife.bind(this, mContentView);
        initView();
        initData();
        // Runs after initView so mList and the adapter exist; the screen opens on code "03", which
        // sits at page 1.
        inhand();
        return mContentView;
    }

    private void initData() {

    }

    @OnClick(R.id.tv_action_bar_menu)
    public void aftermarket() {
        // Drops the tap when ResubmitUtil reports a repeat click, so a quick double tap starts the
        // activity once.
        if (ResubmitUtil.isRepeatClick()) {
            return;
        }
        startActivity(new Intent(getContext(), WorkOrderAftermarketActivity.class));
    }

    @OnClick(R.id.tv_all)
    public void all() {
        // Every handler writes all five flags, so no earlier selection lingers whichever tab was
        // active before.
        tabAll.setSelected(true);
        tabInhand.setSelected(false);
        tabCompleted.setSelected(false);
        tabPaused.setSelected(false);
        tabCancel.setSelected(false);
        // "99" is at index 0; the false argument makes the jump with no scroll animation.
        mViewPager.setCurrentItem(getStatusPosition("99"), false);
    }

    @OnClick(R.id.tv_inhand)
    public void inhand() {
        tabAll.setSelected(false);
        tabInhand.setSelected(true);
        tabCompleted.setSelected(false);
        tabPaused.setSelected(false);
        tabCancel.setSelected(false);
        mViewPager.setCurrentItem(getStatusPosition("03"), false);
    }

    @OnClick(R.id.tv_completed)
    public void completed() {
        tabAll.setSelected(false);
        tabInhand.setSelected(false);
        tabCompleted.setSelected(true);
        tabPaused.setSelected(false);
        tabCancel.setSelected(false);
        mViewPager.setCurrentItem(getStatusPosition("05"), false);
    }

    @OnClick(R.id.tv_paused)
    public void paused() {
        tabAll.setSelected(false);
        tabInhand.setSelected(false);
        tabCompleted.setSelected(false);
        tabPaused.setSelected(true);
        tabCancel.setSelected(false);
        // "19" sits at index 3, so this goes to the fourth page, whose tab initView relabels.
        mViewPager.setCurrentItem(getStatusPosition("19"), false);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        tabAll.setSelected(false);
        tabInhand.setSelected(false);
        tabCompleted.setSelected(false);
        tabPaused.setSelected(false);
        tabCancel.setSelected(true);
        mViewPager.setCurrentItem(getStatusPosition("20"), false);
    }

    private void initView() {
        VisibleUtil.gone(ivActionBack);
        tvActionTitle.setText("工单管理");
        tvActionMenu.setText("售后退款");
        // Putting the literal first keeps a null flag from throwing; any value other than "1"
        // hides the menu.
        if ("1".equals(CacheUtil.getUserInfo().getIsBusiness())) {
            VisibleUtil.visible(tvActionMenu);
        } else {
            VisibleUtil.gone(tvActionMenu);
        }
        mList = new ArrayList<>();
        // The order of these adds fixes the page order that the tab handlers look up.
        mList.add("99");
        mList.add("03");
        mList.add("05");
        mList.add("19");
        mList.add("20");
        VisibleUtil.visible(vPaused);
        tabPaused.setText("质检中");
        tabCancel.setText("已关闭");
        mAdapter = new WorkorderFragmentPagerAdapter(getChildFragmentManager(), woType, mList, 3);
        // Keeps one page on each side of the current one alive; pages further away may be released
        // by the adapter.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 工单状态在ViewPager的索引位置
     */
    private int getStatusPosition(String type) {
        // A null list or empty code skips the search. Any miss falls back to 0, the all tab: "05"
        // returns 2, while an unknown "42" returns 0.
        if (mList != null && !TextUtils.isEmpty(type)) {
            for (int index = 0; index < mList.size(); index++) {
                if (type.equals(mList.get(index))) {
                    return index;
                }
            }
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the AuthHelper singleton after the superclass has handled it.
        AuthHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where the view was never bound, so mUnbinder is still null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected void onViewVisible(boolean isVisible) {
        LogUtil.e(TAG, "onViewVisible: " + isVisible);
    }
}
