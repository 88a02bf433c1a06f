/*
 * Binds the offers fragment in the same way. The constructor looks up five required views by ID in
 * the inflated offers layout and assigns them to the fragment's annotated fields, throwing if any
 * is missing or of the wrong type, and unbind nulls them.
 */
package com.telnevio.android.reelcinemas.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.offersTitle = Utils.findRequiredViewAsType(source, R.id.offers_title, "field 'offersTitle'", TextView.class);
    target.offersBg = Utils.findRequiredViewAsType(source, R.id.offers_bg, "field 'offersBg'", ImageView.class);
    target.offersDesc = Utils.findRequiredViewAsType(source, R.id.offers_desc, "field 'offersDesc'", TextView.class);
    target.imageViewHomeBannerAd = Utils.findRequiredViewAsType(source, R.id.imageView_home_banner_ad, "field 'imageViewHomeBannerAd'", ImageView.class);
    target.adMobViewBanner = Utils.findRequiredViewAsType(source, R.id.adMobViewBanner, "field 'adMobViewBanner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    // Guards against unbinding twice. The reference is cleared before the fields, so a repeat call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offersTitle = null;
    target.offersBg = null;
    target.offersDesc = null;
    target.imageViewHomeBannerAd = null;
    target.adMobViewBanner = null;
  }
}
