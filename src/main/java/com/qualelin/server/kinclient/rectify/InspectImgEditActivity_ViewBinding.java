/*
 * Binds InspectImgEditActivity's action bar, loading-state view, UI container and doodle frame
 * from the view tree. Clicks on the menu text, the loading-state view and the back image are
 * routed through debouncing listeners to save, reload and back. Views with listeners are also kept
 * here so unbind can detach them. unbind clears the target first, so calling it a second time
 * throws.
 */
package com.qualelin.server.kinclient.rectify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.loadstate.LoadStateView;

public class InspectImgEditActivity_ViewBinding implements Unbinder {
  private InspectImgEditActivity target;

  private View tvActionMenuView;
  private View reloadView;
  private View backView;

  @UiThread
  public InspectImgEditActivity_ViewBinding(InspectImgEditActivity target) {
    // Needs the activity's content view already set, because lookups start from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectImgEditActivity_ViewBinding(final InspectImgEditActivity target, View source) {
    this.target = target;

    View view;
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_bar_menu, "field 'tvActionMenu' and method 'save'");
    target.tvActionMenu = Utils.castView(view, R.id.tv_action_bar_menu, "field 'tvActionMenu'", TextView.class);
    tvActionMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // One lookup serves both the mLoadStateView field and the reload click target.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    // The container is checked as a FrameLayout because the activity adds its DoodleView to it
    // with FrameLayout parameters.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'mFrameLayout'", FrameLayout.class);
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
    InspectImgEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvActionTitle = null;
    target.tvActionMenu = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mFrameLayout = null;

    // Detaching the listeners drops the references they hold to the activity.
    tvActionMenuView.setOnClickListener(null);
    tvActionMenuView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
