/*
 * Builds the account menu from AccountsInfo items, each row showing a name, icon and arrow in the
 * app font. Taps are routed by the item's display name to a ViewInteract callback with a fixed key
 * string, so names in the list must match the literals in the click handler exactly. The "About
 * Cinema" row instead opens and closes a sub-panel holding About Us and Ticket Prices links. Its
 * open state is kept in one adapter-wide flag that every bind reads. The row count drops the final
 * item when no user details are stored.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.AccountsInfo;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.ArrayList;

public class AccountsItemsRecyclerAdapter  extends RecyclerView.Adapter<AccountsItemsRecyclerAdapter.ViewHolder> {
    private ArrayList<AccountsInfo> itemsList;
    private Context mContext;
    ViewInteract viewInteract;

    /**
     * Open state of the About Cinema panel. It is one flag for the whole adapter, false at start
     * and flipped only by that row's click handler. Each bind reads it, so a recycled holder shows
     * the right state.
     */
    private boolean isAboutUsClicked = false;

    Typeface typeface;
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView itemImg, itemArrow;
        public TextView itemName;

        RelativeLayout relativeLayout;
        LinearLayout linearLayout;

        TextView txtAboutUs, txtTktPrices;

        public ViewHolder(View view){
            super(view);
            itemImg = view.findViewById(R.id.item_icon);
            itemName = view.findViewById(R.id.item_name);
            itemArrow = view.findViewById(R.id.item_arrow);
            relativeLayout = view.findViewById(R.id.accounts_details_row);
            linearLayout = view.findViewById(R.id.layout_subitems);

            itemName = view.findViewById(R.id.item_name);
            txtAboutUs = view.findViewById(R.id.txt_aboutUS);
            txtTktPrices = view.findViewById(R.id.txt_tktPrices);
        }

    }

    public AccountsItemsRecyclerAdapter(Context mContext, ArrayList<AccountsInfo>Items, ViewInteract viewInteract){
        this.mContext = mContext;
        itemsList = Items;
        this.viewInteract = viewInteract;
    }


    @Override
    public AccountsItemsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.accounts_info_recyclerview_items, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // The font is loaded once per created holder into the shared field that onBindViewHolder
        // applies to every text view.
        typeface = UIStyleUtils.getFontType(mContext);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AccountsItemsRecyclerAdapter.ViewHolder holder, int position){
        holder.itemView.setTag(itemsList.get(position));


        try {
            final AccountsInfo newItem = itemsList.get(position);

            holder.itemName.setText(newItem.getName());
            // Icon and arrow come from resource ids held by the model; the About Cinema arrow may
            // be replaced a few lines below.
            holder.itemImg.setImageResource(newItem.getIcon());
            holder.itemArrow.setImageResource(newItem.getArrow());
            holder.itemName.setTypeface(typeface, Typeface.BOLD);
            holder.itemImg.setBackground(mContext.getResources().getDrawable(R.drawable.circular_blue_button));
            holder.txtAboutUs.setTypeface(typeface, Typeface.BOLD);
            holder.txtTktPrices.setTypeface(typeface, Typeface.BOLD);

            // Every bind sets the panel and arrow from isAboutUsClicked, as the click handler
            // does: the About Cinema arrow is 95 by 95 pixels while its panel shows and 50 by 50
            // when closed; other rows show no panel and the layout's 24dp arrow.
            boolean aboutOpen = newItem.getName().equals("About Cinema") && isAboutUsClicked;
            holder.linearLayout.setVisibility(aboutOpen ? View.VISIBLE : View.GONE);
            if(newItem.getName().equals("About Cinema")) {
                holder.itemArrow.setImageResource(aboutOpen ? R.drawable.ic_up_arrow : newItem.getArrow());
                holder.itemArrow.getLayoutParams().height = aboutOpen ? 95 : 50;
                holder.itemArrow.getLayoutParams().width = aboutOpen ? 95 : 50;
            } else {
                // Both sides are set from 24dp converted to pixels: at density 2.0 this is 48, at
                // 3.0 it is 72. Setting them here undoes the 50 or 95 pixel size that a recycled
                // About Cinema holder may still carry.
                holder.itemArrow.getLayoutParams().height = holder.itemArrow.getLayoutParams().width =
                        Math.round(24 * mContext.getResources().getDisplayMetrics().density);
            }

            // The name comparisons are exact and case-sensitive, and a name matching none of these
            // literals does nothing on tap. The literals are all distinct, so at most one branch
            // runs per tap.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(newItem.getName().equals("Logout")) {
                        viewInteract.itemClickListener("logout");
                    }

                    if(newItem.getName().equals("COVID - 19")) {
                        viewInteract.itemClickListener("covid");
                    }

                    if(newItem.getName().equals("Privacy Policy")) {
                        viewInteract.itemClickListener("privacy_policy");
                    }

                    if(newItem.getName().equals("FAQ")) {
                        viewInteract.itemClickListener("faq");
                    }

                    if(newItem.getName().equals("Contact Us")) {
                        viewInteract.itemClickListener("support");
                    }

                    if(newItem.getName().equals("Private Hire")) {
                        viewInteract.itemClickListener("private_hire");
                    }

                    if(newItem.getName().equals("Local Events")) {
                        viewInteract.itemClickListener("local_events");
                    }

                    if(newItem.getName().equals("My Wishlist")) {
                        viewInteract.itemClickListener("wishlist");
                    }

                    if (newItem.getName().equals("About Cinema")) {
                        // toggle the sub-items panel
                        if(isAboutUsClicked){
                            // The flag changes together with the views, so a later rebind of this
                            // row reproduces exactly what is shown after the tap.
                            holder.linearLayout.setVisibility(View.GONE);
                            isAboutUsClicked = false;
                            holder.itemArrow.setImageResource(newItem.getArrow());
                            holder.itemArrow.getLayoutParams().height = 50;
                            holder.itemArrow.getLayoutParams().width = 50;
                        }
                        else{
                            holder.linearLayout.setVisibility(View.VISIBLE);
                            isAboutUsClicked = true;
                            holder.itemArrow.setImageResource(R.drawable.ic_up_arrow);
                            holder.itemArrow.requestLayout();
                            holder.itemArrow.getLayoutParams().height = 95;
                            holder.itemArrow.getLayoutParams().width = 95;
                        }
                    }

                }
            });

            // The sub-panel links are wired on every row, but only the About Cinema row ever makes
            // its panel visible.
            holder.txtAboutUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewInteract.itemClickListener("about_us");
                }
            });

            holder.txtTktPrices.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewInteract.itemClickListener("tickets");
                }
            });

        }
        catch (Exception e){
            // A failure while binding, such as a null name reaching equals, is printed and leaves
            // the rest of that row as it was last bound.
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount(){
        // the last item (logout) is hidden when no user is logged in
        if(SharedPrefsUtils.getInstance(mContext).getValue("user_details","").equals("")){
            // Example: with 10 items and an empty user_details value, only rows 0 to 8 are bound,
            // so item 9 never shows.
            return itemsList.size()-1;
        }
        return itemsList.size();
    }

    /**
     * Implemented by the host to receive the key of the tapped entry: logout, covid,
     * privacy_policy, faq, support, private_hire, local_events, wishlist, about_us or tickets.
     */
    public interface ViewInteract{
        public void itemClickListener(String dataType);
    }

}
