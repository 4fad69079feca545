/*
 * ButterKnife binding for BasePlainActivity: it fills the title and content fields from the layout
 * and sends back-arrow clicks to back(). unbind reverses both steps.
 */
package com.qualelin.server.kinclient.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

public class BasePlainActivity_ViewBinding implements Unbinder {
  private BasePlainActivity target;

  private View imgActionBarBack;

  @UiThread
  public BasePlainActivity_ViewBinding(BasePlainActivity target) {
    // With only an activity given, views are looked up from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlainActivity_ViewBinding(final BasePlainActivity target, View source) {
    this.target = target;

    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled.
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
    BasePlainActivity target = this.target;
    // A second unbind throws. The target is cleared first, so any later call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.tvContent = null;

    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
  }
}
