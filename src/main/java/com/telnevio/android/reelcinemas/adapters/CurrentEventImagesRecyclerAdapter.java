/*
 * Shows a list of event images. Each string is loaded as a complete URL with Picasso and a film
 * placeholder, then clipped to the image view's outline.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CurrentEventImagesRecyclerAdapter extends RecyclerView.Adapter<CurrentEventImagesRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> imgsLink;

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView eventImg;

        public ViewHolder(View view){
            super(view);
            eventImg = view.findViewById(R.id.currEvent_img);

        }

    }

    public CurrentEventImagesRecyclerAdapter(Context context, ArrayList<String> nImgsLink){
        this.context = context;
        // The caller's list is kept by reference, so changes made through it show once the adapter
        // is notified.
        imgsLink = nImgsLink;
    }


    @Override
    public CurrentEventImagesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.current_event_image_recycler_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final CurrentEventImagesRecyclerAdapter.ViewHolder holder, int position){
        holder.itemView.setTag(imgsLink.get(position));


        try {
            final String newImgLink = imgsLink.get(position);

            // No base URL is added here; each entry must already be a full address that Picasso
            // can load.
            Picasso.with(context).load(newImgLink).placeholder(R.drawable.film_placeholder).into(holder.eventImg);
            holder.eventImg.setClipToOutline(true);



        }
        catch (Exception e){
            // A failed bind is printed, and the row keeps the image from its previous use.
            e.printStackTrace();
        }

        }


    @Override
    public int getItemCount(){
        // One row per string, with no cap on the count.
        return imgsLink.size();
    }

}
