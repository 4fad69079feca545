/*
 * Connects PersonalActivity's title and name text fields, and its back and name-row click
 * handlers, to views found under a root view. Each click goes through a debouncing listener. The
 * one-argument constructor roots the search at the window's decor view. unbind nulls both text
 * fields on the activity, then removes each listener before dropping its view reference.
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
 * Binds the nickname row and the click handlers; unbind() may run only once.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View imgActionBarBack;

  private View nameView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    // tvName must be a TextView in the layout, because findRequiredViewAsType checks the found
    // view's type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_name, "method 'nickname'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the method still clear
    // the activity's fields.
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.tvName = null;

    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}
