/*
 * Shows the first movies of a list as rows in a single layout, capped at six rows, and opens the
 * movie details screen for the cinema when a row is tapped. onCreateViewHolder inflates the row
 * and loads the typeface. onBindViewHolder then fills that row from the MovieShows at its position
 * and attaches the tap handler. The adapter keeps the caller's list and cinema and reads them on
 * each bind and tap.
 */
package com.telnevio.android.reelcinemas.adapters;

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
import com.telnevio.android.reelcinemas.activities.MovieDetailsAndBookActivity;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoviesListRecyclerAdapter extends RecyclerView.Adapter<MoviesListRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MovieShows> movieList;
    Cinemas cinemas;

    /**
     * Set in onCreateViewHolder and applied to the title and genre in each bind.
     */
    Typeface typeface;
    /**
     * Caches the row's views once per inflated layout; body is the container that receives taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView movieGenre, movieTitle;
        public ImageView movieImg;
        public RelativeLayout body;

        public ViewHolder(View view) {
            super(view);

            movieGenre = view.findViewById(R.id.movieGenre);
            movieTitle = view.findViewById(R.id.movieTitle);
            movieImg = view.findViewById(R.id.movieImg);
            body = view.findViewById(R.id.singleRow);
        }
    }

    /**
     * The list is kept by reference. Its items must be MovieShows, because bind reads them as that
     * type.
     */
    public MoviesListRecyclerAdapter(Context context, ArrayList movieShowsArrayList, Cinemas cinemas) {

        this.context = context;
        this.movieList = movieShowsArrayList;
        this.cinemas = cinemas;
    }

    @Override
    public MoviesListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_movie_list_recycler_item, parent, false);
        MoviesListRecyclerAdapter.ViewHolder viewHolder = new MoviesListRecyclerAdapter.ViewHolder(v);
        typeface = UIStyleUtils.getFontType(context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MoviesListRecyclerAdapter.ViewHolder holder, int position) {
        // Tags the row with its item so a holder of the view can recover the MovieShows.
        holder.itemView.setTag(movieList.get(position));
        // Any exception in these steps, including the image load, is printed and the later steps
        // for this row are skipped.
        try {
            final MovieShows movieShows = movieList.get(position);
            // Only the first genre is shown. An empty genre list clears the text.
            if (movieShows.getMovie().getGenres().size() > 0) {
                holder.movieGenre.setText(movieShows.getMovie().getGenres().get(0));
            } else {
                holder.movieGenre.setText("");
            }
            holder.movieTitle.setText(movieShows.getMovie().getTitle());
            holder.movieTitle.setTypeface(typeface);
            holder.movieGenre.setTypeface(typeface);
            // The poster path is appended to a fixed bucket URL and decoded at 512 by 512, with
            // the placeholder shown until loading ends.
            Picasso.with(context).load("https://storage.googleapis.com/coms-bucket/" + movieShows.getMovie().getPoster()).resize(512, 512).placeholder(R.drawable.film_placeholder).into(holder.movieImg);
            holder.movieImg.setClipToOutline(true);
            holder.body.setOnClickListener(new View.OnClickListener() {
                // Opens the details screen with the movie id and a nested "bundle" holding the
                // cinema's perma-link and the cinema itself; setFlags replaces any existing intent
                // flags.
                public void onClick(View v) {


                    Intent intent = new Intent(context, MovieDetailsAndBookActivity.class);
                    intent.putExtra("MOVIE_ID", movieShows.getMovie().getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("cinemaId", cinemas.getPermaLink());
                    bundle.putParcelable("cinemas", cinemas);
                    intent.putExtra("bundle", bundle);
                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // At most six rows: ten movies give six, while three give three.
        if(movieList.size()>6)
             return 6;
        else
            return movieList.size();
    }

}
