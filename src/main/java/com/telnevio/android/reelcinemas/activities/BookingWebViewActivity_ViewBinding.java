/*
 * Assigns BookingWebViewActivity's view fields by looking each one up by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set. Each lookup throws, naming the field, if the view
 * is missing or of the wrong type.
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

public class BookingWebViewActivity_ViewBinding implements Unbinder {
  private BookingWebViewActivity target;

  public BookingWebViewActivity_ViewBinding(BookingWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingWebViewActivity_ViewBinding(BookingWebViewActivity target, View source) {
    this.target = target;

    target.toolbarButtonBack = Utils.findRequiredViewAsType(source, R.id.toolbar_button_back, "field 'toolbarButtonBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BookingWebViewActivity target = this.target;
    // unbind works once: it clears target first, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarButtonBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
