/*
 * Binds the movie details screen's views to the fields of a MovieDetailsAndBookActivity, and later
 * clears them. The constructor looks up each view by its layout id under a root view and writes it
 * straight into the activity's field. unbind sets the same fields back to null. The two steps must
 * run in that order, and unbind only once, because both work on the stored target. Lookups and
 * nulling lines are paired one to one, so a view added to the activity needs a line in both
 * places.
 */
package com.telnevio.android.reelcinemas.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;
import com.google.android.youtube.player.YouTubePlayerView;
import com.like.LikeButton;

public class MovieDetailsAndBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is held until unbind, which sets it to null and so
   * marks this binding as used up.
   */
  private MovieDetailsAndBookActivity target;

  /**
   * Uses the window's decor view as the search root, so each id below must be somewhere in the
   * activity's content hierarchy. The views are only found once the layout has been set on the
   * window, as after setContentView.
   */
  public MovieDetailsAndBookActivity_ViewBinding(MovieDetailsAndBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the result to the given class. ButterKnife
   * throws IllegalStateException when an id is absent or the view has another type, and the
   * description string names the field in that error. A layout missing any one of these views
   * therefore fails here, not later at first use.
   */
  public MovieDetailsAndBookActivity_ViewBinding(MovieDetailsAndBookActivity target, View source) {
    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'imageButton'", TextView.class);
    target.relativeName = Utils.findRequiredViewAsType(source, R.id.relative_name, "field 'relativeName'", RelativeLayout.class);
    target.textViewMovieType = Utils.findRequiredViewAsType(source, R.id.textView_movie_type, "field 'textViewMovieType'", TextView.class);
    // findRequiredView returns a plain View with no cast, so this field and those at the two other
    // such calls accept whatever view type the layout puts under their ids.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textView_time, "field 'textViewTime'", TextView.class);
    target.relativeMovieType = Utils.findRequiredViewAsType(source, R.id.relative_movie_type, "field 'relativeMovieType'", RelativeLayout.class);
    target.viewBellow = Utils.findRequiredView(source, R.id.view_bellow, "field 'viewBellow'");
    target.textViewSynopsis = Utils.findRequiredViewAsType(source, R.id.textView_synopsis, "field 'textViewSynopsis'", TextView.class);
    target.textviewSynopsisData = Utils.findRequiredViewAsType(source, R.id.textview_synopsis_data, "field 'textviewSynopsisData'", TextView.class);
    target.relativeSynopsis = Utils.findRequiredViewAsType(source, R.id.relative_synopsis, "field 'relativeSynopsis'", RelativeLayout.class);
    target.textViewCast = Utils.findRequiredViewAsType(source, R.id.textView_cast, "field 'textViewCast'", TextView.class);
    target.textViewCrew = Utils.findRequiredViewAsType(source, R.id.textView_crew, "field 'textViewCrew'", TextView.class);
    target.castRecyclerView = Utils.findRequiredViewAsType(source, R.id.castRecyclerView, "field 'castRecyclerView'", RecyclerView.class);
    target.relativeCast = Utils.findRequiredViewAsType(source, R.id.relative_cast, "field 'relativeCast'", RelativeLayout.class);
    target.crewRecyclerView = Utils.findRequiredViewAsType(source, R.id.crewRecyclerView, "field 'crewRecyclerView'", RecyclerView.class);
    target.relativeCrew = Utils.findRequiredViewAsType(source, R.id.relative_crew, "field 'relativeCrew'", RelativeLayout.class);
    target.buttonBook = Utils.findRequiredViewAsType(source, R.id.button_book, "field 'buttonBook'", Button.class);
    target.buttonReeload = Utils.findRequiredViewAsType(source, R.id.button_reeload, "field 'buttonReeload'", Button.class);
    target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtubePlayerView'", YouTubePlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lottieLayout = Utils.findRequiredViewAsType(source, R.id.lottie_layout, "field 'lottieLayout'", FrameLayout.class);
    target.lblWishList = Utils.findRequiredViewAsType(source, R.id.lbl_wishlist, "field 'lblWishList'", TextView.class);
    target.imgWishList = Utils.findRequiredViewAsType(source, R.id.img_Wishlist, "field 'imgWishList'", ImageView.class);
    target.wishListLayout = Utils.findRequiredViewAsType(source, R.id.wishlist_layout, "field 'wishListLayout'", RelativeLayout.class);
    target.textViewReleaseDate = Utils.findRequiredViewAsType(source, R.id.textView_release_date, "field 'textViewReleaseDate'", TextView.class);
    target.viewDate = Utils.findRequiredView(source, R.id.view_date, "field 'viewDate'");
    target.imageViewPoster = Utils.findRequiredViewAsType(source, R.id.imageView_poster, "field 'imageViewPoster'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.wishlistButton = Utils.findRequiredViewAsType(source, R.id.wishlist_button, "field 'wishlistButton'", LikeButton.class);
    target.imageViewHomeBannerAd = Utils.findRequiredViewAsType(source, R.id.imageView_home_banner_ad, "field 'imageViewHomeBannerAd'", ImageView.class);
    target.imageViewMpu2Ad = Utils.findRequiredViewAsType(source, R.id.imageView_mpu2_ad, "field 'imageViewMpu2Ad'", ImageView.class);
    target.adMobViewBanner = Utils.findRequiredViewAsType(source, R.id.adMobViewBanner, "field 'adMobViewBanner'", RelativeLayout.class);
    target.adMobViewMpu = Utils.findRequiredViewAsType(source, R.id.adMobViewMpu, "field 'adMobViewMpu'", RelativeLayout.class);
  }

  /**
   * Drops every view reference this binding set, so the activity no longer holds its views after
   * teardown.
   */
  @Override
  public void unbind() {
    MovieDetailsAndBookActivity target = this.target;
    // A second call finds the target already null and throws, rather than clearing a spent binding
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views; the local copy is what the nulling below works on.
    this.target = null;

    target.textViewName = null;
    target.imageButton = null;
    target.relativeName = null;
    target.textViewMovieType = null;
    target.view = null;
    target.textViewTime = null;
    target.relativeMovieType = null;
    target.viewBellow = null;
    target.textViewSynopsis = null;
    target.textviewSynopsisData = null;
    target.relativeSynopsis = null;
    target.textViewCast = null;
    target.textViewCrew = null;
    target.castRecyclerView = null;
    target.relativeCast = null;
    target.crewRecyclerView = null;
    target.relativeCrew = null;
    target.buttonBook = null;
    target.buttonReeload = null;
    target.youtubePlayerView = null;
    target.progressBar = null;
    target.lottieLayout = null;
    target.lblWishList = null;
    target.imgWishList = null;
    target.wishListLayout = null;
    target.textViewReleaseDate = null;
    target.viewDate = null;
    target.imageViewPoster = null;
    target.scrollView = null;
    target.wishlistButton = null;
    target.imageViewHomeBannerAd = null;
    target.imageViewMpu2Ad = null;
    target.adMobViewBanner = null;
    target.adMobViewMpu = null;
  }
}
