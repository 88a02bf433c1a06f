/*
 * Binds the progress bar, animation frame, toolbar parts and the banner and MPU ad views of
 * ViewAllDetailsActivity to its fields by id, using ButterKnife's Utils. unbind clears them again.
 * The one-argument constructor looks in the window's decor view, so it needs setContentView to
 * have run first. Any id that is missing, or bound to a view of another type, throws an exception
 * that names the field.
 */
package com.telnevio.android.reelcinemas.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;

public class ViewAllDetailsActivity_ViewBinding implements Unbinder {
  private ViewAllDetailsActivity target;

  public ViewAllDetailsActivity_ViewBinding(ViewAllDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewAllDetailsActivity_ViewBinding(ViewAllDetailsActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lottieLayout = Utils.findRequiredViewAsType(source, R.id.lottie_layout, "field 'lottieLayout'", FrameLayout.class);
    target.toolbarButtonBack = Utils.findRequiredViewAsType(source, R.id.toolbar_button_back, "field 'toolbarButtonBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adMobViewBanner = Utils.findRequiredViewAsType(source, R.id.adMobViewBanner, "field 'adMobViewBanner'", RelativeLayout.class);
    target.adMobViewMpu = Utils.findRequiredViewAsType(source, R.id.adMobViewMpu, "field 'adMobViewMpu'", RelativeLayout.class);
    // The ad image views are bound separately from the RelativeLayout containers that hold them.
    target.imageViewHomeBannerAd = Utils.findRequiredViewAsType(source, R.id.imageView_home_banner_ad, "field 'imageViewHomeBannerAd'", ImageView.class);
    target.imageViewMpu2Ad = Utils.findRequiredViewAsType(source, R.id.imageView_mpu2_big_ad, "field 'imageViewMpu2Ad'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewAllDetailsActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is reset to null, so the activity keeps no views after unbinding.
    target.progressBar = null;
    target.lottieLayout = null;
    target.toolbarButtonBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.adMobViewBanner = null;
    target.adMobViewMpu = null;
    target.imageViewHomeBannerAd = null;
    target.imageViewMpu2Ad = null;
  }
}
