/*
 * Connects RectifyFilterActivity to its layout. The constructor finds six display views by id and
 * stores them in the activity's fields. It also attaches debounced click listeners to seven views,
 * each calling one handler: back, redLine, status, addr, responsible, reset and submit. The seven
 * clickable views are kept here so unbind can detach their listeners. unbind may run once; it
 * nulls the activity's fields and removes all seven listeners.
 */
package com.qualelin.server.kinclient.rectify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

public class RectifyFilterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value as a second call.
   */
  private RectifyFilterActivity target;

  /**
   * The clickable rows and buttons have no activity fields, so these references are the only way
   * unbind can reach them.
   */
  private View backView;

  private View redLineView;

  private View statusView;

  private View addrView;

  private View responsibleView;

  private View resetView;

  private View submitView;

  @UiThread
  public RectifyFilterActivity_ViewBinding(RectifyFilterActivity target) {
    // Searches from the window's decor view, so it must run after the activity's setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RectifyFilterActivity_ViewBinding(final RectifyFilterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at this point, naming the field in the message, instead of leaving a
    // null field.
    target.vActionBar = Utils.findRequiredView(source, R.id.id_action_bar, "field 'vActionBar'");
    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.tv_red_line = Utils.findRequiredViewAsType(source, R.id.tv_red_line, "field 'tv_red_line'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_responsible = Utils.findRequiredViewAsType(source, R.id.tv_responsible, "field 'tv_responsible'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_red_line, "method 'redLine'");
    redLineView = view;
    // The debounce here works alongside the activity's own isRepeatClick check on the same tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_status, "method 'status'");
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.status();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_addr, "method 'addr'");
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addr();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_responsible, "method 'responsible'");
    responsibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.responsible();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'reset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    // Like reset, submit finishes the activity, after which unbind is expected to run.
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
    // Clearing this.target before nulling the fields makes a repeated unbind throw instead of
    // running twice.
    RectifyFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vActionBar = null;
    target.tvActionTitle = null;
    target.tv_red_line = null;
    target.tv_status = null;
    target.tv_addr = null;
    target.tv_responsible = null;

    // The listeners capture the activity, so they are removed here to stop these views from
    // keeping it reachable.
    backView.setOnClickListener(null);
    backView = null;
    redLineView.setOnClickListener(null);
    redLineView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    addrView.setOnClickListener(null);
    addrView = null;
    responsibleView.setOnClickListener(null);
    responsibleView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
