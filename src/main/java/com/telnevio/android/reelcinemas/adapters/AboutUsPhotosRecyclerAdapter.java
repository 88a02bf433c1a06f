/*
 * Binds a list of photo names to image rows, loading each by appending the name to a fixed storage
 * base URL and fetching it with Picasso. One row at a time is marked selected through
 * selectedPosition. The selected row gets a highlighted border. When the context is
 * AboutUsActivity, that row's photo is also handed to the activity's large view. A tap frames the
 * tapped row and sends its loaded bitmap to the activity. It then moves selectedPosition and
 * rebinds only the previously selected row, so that row's border goes back to unselected.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.activities.AboutUsActivity;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AboutUsPhotosRecyclerAdapter extends RecyclerView.Adapter<AboutUsPhotosRecyclerAdapter.ViewHolder> {
    private List<String> photosList;
    private Context mContext;
    /**
     * Index of the framed row. It starts at 0, so the first photo is framed on first bind and can
     * feed the large view from its URL.
     */
    int selectedPosition = 0;

    Typeface typeface;
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView photoImg;

        public ViewHolder(View view){
            super(view);
            photoImg = view.findViewById(R.id.aboutUs_photos);
        }

    }

    public AboutUsPhotosRecyclerAdapter(Context mContext, List<String>Items){
        this.mContext = mContext;
        photosList = Items;
    }


    @Override
    public AboutUsPhotosRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.aboutus_photos_recycler_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        typeface = UIStyleUtils.getFontType(mContext);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AboutUsPhotosRecyclerAdapter.ViewHolder holder, final int position){
        holder.itemView.setTag(photosList.get(position));


        try {
            String imgLink = "https://storage.googleapis.com/coms-bucket/"+photosList.get(position);

                Picasso.with(mContext).load(imgLink).into(holder.photoImg);
                // Clips the photo to the image view's outline, so the drawn image follows the
                // shape of its background.
                holder.photoImg.setClipToOutline(true);


            if (selectedPosition == position){

                holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.selected_image_border));

                if (mContext instanceof AboutUsActivity) {

                    // The drawable is read straight after the load request is made. Only a
                    // BitmapDrawable with a non-null bitmap is passed to showLargeImage; any other
                    // drawable falls to the URL branch.
                    Drawable drawable = holder.photoImg.getDrawable();
                    if(drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        if (bitmapDrawable.getBitmap() != null) {
                            ((AboutUsActivity) mContext).showLargeImage(bitmapDrawable.getBitmap());
                        }
                    }
                    else{
                        // image not loaded yet: let the activity load the first photo from its URL
                        if (selectedPosition == 0 ){
                            ((AboutUsActivity) mContext).showLargeImageFromURL(imgLink);


                        }
                    }

                }


            } else {
                holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.unselected_image_border));
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This row's border changes here; the row selected before is bound again
                    // below, which compares against selectedPosition and unframes it.
                    holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.selected_image_border));

                    if (mContext instanceof AboutUsActivity) {

                        Drawable drawable = holder.photoImg.getDrawable();
                        if(drawable instanceof BitmapDrawable){
                            BitmapDrawable bitmapDrawable= (BitmapDrawable) drawable;
                            if (bitmapDrawable.getBitmap() != null) {
                                ((AboutUsActivity) mContext).showLargeImage(bitmapDrawable.getBitmap());
                            }
                        }

                    }

                    // Example: row 0 is selected and row 3 is tapped. selectedPosition becomes 3
                    // and row 0 is rebound, takes the unselected branch and loses its border.
                    // Tapping the row that is already selected rebinds that same row, which stays
                    // framed and shows its large image again. The position used is the one
                    // captured when the row was last bound.
                    int previousPosition = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(previousPosition);

                }
            });

        }
        catch (Exception e){
            // Any exception while binding is printed, and the row keeps whatever was set before
            // the failure.
            e.printStackTrace();
        }




    }

    @Override
    public int getItemCount(){
        return photosList.size();
    }

}
