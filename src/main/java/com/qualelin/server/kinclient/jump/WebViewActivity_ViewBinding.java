/*
 * Binds WebViewActivity's title and web-view fields and routes clicks on the back image to back().
 * unbind clears both fields and the listener.
 */
package com.qualelin.server.kinclient.jump;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzzt.service.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View imgActionBarBack;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Binds against the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_action_bar_back, "method 'back'");
    imgActionBarBack = view;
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
    WebViewActivity target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionTitle = null;
    target.webView = null;

    imgActionBarBack.setOnClickListener(null);
    imgActionBarBack = null;
  }
}
