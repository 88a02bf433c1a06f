/*
 * Lists movie shows as event cards with the first genre, title and poster, capped at six rows.
 * Posters come from the movie's stored path appended to a fixed storage base URL. Picasso fetches
 * them at 512 by 512 with a placeholder. Every row shares the one Cinemas object given to the
 * constructor. A tap on a row's body starts MovieDetailsAndBookActivity carrying the movie id plus
 * that cinema.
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

public class EventsListRecyclerAdapter extends RecyclerView.Adapter<EventsListRecyclerAdapter.ViewHolder> {
    private ArrayList<MovieShows>eventsList;
    private Context context;
    Typeface typeface;
    /**
     * The cinema the listed shows belong to; the same instance goes into every row's booking
     * intent.
     */
    Cinemas cinemas;

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView eventGenre, eventTitle;
        public ImageView eventImg;
        public RelativeLayout body;

        public ViewHolder(View view){
            super(view);
            eventGenre = view.findViewById(R.id.eventGenre);
            eventTitle = view.findViewById(R.id.eventTitle);
            eventImg = view.findViewById(R.id.eventImg);

            body = view.findViewById(R.id.singleRow);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (view instanceof TextView)
                    {
                    }

                }
            });


        }

    }

    public EventsListRecyclerAdapter(Context context, ArrayList nEventsList, Cinemas cinemas){
        this.context = context;
        eventsList = nEventsList;
        this.cinemas = cinemas;
    }


    @Override
    public EventsListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_list_recycler_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // The font is loaded per created holder into a field shared by every bind.
        typeface = UIStyleUtils.getFontType(context);
        return vh;
    }

    @Override
    public void onBindViewHolder(final EventsListRecyclerAdapter.ViewHolder holder, int position){
        holder.itemView.setTag(eventsList.get(position));


        try {
            final MovieShows newMovie = eventsList.get(position);

            // Only the first genre is shown. With no genres the text is cleared.
            if (newMovie.getMovie().getGenres().size()>0){
                holder.eventGenre.setText(newMovie.getMovie().getGenres().get(0));
            } else {
                holder.eventGenre.setText("");
            }

            holder.eventTitle.setText(newMovie.getMovie().getTitle());

            holder.eventTitle.setTypeface(typeface);
            holder.eventGenre.setTypeface(typeface);


            String imgLink = "https://storage.googleapis.com/coms-bucket/"+newMovie.getMovie().getPoster();
            // Picasso scales the poster to 512 by 512 pixels, which bounds the bitmap held for
            // each row, and shows the placeholder until it is ready.
            Picasso.with(context).load(imgLink)
                    .resize(512,512)
                    .placeholder(R.drawable.film_placeholder)
                    .into(holder.eventImg);
            holder.eventImg.setClipToOutline(true);


            // The tapped row's MovieShows is captured at bind time, so the intent carries the
            // movie of the row as it was last bound.
            holder.body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    Intent bookingIntent = new Intent(context, MovieDetailsAndBookActivity.class);
                    bookingIntent.putExtra("MOVIE_ID", newMovie.getMovie().getId());
                    // setFlags replaces any flags already on the intent with this single one.
                    bookingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The receiving activity gets the cinema only inside the Bundle stored under
                    // the "bundle" extra. Its permalink goes under "cinemaId" and the full
                    // Parcelable under "cinemas", while MOVIE_ID sits directly on the intent.
                    bundle.putString("cinemaId", cinemas.getPermaLink());
                    bundle.putParcelable("cinemas", cinemas);
                    bookingIntent.putExtra("bundle",bundle);
                    context.startActivity(bookingIntent);

                }
            });


        }
        catch (Exception e){
            // Errors are printed; for example, a missing movie object stops the bind and leaves
            // the earlier views as they were.
            e.printStackTrace();
        }

        }



    @Override
    public int getItemCount(){

        // show at most 6 events
        if (eventsList.size()>6){
            // Example: 10 shows give 6 rows, indexes 0 to 5, while 4 shows give 4 rows.
            return 6;
        }
        else {
            return eventsList.size();
        }

    }

}
