/*
 * Connects the activity's annotated view fields to the views with matching ids, and clears them
 * again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches the given root and assigns each field in turn. unbind nulls the target first, so a
 * second call fails, and then sets every bound field back to null.
 */
package com.telnevio.android.reelcinemas.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnevio.android.reelcinemas.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class WishListMovieDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as already cleared.
   */
  private WishListMovieDetailsActivity target;

  public WishListMovieDetailsActivity_ViewBinding(WishListMovieDetailsActivity target) {
    // The decor view is the window's top view, so any id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public WishListMovieDetailsActivity_ViewBinding(WishListMovieDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required and cast to the field's type; the quoted field name is used in the
    // library's error when an id is missing.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'imageButton'", TextView.class);
    target.relativeName = Utils.findRequiredViewAsType(source, R.id.relative_name, "field 'relativeName'", RelativeLayout.class);
    target.textViewMovieType = Utils.findRequiredViewAsType(source, R.id.textView_movie_type, "field 'textViewMovieType'", TextView.class);
    // These two fields are plain View, so the lookup has no cast.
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
    target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtubePlayerView'", YouTubePlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lottieLayout = Utils.findRequiredViewAsType(source, R.id.lottie_layout, "field 'lottieLayout'", FrameLayout.class);
    target.lblWishList = Utils.findRequiredViewAsType(source, R.id.lbl_wishlist, "field 'lblWishList'", TextView.class);
    target.imgWishList = Utils.findRequiredViewAsType(source, R.id.img_Wishlist, "field 'imgWishList'", ImageView.class);
    target.imageViewPoster = Utils.findRequiredViewAsType(source, R.id.imageView_poster, "field 'imageViewPoster'", ImageView.class);
    target.wishListLayout = Utils.findRequiredViewAsType(source, R.id.wishlist_layout, "field 'wishListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WishListMovieDetailsActivity target = this.target;
    // Guards against a second unbind, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.youtubePlayerView = null;
    target.progressBar = null;
    target.lottieLayout = null;
    target.lblWishList = null;
    target.imgWishList = null;
    target.imageViewPoster = null;
    target.wishListLayout = null;
  }
}
