/*
 * Lists movie shows with a poster, title and first genre. Tapping a row opens
 * MovieDetailsAndBookActivity with the movie id and the cinema. For the "streaming" type, a
 * performance code taken from the show times is also passed. Posters load through Picasso, resized
 * to 512 by 512 with a placeholder. Each item reports its own view type from the model, but
 * onCreateViewHolder inflates the same layout for every type.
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
import com.telnevio.android.reelcinemas.models.ShowDate;
import com.telnevio.android.reelcinemas.models.Time;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MoviesListAdapterAfterAdView extends RecyclerView.Adapter<MoviesListAdapterAfterAdView.MyViewHolder> {

    private Context context;
    private ArrayList<MovieShows> movieList;
    Typeface typeface;
    Cinemas cinemas;
    /**
     * Compared against "streaming" on each tap, so it must not be null.
     */
    String movieType;

    public MoviesListAdapterAfterAdView(Context context, ArrayList movieList, Cinemas cinemas, String movieType) {
        this.context = context;
        this.movieList = movieList;
        this.cinemas = cinemas;
        this.movieType = movieType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_recycler_item, parent, false);
        final MyViewHolder viewHolder = new MyViewHolder(view);
        // Reloaded for every new holder, writing the same shared field.
        typeface = UIStyleUtils.getFontType(context);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.itemView.setTag(movieList.get(position));
        try {
            final MovieShows movieShows = movieList.get(position);
            // Blanking the genre when there is none clears text left in a recycled holder.
            if (movieShows.getMovie().getGenres().size() > 0) {
                holder.movieGenre.setText(movieShows.getMovie().getGenres().get(0));
            } else {
                holder.movieGenre.setText("");
            }
            holder.movieTitle.setText(movieShows.getMovie().getTitle());
            holder.movieTitle.setTypeface(typeface);
            holder.movieGenre.setTypeface(typeface);

            // The poster name is appended to a fixed storage base path, and the placeholder shows
            // while the image loads.
            Picasso.with(context).load("https://storage.googleapis.com/coms-bucket/" + movieShows.getMovie().getPoster()).resize(512, 512).placeholder(R.drawable.film_placeholder).into(holder.movieImg);

            // Clips the poster to the outline of its background shape, so the image follows that
            // shape's corners.
            holder.movieImg.setClipToOutline(true);
            // The listener captures this bind's movieShows, and rebinding the holder replaces it
            // with one for the new row.
            holder.body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(context, MovieDetailsAndBookActivity.class);
                    List<Time> timeList = new ArrayList<>();
                    if (movieType.equals("streaming")) {
                        List<ShowDate> dateList = new ArrayList<>();
                        // Keeps the times of the last show date that has any
                        for (int i = 0; i < movieShows.getShowDates().size(); i++) {
                            dateList = movieShows.getShowDates();
                            for (int j = 0; j < dateList.get(i).getTimes().size(); j++) {
                                timeList = dateList.get(i).getTimes();
                            }
                        }
                        in.putExtra("type", "streaming");
                        // The code is taken from the first time in the kept list. For example,
                        // with dates d1 holding times [t1, t2] and d2 holding none, timeList stays
                        // [t1, t2], so the code comes from t1.
                        in.putExtra("perf_code", timeList.get(0).getPerfCode());
                    }
                    in.putExtra("MOVIE_ID", movieShows.getMovie().getId());
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    Bundle bundleObj = new Bundle();
                    // The cinema goes both as its permalink under "cinemaId" and as the whole
                    // Parcelable under "cinemas", inside one Bundle extra.
                    bundleObj.putString("cinemaId", cinemas.getPermaLink());
                    bundleObj.putParcelable("cinemas", cinemas);
                    in.putExtra("bundle", bundleObj);

                    context.startActivity(in);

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

    @Override
    public int getItemViewType(int position) {

        // The view type comes from the model, but the holder and layout are the same for every
        // type.
        return movieList.get(position).getViewType();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView movieTitle, movieGenre;
        public ImageView movieImg;
        public RelativeLayout body;

        public MyViewHolder(View view) {
            super(view);
            movieGenre = view.findViewById(R.id.movieGenre);
            movieTitle = view.findViewById(R.id.movieTitle);
            movieImg = view.findViewById(R.id.movieImg);
            body = view.findViewById(R.id.singleRow);
        }
    }
}
