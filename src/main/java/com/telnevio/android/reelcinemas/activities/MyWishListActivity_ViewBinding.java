/*
 * Binds MyWishListActivity's toolbar, grid, empty text and banner ad views to its fields, and
 * clears them again. The constructor looks each id up under a root view, failing with
 * ButterKnife's IllegalStateException when a view is missing or of the wrong type. unbind nulls
 * the same seven fields, and may run only once.
 */
package com.telnevio.android.reelcinemas.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;

public class MyWishListActivity_ViewBinding implements Unbinder {
  private MyWishListActivity target;

  public MyWishListActivity_ViewBinding(MyWishListActivity target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public MyWishListActivity_ViewBinding(MyWishListActivity target, View source) {
    this.target = target;

    target.toolbarButtonBack = Utils.findRequiredViewAsType(source, R.id.toolbar_button_back, "field 'toolbarButtonBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wishlist_RecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txetViewEmpty = Utils.findRequiredViewAsType(source, R.id.txetView_empty, "field 'txetViewEmpty'", TextView.class);
    target.imageViewHomeBannerAd = Utils.findRequiredViewAsType(source, R.id.imageView_home_banner_ad, "field 'imageViewHomeBannerAd'", ImageView.class);
    target.adMobViewBanner = Utils.findRequiredViewAsType(source, R.id.adMobViewBanner, "field 'adMobViewBanner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyWishListActivity target = this.target;
    // A second unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarButtonBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.txetViewEmpty = null;
    target.imageViewHomeBannerAd = null;
    target.adMobViewBanner = null;
  }
}
