/*
 * Wires WorksheetFragment's views and click handlers in the ButterKnife style. The constructor
 * finds each view by id in the inflated layout, stores it in the fragment's field, and hooks each
 * clickable view to the matching fragment method. unbind reverses this, clearing every field and
 * listener so the fragment no longer holds the view tree. Each binding is meant to be undone once;
 * a second unbind throws.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.viewpager.ScrollableViewPager;

public class WorksheetFragment_ViewBinding implements Unbinder {
  private WorksheetFragment target;

  /**
   * Held only so unbind can detach the six click listeners later.
   */
  private View actionMenuView;
  private View allView;
  private View inhandView;
  private View completedView;
  private View pausedView;
  private View cancelView;

  @UiThread
  public WorksheetFragment_ViewBinding(final WorksheetFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout. The typed form also fails
    // when the view is not an ImageView, so layout mismatches show up at bind time.
    target.ivActionBack = Utils.findRequiredViewAsType(source, R.id.img_action_bar_back, "field 'ivActionBack'", ImageView.class);
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    // Fetched untyped first because the same view feeds both a field and a click method; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_menu, "field 'tvActionMenu' and method 'aftermarket'");
    target.tvActionMenu = Utils.castView(view, R.id.tv_action_bar_menu, "field 'tvActionMenu'", TextView.class);
    actionMenuView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners, so two
    // tabs tapped in the same frame run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aftermarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tabAll' and method 'all'");
    target.tabAll = Utils.castView(view, R.id.tv_all, "field 'tabAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inhand, "field 'tabInhand' and method 'inhand'");
    target.tabInhand = Utils.castView(view, R.id.tv_inhand, "field 'tabInhand'", TextView.class);
    inhandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inhand();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'tabCompleted' and method 'completed'");
    target.tabCompleted = Utils.castView(view, R.id.tv_completed, "field 'tabCompleted'", TextView.class);
    completedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paused, "field 'tabPaused' and method 'paused'");
    target.tabPaused = Utils.castView(view, R.id.tv_paused, "field 'tabPaused'", TextView.class);
    pausedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paused();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tabCancel' and method 'cancel'");
    target.tabCancel = Utils.castView(view, R.id.tv_cancel, "field 'tabCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // vPaused is a plain View, so no type cast is needed.
    target.vPaused = Utils.findRequiredView(source, R.id.id_paused, "field 'vPaused'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ScrollableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksheetFragment target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes the check above trip on any later call.
    this.target = null;

    target.ivActionBack = null;
    target.tvActionTitle = null;
    target.tvActionMenu = null;
    target.tabAll = null;
    target.tabInhand = null;
    target.tabCompleted = null;
    target.tabPaused = null;
    target.tabCancel = null;
    target.vPaused = null;
    target.mViewPager = null;

    // Each anonymous listener captures the fragment, so removing them lets the views stop holding
    // it.
    actionMenuView.setOnClickListener(null);
    actionMenuView = null;
    allView.setOnClickListener(null);
    allView = null;
    inhandView.setOnClickListener(null);
    inhandView = null;
    completedView.setOnClickListener(null);
    completedView = null;
    pausedView.setOnClickListener(null);
    pausedView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
