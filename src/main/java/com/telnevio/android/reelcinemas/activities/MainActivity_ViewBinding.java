/*
 * Binds the toolbar icon, cinema spinner layout, bottom navigation, selected-cinema label and main
 * toolbar of a MainActivity to its fields by resource id under a root view, and nulls them in
 * unbind. ButterKnife's findRequiredViewAsType fails at construction if a view is missing or has
 * the wrong type.
 */
package com.telnevio.android.reelcinemas.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'toolbarIcon'", ImageView.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", RelativeLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'navView'", BottomNavigationView.class);
    target.txtSelectedCinema = Utils.findRequiredViewAsType(source, R.id.txt_selectedCinema, "field 'txtSelectedCinema'", TextView.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarIcon = null;
    target.spinnerLayout = null;
    target.navView = null;
    target.txtSelectedCinema = null;
    target.toolbarMain = null;
  }
}
