/*
 * Shows film filter labels, drawing the one at the position given at construction in brand blue
 * and the rest in grey. Each row is tagged with its filter object. The bold font is loaded when a
 * holder is created and applied when it is bound. Tapping a row turns that row's text blue
 * directly, without changing pos or any other row, and the next bind of that holder resets the
 * colour from pos.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.ArrayList;

public class FilmFiltersRecyclerAdapter extends RecyclerView.Adapter<FilmFiltersRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Cinemas.CinemasFilmFilters> filtersList;
    /**
     * Stays null until the first holder is created; RecyclerView creates a holder before binding
     * it, so binds always see the loaded font.
     */
    Typeface typeface;
    /**
     * Index of the highlighted filter, fixed for the adapter's life; a value outside the list
     * highlights no row.
     */
    int pos;

    /**
     * The list is taken as a raw ArrayList, so elements are only cast to CinemasFilmFilters when
     * read in onBindViewHolder.
     */
    public FilmFiltersRecyclerAdapter(Context context, ArrayList filtersList, int pos) {
        this.context = context;
        this.filtersList = filtersList;
        this.pos = pos;
    }

    @Override
    public FilmFiltersRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.film_filters_recycler_item, parent, false);
        final FilmFiltersRecyclerAdapter.ViewHolder viewHolder = new FilmFiltersRecyclerAdapter.ViewHolder(view);
        // Reloaded each time a holder is created, writing the same field again.
        typeface = UIStyleUtils.getFontTypeBold(context);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FilmFiltersRecyclerAdapter.ViewHolder holder, final int position) {
        // Set before the try, so the tag is in place even if the rest of the bind fails.
        holder.itemView.setTag(filtersList.get(position));
        try {
            Cinemas.CinemasFilmFilters filters = filtersList.get(position);
            holder.filterName.setText(filters.getLabel());
            holder.filterName.setTypeface(typeface);
            holder.filterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
            // Both branches set a colour because a recycled holder still carries the colour of its
            // previous row or of an earlier tap.
            if (position == pos) {

                holder.filterName.setTextColor(context.getResources().getColor(R.color.brand_blue));
            }else {
                holder.filterName.setTextColor(context.getResources().getColor(R.color.text_grey));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return filtersList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView filterName;

        public ViewHolder(View view) {
            super(view);
            filterName = view.findViewById(R.id.txt_filmFilter);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast needs the root of the row layout to be the TextView itself; any
                    // other root throws ClassCastException on tap.
                    TextView tv=(TextView)view;
                    tv.setTextColor(context.getResources().getColor(R.color.brand_blue));

                }
            });

        }
    }

}
