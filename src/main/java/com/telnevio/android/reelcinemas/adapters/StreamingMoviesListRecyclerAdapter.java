/*
 * Shows at most six streaming movies, each with a poster, a title and its first genre, and opens
 * MovieDetailsAndBookActivity for the tapped movie. The tap handler takes a performance code from
 * the movie's show dates and passes it with the movie id and the cinema to that screen. The cinema
 * given to the constructor is shared by every row and travels in the Intent's bundle. The typeface
 * is loaded when a row view is created.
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

public class StreamingMoviesListRecyclerAdapter extends RecyclerView.Adapter<StreamingMoviesListRecyclerAdapter.ViewHolder> {
    private ArrayList<MovieShows> movieList;
    private Context context;
    Typeface typeface;
    Cinemas cinemas;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView movieGenre;
        public TextView movieTitle;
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
     * The raw ArrayList is stored unchecked as a list of MovieShows; any other element type fails
     * with ClassCastException when that row binds.
     */
    public StreamingMoviesListRecyclerAdapter(Context context, ArrayList dataSet, Cinemas cinemas) {
        this.context = context;
        this.movieList = dataSet;
        this.cinemas = cinemas;
    }

    @Override
    public StreamingMoviesListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.homepage_movie_list_recycler_item, parent, false);
        StreamingMoviesListRecyclerAdapter.ViewHolder vh = new StreamingMoviesListRecyclerAdapter.ViewHolder(v);
        typeface = UIStyleUtils.getFontType(context);
        return vh;
    }

    @Override
    public void onBindViewHolder(StreamingMoviesListRecyclerAdapter.ViewHolder holder, int position) {
        // Tags the row view with its MovieShows so code holding only the view can reach the movie.
        holder.itemView.setTag(movieList.get(position));
        try {
            MovieShows movieShows = movieList.get(position);
            // Only the first genre is shown. An empty genre list clears the text.
            if (movieShows.getMovie().getGenres().size() > 0) {
                String genre = movieShows.getMovie().getGenres().get(0);
                holder.movieGenre.setText(genre);
            } else {
                holder.movieGenre.setText("");
            }
            holder.movieTitle.setText(movieShows.getMovie().getTitle());
            holder.movieTitle.setTypeface(typeface);
            holder.movieGenre.setTypeface(typeface);
            // The poster name is appended to a fixed storage path, resized to 512 by 512 pixels,
            // and film_placeholder shows until the download finishes.
            Picasso.with(context).load("https://storage.googleapis.com/coms-bucket/" + movieShows.getMovie().getPoster()).resize(512, 512).placeholder(R.drawable.film_placeholder).into(holder.movieImg);
            holder.movieImg.setClipToOutline(true);

            // The listener captures this row's movieShows and the shared cinemas at bind time.
            holder.body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<Time> showingTime = new ArrayList<>();
                    List<String>color = new ArrayList<>();

                    // After both loops, showingTime holds the times list of the last show date
                    // that has at least one time; with dates having 2 and 0 times it is the first
                    // date's list.
                    for(int i=0;i<movieShows.getShowDates().size();i++){
                        List<ShowDate> dateList = movieShows.getShowDates();
                        for(int j=0;j<dateList.get(i).getTimes().size();j++){
                            showingTime = dateList.get(i).getTimes();
                        }
                    }
                    Intent intent = new Intent(context, MovieDetailsAndBookActivity.class);
                    intent.putExtra("MOVIE_ID", movieShows.getMovie().getId());
                    intent.putExtra("type", "streaming");
                    // Takes the performance code of the first time in that list; with no times at
                    // all the list is empty and get(0) throws inside the listener.
                    intent.putExtra("perf_code",showingTime.get(0).getPerfCode());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The cinema goes in a nested bundle under the extra "bundle", holding both
                    // its permalink as "cinemaId" and the Parcelable object.
                    Bundle bundle = new Bundle();
                    bundle.putString("cinemaId", cinemas.getPermaLink());
                    bundle.putParcelable("cinemas",cinemas);
                    intent.putExtra("bundle",bundle);
                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at six: a list of 10 shows 6 rows, a list of 4 shows 4.
        if(movieList.size() > 6){
            return 6;
        } else {
            return movieList.size();
        }
    }
}
