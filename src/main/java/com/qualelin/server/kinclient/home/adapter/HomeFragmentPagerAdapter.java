/*
 * Supplies the home screen's pager with one fragment per tab, where the set of tabs comes from the
 * cached user's identity and flags. setList rebuilds the list of type codes (0 to 6) and notifies
 * the pager, and because every page reports POSITION_NONE, each page is then instantiated again.
 * Tag ids, icons and refresh flags all key off a page's type code, not its position. A per-type
 * flag in isRefresh makes instantiateItem swap in a fresh fragment once.
 */
package com.qualelin.server.kinclient.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.gzzt.service.R;
import com.qualelin.server.kinclient.home.fragment.HomeFragment;
import com.qualelin.server.kinclient.home.fragment.InspectFragment;
import com.qualelin.server.kinclient.home.fragment.MineFragment;
import com.qualelin.server.kinclient.home.fragment.RectifyFragment;
import com.qualelin.server.kinclient.home.fragment.RepairFragment;
import com.qualelin.server.kinclient.home.fragment.StewardFragment;
import com.qualelin.server.kinclient.home.fragment.WorksheetFragment;
import com.qualelin.server.kinclient.utils.CacheUtil;
import com.juize.tools.utils.LogUtil;
import com.juize.tools.views.viewpager.indicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    /**
     * Kept for the transaction in instantiateItem that swaps out a page's fragment.
     */
    private FragmentManager fm;

    //fragment位置
    private final int FRAGMENT_HOME = 0;
    private final int FRAGMENT_WORKORDER = 1;
    private final int FRAGMENT_STEWARD = 2;
    private final int FRAGMENT_REPAIR = 3;
    private final int FRAGMENT_MINE = 4;
    private final int FRAGMENT_RECTIFY = 5;
    private final int FRAGMENT_INSPECT = 6;


    /**
     * Holds one flag per type code, indexed by the code itself; only the steward entry starts
     * true, so that page is replaced the first time it is instantiated.
     */
    private boolean[] isRefresh;

    public HomeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        //是否需要刷新
        isRefresh = new boolean[]{false, false, true, false, false, false, false};
    }

    private List<Integer> mList;

    /**
     * Must be called before the pager shows anything, since mList is null until then and getCount
     * reports zero; it re-reads the user cache on each call, so calling it again rebuilds the tabs
     * from current data.
     */
    public void setList(){
        mList = getList();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Without a list there are no pages and null is returned; an unknown type code below also
        // yields null.
        if(mList == null) return null;
        LogUtil.e("HomeFragmentPagerAdapter", "getItem..."+position +", "+mList.get(position));
        // Position maps to a type code first: with list [5, 6, 4], position 1 yields code 6 and an
        // InspectFragment.
        if (mList.get(position) == FRAGMENT_HOME) {//首页

            return new HomeFragment();
        } else if (mList.get(position) == FRAGMENT_WORKORDER) {// 工单

            return new WorksheetFragment();
        } else if (mList.get(position) == FRAGMENT_STEWARD) {// 管家

            return new StewardFragment();
        } else if (mList.get(position) == FRAGMENT_REPAIR) {// 维修
            return new RepairFragment();
        } else if (mList.get(position) == FRAGMENT_MINE) {// 我的
            return new MineFragment();
        } else if(mList.get(position) == FRAGMENT_RECTIFY){//隐患整改
            return new RectifyFragment();
        } else if(mList.get(position) == FRAGMENT_INSPECT){//团队巡检
            return new InspectFragment();
        }
        return null;
    }

    /**
     * The base class tags each page's fragment with this id, so a tag names the fragment's type
     * code and not its position.
     */
    @Override
    public long getItemId(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        LogUtil.e("HomeFragmentPagerAdapter", "getItemPosition..."+object);
        // Reporting every page as gone makes the pager destroy and re-instantiate all pages on
        // each notifyDataSetChanged, which is what lets setList change the tabs and lets refresh
        // flags take effect.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.e("HomeFragmentPagerAdapter", "instantiateItem..."+position +", "+getRefresh(position));
        // The base class reuses a fragment already in the manager under this page's tag, built
        // from the container id and getItemId, or else creates one through getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        LogUtil.e("HomeFragmentPagerAdapter", "instantiateItem..."+fragment +", "+fragment.getTag());
        if (getRefresh(position)) {
            String fragmentTag = fragment.getTag();
            // When the type is flagged, the found fragment is removed and a new instance is added
            // under the same tag, so later lookups by that tag find the new one.
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            fragment = getItem(position);
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            // Allows the commit even after state is saved, accepting that the change may be lost
            // if the activity is later restored.
            ft.commitAllowingStateLoss();
            // Clears the flag so the swap happens only once per request.
            setRefresh(position, false);
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // Zero pages until setList has run.
        if(mList == null) return 0;
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    //主页
    private final int[] ICONS = new int[]{
            R.drawable.selector_tab_home,//首页
            R.drawable.selector_tab_workorder,//工单
            R.drawable.selector_tab_steward,//管家
            R.drawable.selector_tab_repair,//维修
            R.drawable.selector_tab_mine//我的
    };
    /**
     * Codes 5 and 6 have no icons of their own and reuse those of codes 0 and 1; an unknown code
     * or a missing list gives 0.
     */
    @Override
    public int getIconResId(int index) {
        if(mList == null) return 0;
        if (mList.get(index) == FRAGMENT_HOME) {//首页
            return ICONS[0];
        } else if (mList.get(index) == FRAGMENT_WORKORDER) {// 工单
            return ICONS[1];
        } else if (mList.get(index) == FRAGMENT_STEWARD) {// 管家
            return ICONS[2];
        } else if (mList.get(index) == FRAGMENT_REPAIR) {// 维修
            return ICONS[3];
        } else if (mList.get(index) == FRAGMENT_MINE) {// 我的
            return ICONS[4];
        }else if(mList.get(index) == FRAGMENT_RECTIFY) {// 隐患整改
            return ICONS[0];
        }else if(mList.get(index) == FRAGMENT_INSPECT) {// 团队巡检
            return ICONS[1];
        }
        return 0;
    }

    @Override
    public String[] getIconPath(int index) {
        return null;
    }


    /**
     * Sets the flag for all seven type codes at once, whether or not they are in the list; each
     * takes effect when its page is next instantiated, for example after setList.
     */
    public void setRefresh(boolean needRefresh) {
        isRefresh[FRAGMENT_HOME] = needRefresh;
        isRefresh[FRAGMENT_WORKORDER] = needRefresh;
        isRefresh[FRAGMENT_STEWARD] = needRefresh;
        isRefresh[FRAGMENT_REPAIR] = needRefresh;
        isRefresh[FRAGMENT_MINE] = needRefresh;
        isRefresh[FRAGMENT_RECTIFY] = needRefresh;
        isRefresh[FRAGMENT_INSPECT] = needRefresh;
    }

    /**
     * Looks up the flag by the page's type code, not its position: with list [5, 6, 4], position 0
     * reads isRefresh[5].
     */
    private boolean getRefresh(int position) {
        if(mList == null) return false;
        if (mList.get(position) == FRAGMENT_HOME) {//首页
            return isRefresh[FRAGMENT_HOME];
        } else if (mList.get(position) == FRAGMENT_WORKORDER) {// 工单
            return isRefresh[FRAGMENT_WORKORDER];
        } else if (mList.get(position) == FRAGMENT_STEWARD) {// 管家
            return isRefresh[FRAGMENT_STEWARD];
        } else if (mList.get(position) == FRAGMENT_REPAIR) {// 维修
            return isRefresh[FRAGMENT_REPAIR];
        } else if (mList.get(position) == FRAGMENT_MINE) {// 我的
            return isRefresh[FRAGMENT_MINE];
        }else if(mList.get(position) == FRAGMENT_RECTIFY) {// 隐患整改
            return isRefresh[FRAGMENT_RECTIFY];
        }else if(mList.get(position) == FRAGMENT_INSPECT) {// 团队巡检
            return isRefresh[FRAGMENT_INSPECT];
        }
        return false;
    }
    /**
     * Uses the same position-to-code mapping as getRefresh and does nothing before setList.
     */
    private void setRefresh(int position,boolean isRe) {
        if(mList == null) return;
        if (mList.get(position) == FRAGMENT_HOME) {//首页
            isRefresh[FRAGMENT_HOME] = isRe;
        } else if (mList.get(position) == FRAGMENT_WORKORDER) {// 工单
            isRefresh[FRAGMENT_WORKORDER] = isRe;
        } else if (mList.get(position) == FRAGMENT_STEWARD) {// 管家
            isRefresh[FRAGMENT_STEWARD] = isRe;
        } else if (mList.get(position) == FRAGMENT_REPAIR) {// 维修
            isRefresh[FRAGMENT_REPAIR] = isRe;
        } else if (mList.get(position) == FRAGMENT_MINE) {// 我的
            isRefresh[FRAGMENT_MINE] = isRe;
        }else if(mList.get(position) == FRAGMENT_RECTIFY) {// 隐患整改
            isRefresh[FRAGMENT_RECTIFY] = isRe;
        }else if(mList.get(position) == FRAGMENT_INSPECT) {// 团队巡检
            isRefresh[FRAGMENT_INSPECT] = isRe;
        }
    }

    /**
     * Builds the tab codes in display order: identity "1" gives [5, 6, 4]; otherwise a customer
     * who is not a housekeeper gives [0, 1, 3, 4]; with no cached user info the list is just [4].
     */
    private List<Integer> getList(){
        List<Integer> ret = new ArrayList<>();
        //tab由用户身份和后台开通的权限决定，"我的"始终显示
        if(CacheUtil.getUserInfo() != null) {//用户信息
            // Identity "1" takes only the rectify and inspect tabs and skips every flag check
            // below.
            if("1".equals(CacheUtil.getUserInfo().getUserIdentity())){
                ret.add(FRAGMENT_RECTIFY);//隐患整改
                ret.add(FRAGMENT_INSPECT);//团队巡检
            }else {
                if ("1".equals(CacheUtil.getUserInfo().getIsCustomer()) || "1".equals(CacheUtil.getUserInfo().getIsService()) ||//用户有客户、客服、商家、监管的一种，就添加首页tab
                        "1".equals(CacheUtil.getUserInfo().getIsBusiness()) || "1".equals(CacheUtil.getUserInfo().getIsSupervision())) {
                    ret.add(FRAGMENT_HOME);
                }
                if ("1".equals(CacheUtil.getUserInfo().getIsCustomer()) || "1".equals(CacheUtil.getUserInfo().getIsService()) || //客户、客服、商家、监管添加工单
                        "1".equals(CacheUtil.getUserInfo().getIsBusiness()) || "1".equals(CacheUtil.getUserInfo().getIsSupervision())) {
                    ret.add(FRAGMENT_WORKORDER);//工单
                }
                // Roles are cached separately and may be null, in which case neither this tab nor
                // the housekeeper path to the repair tab applies.
                if (CacheUtil.getUserRoles() != null && "1".equals(CacheUtil.getUserRoles().getIsHousekeeper())) {//管家
                    ret.add(FRAGMENT_STEWARD);//我的管家
                }
                if ("1".equals(CacheUtil.getUserInfo().getIsCustomer()) ||//客户、客服、管家 添加维修
                        "1".equals(CacheUtil.getUserInfo().getIsService()) ||
                        (CacheUtil.getUserRoles() != null && "1".equals(CacheUtil.getUserRoles().getIsHousekeeper()))) {
                    ret.add(FRAGMENT_REPAIR);//维修
                }
            }
        }

        // Added in every case, so the list is never empty.
        ret.add(FRAGMENT_MINE);//我的
        return ret;
    }

    /**
     * Returns the steward tab's position in the current list, or -1 if it is absent or setList has
     * not run.
     */
    public int getStewardIndex(){
        if (mList != null && mList.size() > 0){
            for (int i = 0; i < mList.size(); i++) {
                // The Integer element is unboxed for the comparison with the int code.
                if (mList.get(i) == FRAGMENT_STEWARD){
                    return i;
                }
            }
        }
        return -1;
    }
}
