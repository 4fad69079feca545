/*
 * Binds the home screen's five view fields to views found by id, and clears them again on unbind.
 * The two-argument constructor does the lookups, and unbind must run at most once per instance,
 * because a second call throws.
 */
package com.qualelin.server.kinclient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.loadstate.LoadStateView;
import com.juize.tools.views.viewpager.ScrollableViewPager;
import com.juize.tools.views.viewpager.indicator.TabPageIndicator;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The activity's decor view is the lookup root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, naming the quoted field in the message; the AsType
    // variant also checks the view's class.
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_home, "field 'viewPager'", ScrollableViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_home, "field 'pageIndicator'", TabPageIndicator.class);
    target.vRedPoint = Utils.findRequiredView(source, R.id.id_red_point, "field 'vRedPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above rejects any later call.
    this.target = null;

    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.viewPager = null;
    target.pageIndicator = null;
    target.vRedPoint = null;
  }
}
