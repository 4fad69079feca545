/*
 * Binds a ChangeIdentityActivity to its layout by filling the activity's action bar and title
 * fields and wiring three clickable views to back(), common() and rectify(). Each clickable view
 * is remembered in a field so unbind() can remove its listener. unbind() also nulls the activity's
 * bound fields and the stored target, which makes the binding single-use.
 */
package com.qualelin.server.kinclient.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

public class ChangeIdentityActivity_ViewBinding implements Unbinder {
  private ChangeIdentityActivity target;

  private View imgActionBarBack;

  private View idCommon;

  private View idRectify;

  @UiThread
  public ChangeIdentityActivity_ViewBinding(ChangeIdentityActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeIdentityActivity_ViewBinding(final ChangeIdentityActivity target, View source) {
    this.target = target;

    // A missing id makes these lookups throw with the field or method named in the message, so the
    // layout and these bindings must stay in step.
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBack = view;
    // The debouncing listener collapses rapid repeat taps, so one choice is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_common, "method 'common'");
    idCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rectify, "method 'rectify'");
    idRectify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rectify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvActionTitle = null;

    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
    idCommon.setOnClickListener(null);
    idCommon = null;
    idRectify.setOnClickListener(null);
    idRectify = null;
  }
}
