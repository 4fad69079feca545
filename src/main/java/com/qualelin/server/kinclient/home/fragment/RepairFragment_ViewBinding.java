/*
 * Looks up RepairFragment's five view fields and wires the type, address and submit views to
 * chooseType, chooseAddr and submit. unbind clears the fields and detaches those three listeners.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

/**
 * Sets RepairFragment's view fields and click handlers; the fragment unbinds in onDestroyView.
 */
public class RepairFragment_ViewBinding implements Unbinder {
  private RepairFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View typeView;
  private View addrView;
  private View submitView;

  @UiThread
  public RepairFragment_ViewBinding(final RepairFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // string names the field in that message.
    target.ivActionBack = Utils.findRequiredViewAsType(source, R.id.img_action_bar_back, "field 'ivActionBack'", ImageView.class);
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_type, "method 'chooseType'");
    typeView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one tap starts a single type
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseType();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_addr, "method 'chooseAddr'");
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddr();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairFragment target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActionBack = null;
    target.tvActionTitle = null;
    target.tvType = null;
    target.tvAddr = null;
    target.etDesc = null;

    // Detaching the listeners stops the views from holding the fragment through them.
    typeView.setOnClickListener(null);
    typeView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
