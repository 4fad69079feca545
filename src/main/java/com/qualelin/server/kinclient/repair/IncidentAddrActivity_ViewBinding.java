/*
 * Attaches IncidentAddrActivity's title field and click methods to the views of its layout, and
 * detaches them in unbind. The two-argument constructor does the lookups; the one-argument form
 * passes the window's decor view as the root. Each clicked view is kept in a field of its own so
 * unbind can clear its listener, since the activity holds no reference to those views.
 */
package com.qualelin.server.kinclient.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

/**
 * Binds IncidentAddrActivity's title and its four click handlers.
 */
public class IncidentAddrActivity_ViewBinding implements Unbinder {
  private IncidentAddrActivity target;

  private View backClickView;

  private View homeAreaClickView;

  private View houseAreaClickView;

  private View publicAreaClickView;

  @UiThread
  public IncidentAddrActivity_ViewBinding(IncidentAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncidentAddrActivity_ViewBinding(final IncidentAddrActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup; its value is copied into the matching field before
    // the next lookup overwrites it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backClickView = view;
    // The debouncing listener drops clicks that follow too closely on a previous one, so a quick
    // double tap does not run the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_home_area, "method 'homeArea'");
    homeAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_house_area, "method 'houseArea'");
    houseAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_public_area, "method 'publicArea'");
    publicAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publicArea();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncidentAddrActivity target = this.target;
    // A second unbind throws; target is cleared right after this check, so the check holds for
    // every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Listeners are removed before the fields are nulled, because afterwards this object has no
    // reference left to those views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    homeAreaClickView.setOnClickListener(null);
    homeAreaClickView = null;
    houseAreaClickView.setOnClickListener(null);
    houseAreaClickView = null;
    publicAreaClickView.setOnClickListener(null);
    publicAreaClickView = null;
  }
}
