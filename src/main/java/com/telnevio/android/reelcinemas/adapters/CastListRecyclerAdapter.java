/*
 * Fills cast rows from PersonInMovies entries, showing each person's name, first role type and
 * photo in the app font. The photo path is appended to a fixed storage base URL and fetched with
 * Picasso. A placeholder shows until the photo arrives, and the image is clipped to the image
 * view's outline.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.PersonInMovies;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CastListRecyclerAdapter extends RecyclerView.Adapter<CastListRecyclerAdapter.ViewHolder> {
    private List<PersonInMovies> castData;
    private Context context;
    Typeface typeface;

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView castName, castRole;
        public ImageView castImage;
        public RelativeLayout body;

        public ViewHolder(View view){
            super(view);
            castName = view.findViewById(R.id.textView_cast_name);
            castRole = view.findViewById(R.id.textView_cast_role);
            castImage = view.findViewById(R.id.imageView_cast);

            body = view.findViewById(R.id.body);



        }

    }

    public CastListRecyclerAdapter(Context context, List<PersonInMovies> nCast){
        this.context = context;
        castData = nCast;
    }


    @Override
    public CastListRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cast_list_recycler_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        // The font is loaded each time a holder is created and kept in one field shared by all
        // binds.
        typeface = UIStyleUtils.getFontType(context);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CastListRecyclerAdapter.ViewHolder holder, int position){
        holder.itemView.setTag(castData.get(position));


        try {
            final PersonInMovies newData = castData.get(position);

            // Only the first type is shown. With an empty type list the role is cleared and the
            // name and image are still set.
            holder.castRole.setText(newData.getPeople().getType().isEmpty() ? "" : newData.getPeople().getType().get(0));
            holder.castName.setText(newData.getPeople().getName());

            holder.castName.setTypeface(typeface);
            holder.castRole.setTypeface(typeface);

            // The image URL is the storage base followed by the person's stored image path exactly
            // as given.
            String imgLink = "https://storage.googleapis.com/coms-bucket/"+newData.getPeople().getImageUrl();
            Picasso.with(context).load(imgLink).placeholder(R.mipmap.place_holder).into(holder.castImage);
            // Clipping to the outline lets the photo follow the shape of the image view's
            // background.
            holder.castImage.setClipToOutline(true);

        }
        catch (Exception e){
            // If anything fails, such as a missing people object, the error is printed. Views not
            // yet set keep what the recycled holder showed before.
            e.printStackTrace();
        }

        }


    @Override
    public int getItemCount(){
        return castData.size();
    }

}
