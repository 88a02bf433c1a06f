/*
 * Lists offer categories, one row per key of a map from category name to offers. Each row holds a
 * nested vertical list driven by OffersListDetailsWithAdsAdapter, and every nested adapter shares
 * the callback passed in here for ad clicks. The ad details, cinema id and cinemas given to
 * setAdUnitData are stored and passed to each nested adapter as its row binds. Rebinding all rows
 * swaps in nested adapters that carry the new values.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.Offers;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OffersListMainRecyclerAdapter extends RecyclerView.Adapter<OffersListMainRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Category name to its offers. Its size is the row count, and each value must be an ArrayList
     * because binding casts it.
     */
    private HashMap<String,List<Offers>> offersMap;
    Typeface typeface;
    String categoryHeader;
    AdDetailResponse adDetailResponse;
    OffersListDetailsWithAdsAdapter.AdapterCallback adapterCallback;
    String cinemaId;
    Cinemas cinemas;

    // View holder for a category: header text and the nested offers list
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView category;
        public RecyclerView offerDetailsRecyclerView;

        public ViewHolder(View view) {
            super(view);

            category = view.findViewById(R.id.txtCategory);

            offerDetailsRecyclerView = view.findViewById(R.id.offers_details_RecyclerView);

        }
    }

    public OffersListMainRecyclerAdapter(Context context, HashMap<String,List<Offers>> offersMap,OffersListDetailsWithAdsAdapter.AdapterCallback adapterCallback)
    {
        this.context = context;
        this.offersMap = offersMap;
        this.adapterCallback = adapterCallback;

    }

    // Creating new views
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.offers_main_recycler_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // The font is loaded as each holder is created, so it is set before any bind uses it.
        typeface = UIStyleUtils.getFontType(context);

        return viewHolder;

    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // HashMap keys come in no sorted or insertion order, but that order holds while the map is
        // unchanged, so position i keeps finding the same category. The key list is rebuilt on
        // each bind.
        holder.itemView.setTag(offersMap.get(new ArrayList<>(offersMap.keySet()).get(position)));

        try {


            // Each row shows the category at its position in the map's key order.
            categoryHeader = new ArrayList<>(offersMap.keySet()).get(position);


            // If a value is not an ArrayList, this cast throws and the catch leaves the header and
            // nested list as they were.
            ArrayList<Offers> categoriesList = (ArrayList<Offers>) offersMap.get(categoryHeader);


            holder.category.setText(categoryHeader);
            holder.category.setTypeface(typeface,Typeface.BOLD);


            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(context);
            holder.offerDetailsRecyclerView.setLayoutManager(layoutManager);

            holder.offerDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // A new nested adapter and layout manager are made on every bind, so a recycled row
            // drops the previous category's list.
            OffersListDetailsWithAdsAdapter offersListDetailsSubAdapter = new OffersListDetailsWithAdsAdapter(context, categoriesList,adapterCallback);

            holder.offerDetailsRecyclerView.setAdapter(offersListDetailsSubAdapter);

            // Calling this after setAdapter is harmless: the nested adapter reads these values
            // only when its custom ad image is tapped.
            offersListDetailsSubAdapter.setAdUnitData(adDetailResponse,cinemaId,cinemas);


        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Rows bind again, so every nested adapter gets these values.
     */
    public void setAdUnitData(final AdDetailResponse adDetailResponse, String cinemaId, Cinemas cinemas){
        this.adDetailResponse = adDetailResponse;
        this.cinemaId = cinemaId;
        this.cinemas = cinemas;
        notifyDataSetChanged();
    }


    // Return the number of category rows (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // One row per category.
        return offersMap.size();

    }

}
