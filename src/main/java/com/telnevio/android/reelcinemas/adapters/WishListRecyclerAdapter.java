/*
 * Shows wishlist movies as rows with a title, the first genre and a poster loaded by Picasso.
 * RecyclerView calls onCreateViewHolder to inflate a row and read the shared typeface, then
 * onBindViewHolder to fill that row for a position. Tapping a row opens the wishlist details
 * screen with the movie id and the venue, then finishes the hosting activity.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.activities.WishListMovieDetailsActivity;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.WishList;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

// ADAPTER FOR WISHLIST
public class WishListRecyclerAdapter extends RecyclerView.Adapter<WishListRecyclerAdapter.ViewHolder> {
    /**
     * Must be an Activity, because the row click handler casts it in order to finish the screen.
     */
    private Context context;
    private ArrayList<WishList> movieList;
    /**
     * The venue handed on to the details screen, both as a parcelable and as its permalink.
     */
    Cinemas cinemas;
    /**
     * Set in onCreateViewHolder, which RecyclerView runs before it binds a new holder, so the font
     * is already loaded when binding.
     */
    Typeface typeface;

    public WishListRecyclerAdapter(Context context, ArrayList list, Cinemas venue) {
        this.context = context;
        this.movieList = list;
        this.cinemas = venue;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_recycler_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        typeface = UIStyleUtils.getFontType(context);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Tagging the row with its WishList lets the item be read back from the view.
        holder.itemView.setTag(movieList.get(position));
        // Any exception while binding is printed and swallowed, so the row keeps whatever was set
        // before the failure.
        try {
            final WishList wishlist = movieList.get(position);
            // Only the first genre is shown. An empty genre list clears the text.
            if (wishlist.getGenres().size() > 0) {
                holder.movieGenre.setText(wishlist.getGenres().get(0));
            } else {
                holder.movieGenre.setText("");
            }
            holder.movieTitle.setText(wishlist.getTitle());
            holder.movieTitle.setTypeface(typeface);
            holder.movieGenre.setTypeface(typeface);
            // The poster path is appended to a fixed storage base URL, and the image is scaled to
            // 512 by 512 pixels, with the placeholder showing until it loads.
            Picasso.with(context).load("https://storage.googleapis.com/coms-bucket/" + wishlist.getPoster())
                    .resize(512, 512)
                    .placeholder(R.drawable.film_placeholder)
                    .into(holder.movieImg);
            // Clips the poster to the outline of its view.
            holder.movieImg.setClipToOutline(true);
            holder.body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // setFlags replaces any existing flags with CLEAR_TASK alone. The venue goes
                    // in a nested bundle under the key "bundle", with its permalink stored as
                    // cinemaId.
                    Intent intent = new Intent(context, WishListMovieDetailsActivity.class);
                    intent.putExtra("MOVIE_ID", wishlist.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    bundle.putString("cinemaId", cinemas.getPermaLink());
                    bundle.putParcelable("cinemas", cinemas);
                    intent.putExtra("bundle", bundle);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView movieGenre;
        public TextView movieTitle;
        public ImageView movieImg;
        public RelativeLayout body;

        /**
         * Looks up the row views once for each inflated row. body is the singleRow container that
         * takes the click.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            movieGenre = itemView.findViewById(R.id.movieGenre);
            movieTitle = itemView.findViewById(R.id.movieTitle);
            movieImg = itemView.findViewById(R.id.movieImg);
            body = itemView.findViewById(R.id.singleRow);
        }
    }
}
