/*
 * Binds the toolbar, web view and progress bar fields of PrivateHireWebViewActivity to views found
 * by id, through ButterKnife's Utils, and clears them again on unbind. The one-argument
 * constructor searches the window's decor view, so it only finds the views after setContentView.
 * Each lookup throws an exception naming the field if its id is missing or has another type.
 */
package com.telnevio.android.reelcinemas.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;

public class PrivateHireWebViewActivity_ViewBinding implements Unbinder {
  private PrivateHireWebViewActivity target;

  public PrivateHireWebViewActivity_ViewBinding(PrivateHireWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateHireWebViewActivity_ViewBinding(PrivateHireWebViewActivity target, View source) {
    this.target = target;

    target.toolbarButtonBack = Utils.findRequiredViewAsType(source, R.id.toolbar_button_back, "field 'toolbarButtonBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PrivateHireWebViewActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity does not keep its views after unbinding.
    target.toolbarButtonBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
