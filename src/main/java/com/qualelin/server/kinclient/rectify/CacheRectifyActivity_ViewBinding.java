/*
 * Connects CacheRectifyActivity's views to its fields and its clicks to its methods. The views are
 * found in the given root, by default the window's decor view, and the menu, load state view and
 * back image get debouncing click listeners. Both the menu and the load state view call download,
 * so a tap on the failed-load view acts as a retry. unbind nulls every field and listener and may
 * run only once.
 */
package com.qualelin.server.kinclient.rectify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.loadstate.LoadStateView;

public class CacheRectifyActivity_ViewBinding implements Unbinder {
  private CacheRectifyActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View actionMenuView;

  private View loadStateView;

  private View backView;

  @UiThread
  public CacheRectifyActivity_ViewBinding(CacheRectifyActivity target) {
    // Without an explicit root, views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheRectifyActivity_ViewBinding(final CacheRectifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when the layout lacks the id,
    // instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_bar_menu, "field 'tvActionMenu' and method 'download'");
    target.tvActionMenu = Utils.castView(view, R.id.tv_action_bar_menu, "field 'tvActionMenu'", TextView.class);
    actionMenuView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'download'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadStateView = view;
    // The load state view gets the same action as the menu, so tapping a failed load retries the
    // whole chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_area, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheRectifyActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvActionMenu = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mListView = null;

    // Removing the listeners stops the views from holding the activity through their callbacks.
    actionMenuView.setOnClickListener(null);
    actionMenuView = null;
    loadStateView.setOnClickListener(null);
    loadStateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
