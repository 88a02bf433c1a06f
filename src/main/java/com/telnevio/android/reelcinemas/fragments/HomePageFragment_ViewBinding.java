/*
 * Binds the home page fragment's view fields to views found by resource ID under a given root
 * view, and clears them again on unbind. The constructor fills every field at once, so the
 * fragment can use them right after binding. unbind drops the fragment reference first and then
 * nulls each field, so the views can be released along with the fragment's view.
 */
package com.telnevio.android.reelcinemas.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which marks the binding as
   * spent.
   */
  private HomePageFragment target;

  /**
   * The root view passed in must contain every ID below. Fields are assigned in order, and
   * assignment stops at the first lookup that fails.
   */
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws IllegalStateException naming the quoted field when the
    // ID is absent or the view is not of the given class. A layout change that drops or retypes
    // one of these views therefore fails here rather than later.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.viewpagerLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_layout, "field 'viewpagerLayout'", RelativeLayout.class);
    target.lblMovies = Utils.findRequiredViewAsType(source, R.id.lbl_movies, "field 'lblMovies'", TextView.class);
    target.lblEvents = Utils.findRequiredViewAsType(source, R.id.lbl_events, "field 'lblEvents'", TextView.class);
    target.lblReload = Utils.findRequiredViewAsType(source, R.id.lbl_reload, "field 'lblReload'", TextView.class);
    target.lblNoEvents = Utils.findRequiredViewAsType(source, R.id.lbl_no_events, "field 'lblNoEvents'", TextView.class);
    target.lblNoMovies = Utils.findRequiredViewAsType(source, R.id.lbl_no_movies, "field 'lblNoMovies'", TextView.class);
    // The field name and the ID differ here, so renaming either one must keep this pairing.
    target.lblNoReloadMovies = Utils.findRequiredViewAsType(source, R.id.lbl_no_reload, "field 'lblNoReloadMovies'", TextView.class);
    target.lblViewAllReloads = Utils.findRequiredViewAsType(source, R.id.lbl_viewAllReloads, "field 'lblViewAllReloads'", TextView.class);
    target.lblViewAllMovies = Utils.findRequiredViewAsType(source, R.id.lbl_viewAllMovies, "field 'lblViewAllMovies'", TextView.class);
    target.lblViewAllEvents = Utils.findRequiredViewAsType(source, R.id.lbl_viewAllEvents, "field 'lblViewAllEvents'", TextView.class);
    target.movieContainer = Utils.findRequiredViewAsType(source, R.id.movie_container, "field 'movieContainer'", NestedScrollView.class);
    target.lottieLayout = Utils.findRequiredViewAsType(source, R.id.lottie_layout, "field 'lottieLayout'", FrameLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.adViewRl = Utils.findRequiredViewAsType(source, R.id.ad_view_rl, "field 'adViewRl'", RelativeLayout.class);
    target.imageViewHomeBannerAd = Utils.findRequiredViewAsType(source, R.id.imageView_home_banner_ad, "field 'imageViewHomeBannerAd'", ImageView.class);
    target.adMobViewBanner = Utils.findRequiredViewAsType(source, R.id.adMobViewBanner, "field 'adMobViewBanner'", RelativeLayout.class);
    target.adMobViewMpu = Utils.findRequiredViewAsType(source, R.id.adMobViewMpu, "field 'adMobViewMpu'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // A second call to unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here mirrors one assignment in the constructor, so a field added to one
    // list needs adding to the other too.
    target.rootView = null;
    target.viewpagerLayout = null;
    target.lblMovies = null;
    target.lblEvents = null;
    target.lblReload = null;
    target.lblNoEvents = null;
    target.lblNoMovies = null;
    target.lblNoReloadMovies = null;
    target.lblViewAllReloads = null;
    target.lblViewAllMovies = null;
    target.lblViewAllEvents = null;
    target.movieContainer = null;
    target.lottieLayout = null;
    target.indicator = null;
    target.adViewRl = null;
    target.imageViewHomeBannerAd = null;
    target.adMobViewBanner = null;
    target.adMobViewMpu = null;
    target.progressBar = null;
  }
}
