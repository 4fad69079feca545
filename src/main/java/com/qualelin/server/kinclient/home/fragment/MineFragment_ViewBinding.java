/*
 * ButterKnife binding for the Mine tab. Fifteen views fill plain fields, three more fill fields
 * and also take clicks, and twelve take clicks only. Each click view gets a debouncing listener
 * that calls one MineFragment method. Its reference is kept in a private field so unbind can
 * remove that listener later.
 */
package com.qualelin.server.kinclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;
import com.juize.tools.views.circleimageview.CircularImageView;
import com.juize.tools.views.ratingbar.RatingBar;

/**
 * Sets the Mine tab's view fields and click handlers; unbind undoes each step, and the fragment
 * calls it from onDestroyView.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null means the bindings are already gone.
   */
  private MineFragment target;
  /**
   * The click views are held here only so unbind can detach their listeners.
   */
  private View headpicView;
  private View cacheView;
  private View commitCacheView;
  private View settingsView;
  private View editView;
  private View sexView;
  private View emailView;
  private View projectView;
  private View sojumpView;
  private View trainingCheckView;
  private View authView;
  private View wrView;
  private View scanCodeView;
  private View moreView;
  private View changeIdentityView;

  /**
   * source is the view the fragment inflated. Every lookup is required, so an id missing from that
   * layout throws here.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Plain fields are cast to their declared types, and a view of another type makes the cast
    // fail here.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tvCompleteNum = Utils.findRequiredViewAsType(source, R.id.tv_complete_num, "field 'tvCompleteNum'", TextView.class);
    target.tvAcceptNum = Utils.findRequiredViewAsType(source, R.id.tv_accept_num, "field 'tvAcceptNum'", TextView.class);
    target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // rating_grade uses the RatingBar from com.juize.tools, not the platform one.
    target.rating_grade = Utils.findRequiredViewAsType(source, R.id.rating_grade, "field 'rating_grade'", RatingBar.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // v_identity and vWoCount are kept as plain View, so no cast is needed.
    target.v_identity = Utils.findRequiredView(source, R.id.id_identity, "field 'v_identity'");
    target.vWoCount = Utils.findRequiredView(source, R.id.id_wo_count, "field 'vWoCount'");
    target.tv_complete_tag = Utils.findRequiredViewAsType(source, R.id.tv_complete_tag, "field 'tv_complete_tag'", TextView.class);
    target.tv_accept_tag = Utils.findRequiredViewAsType(source, R.id.tv_accept_tag, "field 'tv_accept_tag'", TextView.class);
    // The head picture is both the ivHeadPic field and the changeHeadpic click target, so it is
    // looked up once and cast.
    view = Utils.findRequiredView(source, R.id.iv_headpic, "field 'ivHeadPic' and method 'changeHeadpic'");
    target.ivHeadPic = Utils.castView(view, R.id.iv_headpic, "field 'ivHeadPic'", CircularImageView.class);
    headpicView = view;
    // The debouncing listener drops a repeat tap that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHeadpic();
      }
    });
    // v_cache and v_commit_cache are typed View and need no cast; each also triggers its own
    // method.
    view = Utils.findRequiredView(source, R.id.id_cache, "field 'v_cache' and method 'cache'");
    target.v_cache = view;
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cache();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_commit_cache, "field 'v_commit_cache' and method 'commitCache'");
    target.v_commit_cache = view;
    commitCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitCache();
      }
    });
    // From here on, the views take clicks only, and no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.id_settings, "method 'setting'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    // The edit row calls edit; like the others, its view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.id_edit, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // The sex, email and project rows each call their own change method.
    view = Utils.findRequiredView(source, R.id.id_sex, "method 'changeSex'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_email, "method 'changeEmail'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_project, "method 'changeProject'");
    projectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProject();
      }
    });
    // sojump and trainingCheck each have their own row and method.
    view = Utils.findRequiredView(source, R.id.id_sojump, "method 'sojump'");
    sojumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sojump();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_training_check, "method 'trainingCheck'");
    trainingCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trainingCheck();
      }
    });
    // The id_auth row calls the fragment's auth method.
    view = Utils.findRequiredView(source, R.id.id_auth, "method 'auth'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    // The id_wr row calls workRelation and the id_scan_code row calls scanRepair.
    view = Utils.findRequiredView(source, R.id.id_wr, "method 'workRelation'");
    wrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.workRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scan_code, "method 'scanRepair'");
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanRepair();
      }
    });
    // id_more calls settings, a different method from setting, which is called by id_settings.
    view = Utils.findRequiredView(source, R.id.id_more, "method 'settings'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
    // changeIdentity is the last click target, and unbind detaches it last as well.
    view = Utils.findRequiredView(source, R.id.id_change_identity, "method 'changeIdentity'");
    changeIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIdentity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws. The target is nulled before any field, so a repeat call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fragment fields are set to null, the three click-target fields included, so the
    // fragment keeps no view references.
    target.tvPhone = null;
    target.tvUsername = null;
    target.tv_company = null;
    target.tv_project = null;
    target.tvCompleteNum = null;
    target.tvAcceptNum = null;
    target.tv_identity = null;
    target.tv_sex = null;
    target.tv_email = null;
    target.rating_grade = null;
    target.tv_status = null;
    target.v_identity = null;
    target.vWoCount = null;
    target.tv_complete_tag = null;
    target.tv_accept_tag = null;
    target.ivHeadPic = null;
    target.v_cache = null;
    target.v_commit_cache = null;

    // Each of the fifteen click views loses its listener and its reference here, in the order they
    // were bound.
    headpicView.setOnClickListener(null);
    headpicView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    commitCacheView.setOnClickListener(null);
    commitCacheView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    editView.setOnClickListener(null);
    editView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    projectView.setOnClickListener(null);
    projectView = null;
    sojumpView.setOnClickListener(null);
    sojumpView = null;
    trainingCheckView.setOnClickListener(null);
    trainingCheckView = null;
    authView.setOnClickListener(null);
    authView = null;
    wrView.setOnClickListener(null);
    wrView = null;
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    changeIdentityView.setOnClickListener(null);
    changeIdentityView = null;
  }
}
