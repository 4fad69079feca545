/*
 * Connects ChooseSexActivity's title field and its back, male and female views to the activity.
 * Each click goes through a debouncing listener to the matching method. The one-argument
 * constructor searches from the window's decor view. unbind reverses every step: it nulls the
 * title on the activity, then removes each listener and forgets its view, so the views no longer
 * reference the activity.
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

/**
 * Binds the title and the two choices; unbind() may run only once.
 */
public class ChooseSexActivity_ViewBinding implements Unbinder {
  private ChooseSexActivity target;

  private View imgActionBarBack;

  private View maleView;

  private View femaleView;

  @UiThread
  public ChooseSexActivity_ViewBinding(ChooseSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSexActivity_ViewBinding(final ChooseSexActivity target, View source) {
    this.target = target;

    // One local is reused for each required view, and each view is also kept in its own field so
    // unbind can reach it.
    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_male, "method 'male'");
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_female, "method 'female'");
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.female();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what turns a second call into the exception above.
    this.target = null;

    target.tvActionTitle = null;

    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
  }
}
