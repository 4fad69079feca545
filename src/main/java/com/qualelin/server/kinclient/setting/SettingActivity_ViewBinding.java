/*
 * Connects a SettingActivity to its layout. The constructor writes three TextViews into the
 * activity's fields and gives five views debounced listeners that call the matching handler. It
 * keeps references to those five views so that unbind can detach their listeners. unbind clears
 * the activity's fields, removes the listeners and nulls target; a second call finds target null
 * and throws.
 */
package com.qualelin.server.kinclient.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

/**
 * Binds the settings rows and their click handlers; unbind() may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View imgActionBarBack;

  private View changePwdView;

  private View pushView;

  private View versionView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // description string names the field in that error.
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBack = view;
    // Each listener captures the final target, so a click calls the annotated method on that
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_change_pwd, "method 'changePassword'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_push, "method 'push'");
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.push();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_version, "method 'checkVersion'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the clears below still reach the
    // activity.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.tvPush = null;
    target.tvVersion = null;

    // Removing each listener before dropping the view reference means the views stop holding
    // anonymous listeners that point back to the activity.
    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
