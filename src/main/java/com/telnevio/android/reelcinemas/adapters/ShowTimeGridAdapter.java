/*
 * Shows a grid of show times for a movie, each cell giving one Time's text. The cell at
 * clickedPosition, fixed when the adapter is built, is drawn in the app's label blue with larger
 * text, and each other cell is coloured from its show type's colour string. The typeface is loaded
 * when a cell view is created and reused for every bind.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.Time;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.List;

public class ShowTimeGridAdapter extends RecyclerView.Adapter<ShowTimeGridAdapter.ViewHolder> {
    private List<Time> showTimes;
    private Context context;
    private Typeface typeface;
    /**
     * Index of the highlighted time; -1 matches no cell, so all cells show their type colours.
     */
    private int clickedPosition = -1;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewTime;
        public ConstraintLayout body;

        public ViewHolder(View view) {
            super(view);
            textViewTime = view.findViewById(R.id.textView_time);
            body = view.findViewById(R.id.body);
        }
    }


    public ShowTimeGridAdapter(Context context, List<Time> shows, int _clickedPosition) {
        this.context = context;
        this.showTimes = shows;
        clickedPosition = _clickedPosition;
    }

    @Override
    public ShowTimeGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_show_time, parent, false);
        ShowTimeGridAdapter.ViewHolder vh = new ShowTimeGridAdapter.ViewHolder(v);
        typeface = UIStyleUtils.getFontType(context);
        return vh;
    }

    @Override
    public void onBindViewHolder(ShowTimeGridAdapter.ViewHolder holder, int position) {
        // Sits outside the try, so an index past the list end throws here instead of being caught.
        holder.itemView.setTag(showTimes.get(position));
        try {
            Time showItem = showTimes.get(position);
            holder.textViewTime.setTypeface(typeface);
            holder.textViewTime.setText(showItem.get$Time());

            // Both branches set the background and text size, so a recycled cell drops the other
            // state; setTextSize(float) uses sp, giving 20 sp for the selected cell and 14 sp for
            // the rest.
            if(clickedPosition == position){
                holder.textViewTime.setBackgroundColor(ContextCompat.getColor(this.context, R.color.label_blue));
                holder.textViewTime.setTextSize(20);
            } else {
                // The type's colour string goes through Color.parseColor; a malformed value
                // throws, is caught below, and the cell keeps its previous background and size.
                holder.textViewTime.setBackgroundColor(Color.parseColor(showItem.getType().getColor()));
                holder.textViewTime.setTextSize(14);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return showTimes.size();
    }
}
