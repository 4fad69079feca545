/*
 * Connects a ChooseUnitAreaActivity to its layout. The constructor looks up the title, load-state
 * view, content container and list under a root view and stores them in the activity's fields. It
 * sends load-state clicks to reload() and back-image clicks to back(). unbind() clears those
 * fields and both listeners and can run once; a second call throws.
 */
package com.qualelin.server.kinclient.repair.house;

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

/**
 * Binds ChooseUnitAreaActivity's views and click handlers; ButterKnife uses it for the floor and
 * house screens too, which have no binding of their own.
 */
public class ChooseUnitAreaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as cleared.
   */
  private ChooseUnitAreaActivity target;

  /**
   * Kept so unbind() can detach the reload listener after the activity's field has been nulled.
   */
  private View loadingStatusClickView;

  /**
   * Holds the back image, which has no field in the activity, only for removing its listener.
   */
  private View backClickView;

  @UiThread
  public ChooseUnitAreaActivity_ViewBinding(ChooseUnitAreaActivity target) {
    // The decor view is searched, so the ids must be in the activity's content view, which
    // ButterKnife.bind is called after.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseUnitAreaActivity_ViewBinding(final ChooseUnitAreaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses in
    // the exception.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusClickView = view;
    // Debounced, so a quick second tap does not start another reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // Stored as a plain View with no cast, since the activity only shows or hides it.
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_area, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backClickView = view;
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
    ChooseUnitAreaActivity target = this.target;
    // Guards against a second unbind(), which would otherwise fail on the already nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mListView = null;

    // Removing the listeners breaks the link from the views to the activity captured by the
    // anonymous classes.
    loadingStatusClickView.setOnClickListener(null);
    loadingStatusClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
