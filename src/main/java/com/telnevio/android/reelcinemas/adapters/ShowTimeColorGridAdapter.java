/*
 * Shows a legend of show-time categories, each row a colour swatch next to its code. Row i pairs
 * code.get(i) with color.get(i), and the row count follows the code list, so the two lists must
 * line up index by index. The shared typeface is loaded when a row view is created, which happens
 * before that row's first bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.List;

public class ShowTimeColorGridAdapter extends RecyclerView.Adapter<ShowTimeColorGridAdapter.ViewHolder> {
    private List<String> code;
    private Context context;
    private List<String> color;
    private Typeface typeface;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewColor;
        public TextView textViewHint;
        public ConstraintLayout body;

        public ViewHolder(View view) {
            super(view);
            textViewColor = view.findViewById(R.id.textView_color);
            textViewHint = view.findViewById(R.id.textView_color_hint);
            body = view.findViewById(R.id.body);
        }
    }


    /**
     * The colour list comes before the code list in the arguments, the reverse of the field order.
     */
    public ShowTimeColorGridAdapter(Context context, List<String> color, List<String> code) {
        this.context = context;
        this.code = code;
        this.color = color;
    }

    @Override
    public ShowTimeColorGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_show_time_color, parent, false);
        ShowTimeColorGridAdapter.ViewHolder vh = new ShowTimeColorGridAdapter.ViewHolder(v);
        // Reloaded with each new row view; every bind runs after at least one creation, so the
        // field is set in time.
        typeface = UIStyleUtils.getFontType(context);
        return vh;
    }

    @Override
    public void onBindViewHolder(ShowTimeColorGridAdapter.ViewHolder holder, int position) {
        try {
            // If the colour list is shorter than the code list, the colour lookup throws before
            // any text is set, and the exception is caught below.
            String showTimeCode = code.get(position);
            String showTimeColor = color.get(position);
            holder.textViewHint.setTypeface(typeface);
            holder.textViewHint.setText(showTimeCode);
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else; the code is already shown, but the swatch
            // keeps its old colour.
            holder.textViewColor.setBackgroundColor(Color.parseColor(showTimeColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the code list only.
        return code.size();
    }
}
