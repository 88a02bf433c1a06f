/*
 * Shows a row of selectable show dates, each cell giving the date, weekday and month from a
 * ShowDateListModel. The cell at index pos, fixed when the adapter is built, gets a blue rounded
 * background with white text, and every other cell gets a bordered background with grey text. Row
 * views are bound through Butter Knife in the view holder.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.ShowDateListModel;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.List;

public class SelectedDateListAdapter extends RecyclerView.Adapter<SelectedDateListAdapter.BrandAdapterViewHolder> {
    private Context context;
    private AppCompatActivity activity;
    private List<ShowDateListModel> mData;
    /**
     * Index of the highlighted date; set only in the constructor, so moving the highlight means
     * building a new adapter.
     */
    private int pos;
    private int row_index = -1;

    public SelectedDateListAdapter(Context context, List<ShowDateListModel> showDateList, int pos) {
        this.context = context;
        this.mData = showDateList;
        this.pos = pos;
        // Casts the context, so the adapter must be built with an AppCompatActivity or
        // construction throws ClassCastException.
        activity = (AppCompatActivity) this.context;
    }


    @Override
    public BrandAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_select_date, parent, false);
        return new BrandAdapterViewHolder(view);
    }

    /**
     * Exceptions while binding are caught and printed, leaving that cell as the recycled view last
     * showed it.
     */
    @Override
    public void onBindViewHolder(final BrandAdapterViewHolder holder, final int position) {
        try{
            final ShowDateListModel item = mData.get(position);
            // Typefaces are fetched from UIStyleUtils on every bind; the date number uses the
            // extra-bold font, day and month the regular one.
            holder.textViewDate.setTypeface(UIStyleUtils.getFontTypeExtraBold(context));
            holder.textViewDay.setTypeface(UIStyleUtils.getFontType(context));
            holder.textViewMonth.setTypeface(UIStyleUtils.getFontType(context));
            holder.textViewDate.setText(item.getDate());
            holder.textViewDay.setText(item.getDay());
            holder.textViewMonth.setText(item.getMonth());

            // Both branches set the background and all three text colours, so a recycled cell
            // never keeps the other state; with pos 2, only cell 2 is blue with white text.
            if(pos == position){
                holder.containerLayout.setBackgroundResource(R.drawable.round_corner_blue_bg);
                holder.textViewDate.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.textViewDay.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.textViewMonth.setTextColor(ContextCompat.getColor(context, R.color.white));
            }else{
                holder.containerLayout.setBackgroundResource(R.drawable.custom_button_border);
                holder.textViewDate.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
                holder.textViewDay.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
                holder.textViewMonth.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    public class BrandAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_date)
        TextView textViewDate;

        @BindView(R.id.textView_day)
        TextView textViewDay;

        @BindView(R.id.textView_month)
        TextView textViewMonth;

        @BindView(R.id.container_layout)
        ConstraintLayout containerLayout;

        public BrandAdapterViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewBinding class; the holder's
            // fields are package-private so that class can assign them.
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }
}
