/*
 * Binds the back button, title, icon, toolbar and web view of a CovidWebViewActivity to its fields
 * by looking each one up by resource id under a root view, and clears them again in unbind.
 * ButterKnife's findRequiredViewAsType fails at construction if a view is missing or has the wrong
 * type.
 */
package com.telnevio.android.reelcinemas.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;

public class CovidWebViewActivity_ViewBinding implements Unbinder {
  private CovidWebViewActivity target;

  @UiThread
  public CovidWebViewActivity_ViewBinding(CovidWebViewActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CovidWebViewActivity_ViewBinding(CovidWebViewActivity target, View source) {
    this.target = target;

    target.toolbarButtonBack = Utils.findRequiredViewAsType(source, R.id.toolbar_button_back, "field 'toolbarButtonBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'toolbarIcon'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovidWebViewActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarButtonBack = null;
    target.toolbarTitle = null;
    target.toolbarIcon = null;
    target.toolbar = null;
    target.webView = null;
  }
}
