/*
 * Shows a list of movies as image rows and opens the movie details screen when a row is tapped.
 * The item list supplies each row's view type; onCreateViewHolder inflates a row for type 1 and
 * loads the typeface, and onBindViewHolder fills that row from the MovieShows at the same
 * position. The tap handler builds an Intent with the movie id and the cinema. For the "streaming"
 * type it also adds a performance code taken from the movie's show times.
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
import android.widget.LinearLayout;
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

public class MoviesListGridRecyclerWithAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Passed to the details screen on every tap, both as its perma-link under "cinemaId" and as a
     * whole parcelable under "cinemas".
     */
    Cinemas cinemas;
    private ArrayList<MovieShows> movieList;
    /**
     * Only the value "streaming" changes the tap: it adds a type extra and a performance code to
     * the intent.
     */
    String movieType;
    /**
     * Loaded when a holder is created and reused by each bind, so binding depends on
     * onCreateViewHolder having run first for that holder.
     */
    Typeface typeface;

    public MoviesListGridRecyclerWithAdsAdapter(Context context, ArrayList movieShowsArrayList, Cinemas cinemas, String movieType) {

        this.context = context;
        // Kept by reference, not copied. The raw list must hold only MovieShows, since bind and
        // getItemViewType read its items as that type.
        this.movieList = movieShowsArrayList;
        this.cinemas = cinemas;
        this.movieType = movieType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            // movie list item
            case 1:
                View v1 = inflater.inflate(R.layout.movie_list_recycler_item, parent, false);
                viewHolder = new MyViewHolder(v1);
                // Reloaded each time a holder is created, so all rows share the latest loaded
                // typeface.
                typeface = UIStyleUtils.getFontType(context);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {

            // movie list item
            case 1:
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // Tags the row with its item, so code that holds only the view can get back to the
                // MovieShows.
                holder.itemView.setTag(movieList.get(position));
                try {
                    final MovieShows movieShows = movieList.get(position);
                    // Only the first genre is shown. With no genres the text is cleared.
                    if (movieShows.getMovie().getGenres().size() > 0) {
                        myViewHolder.movieGenre.setText(movieShows.getMovie().getGenres().get(0));
                    } else {
                        myViewHolder.movieGenre.setText("");
                    }
                    myViewHolder.movieTitle.setText(movieShows.getMovie().getTitle());
                    myViewHolder.movieTitle.setTypeface(typeface);
                    myViewHolder.movieGenre.setTypeface(typeface);
                    // The image load has its own try, so a failure there is printed and the clip
                    // and tap handler below are still set.
                    try {
                        // The poster path is appended to a fixed bucket URL, decoded at 512 by 512
                        // pixels, and the placeholder shows until loading ends.
                        Picasso.with(context).load("https://storage.googleapis.com/coms-bucket/" + movieShows.getMovie().getPoster()).resize(512, 512).placeholder(R.drawable.film_placeholder).into(myViewHolder.movieImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clips the poster to the view's outline, so it follows the shape of the
                    // view's background.
                    myViewHolder.movieImg.setClipToOutline(true);
                    myViewHolder.body.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            Intent intent = new Intent(context, MovieDetailsAndBookActivity.class);
                            if (movieType.equals("streaming")) {
                                // keeps the times of the last show date that has any
                                List<Time> timeList = new ArrayList<>();
                                // Example: with three show dates whose time lists have sizes 2, 0
                                // and 1, the inner loop runs only for the first and third, so
                                // timeList ends as the third date's list and its first time gives
                                // the perf code.
                                for (int index = 0; index < movieShows.getShowDates().size(); index++) {
                                    List<ShowDate> showDateList = movieShows.getShowDates();
                                    for (int i = 0; i < showDateList.get(index).getTimes().size(); i++) {
                                        timeList = showDateList.get(index).getTimes();
                                    }
                                }
                                intent.putExtra("type", "streaming");
                                intent.putExtra("perf_code", timeList.get(0).getPerfCode());
                            }
                            intent.putExtra("MOVIE_ID", movieShows.getMovie().getId());
                            // setFlags replaces any flags already on the intent rather than adding
                            // to them.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putString("cinemaId", cinemas.getPermaLink());
                            bundle.putParcelable("cinemas", cinemas);
                            // The cinema values are nested in a Bundle under the "bundle" key, so
                            // the receiving screen must read them from there and not from the
                            // intent's top-level extras.
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        }
                    });


                } catch (Exception e) {
                    // Any exception in the bind is printed and the remaining steps are skipped, so
                    // a recycled row can keep the previous item's content.
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item decides its own row type, and both onCreateViewHolder and onBindViewHolder
        // switch on this value.
        return movieList.get(position).getViewType();
    }

    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        public TextView movieGenre, movieTitle;
        public ImageView movieImg;
        public LinearLayout body;

        public ViewHolderAdMob(View view) {
            super(view);

            movieGenre = itemView.findViewById(R.id.movieGenre);
            movieTitle = itemView.findViewById(R.id.movieTitle);
            movieImg = itemView.findViewById(R.id.movieImg);
            body = itemView.findViewById(R.id.singleRow);
        }
    }

    /**
     * Looks up the four row views once per inflated layout, so binds do not search the view tree
     * again; body is the container that takes the tap.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView movieGenre, movieTitle;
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
