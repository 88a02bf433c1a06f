/*
 * Displays film filter labels in the bold app font. The row at the index given to the constructor
 * is coloured brand blue and every other row grey. That index is fixed when the adapter is made. A
 * tap on a row view recolours that view directly without changing which index the bind step
 * highlights.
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
import com.telnevio.android.reelcinemas.models.FilmFilters;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.ArrayList;

public class BrandFilmFiltersRecyclerAdapter extends RecyclerView.Adapter<BrandFilmFiltersRecyclerAdapter.ViewHolder> {

    private ArrayList<FilmFilters> filtersList;
    private Context context;
    Typeface typeface;
    /**
     * Index of the highlighted filter; nothing in this class changes it after construction.
     */
    int pos;

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView filterName;

        public ViewHolder(View view){
            super(view);
            filterName = view.findViewById(R.id.txt_filmFilter);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.brand_blue));

                }
            });

        }

    }

    /**
     * filtersList arrives as a raw ArrayList and is stored as a list of FilmFilters. Each element
     * is cast when read in onBindViewHolder, where a wrong type is caught and printed.
     */
    public BrandFilmFiltersRecyclerAdapter(Context context, ArrayList filtersList,int position){
        this.context = context;
        this.filtersList = filtersList;
        pos = position;
    }


    @Override
    public BrandFilmFiltersRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.film_filters_recycler_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // Bold variant of the app font, stored in the shared field used by every bind.
        typeface = UIStyleUtils.getFontTypeBold(context);
        return vh;
    }

    @Override
    public void onBindViewHolder(final BrandFilmFiltersRecyclerAdapter.ViewHolder holder, final int position){
        holder.itemView.setTag(filtersList.get(position));


        try {
            final FilmFilters newItem = filtersList.get(position);

            holder.filterName.setText(newItem.getLabel());
            holder.filterName.setTypeface(typeface);

            holder.filterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Both branches are needed because holders are recycled. With pos 2, row 2 is blue,
            // and a holder reused from row 2 for row 5 is reset to grey.
            if (position == pos){
                holder.filterName.setTextColor(context.getResources().getColor(R.color.brand_blue));
            }
            else {
                holder.filterName.setTextColor(context.getResources().getColor(R.color.text_grey));
            }


        }
        catch (Exception e){
            e.printStackTrace();
        }




    }

    @Override
    public int getItemCount(){
        return filtersList.size();
    }

}
