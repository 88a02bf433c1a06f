/*
 * Lists offers as a name and logo per row, and shows a dialog with one offer's details when its
 * logo is tapped. onCreateViewHolder loads the typeface, and both the rows and the dialog use it.
 * The dialog shows the offer's name, its description read as HTML, the start and end dates
 * converted from UTC to the device's time zone, and the logo. It closes only through its cancel
 * image.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.Offers;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class OffersListDetailsRecyclerAdapter extends RecyclerView.Adapter<OffersListDetailsRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Offers> offersArrayList;
    /**
     * Loaded in onCreateViewHolder and reused by both row binding and showDialog. The dialog can
     * only open from a bound row, so it is already set by then.
     */
    Typeface typeface;

    public OffersListDetailsRecyclerAdapter(Context context, ArrayList<Offers> offersArrayList) {
        this.context = context;
        this.offersArrayList = offersArrayList;
    }

    @Override
    public OffersListDetailsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_details_recycler_item, parent, false);
        OffersListDetailsRecyclerAdapter.ViewHolder viewHolder = new OffersListDetailsRecyclerAdapter.ViewHolder(v);
        typeface = UIStyleUtils.getFontType(context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OffersListDetailsRecyclerAdapter.ViewHolder holder, int position) {
        // Tags the row with its Offers item so code holding the view can reach it.
        holder.itemView.setTag(offersArrayList.get(position));
        try {
            Offers offers = offersArrayList.get(position);
            holder.offerName.setText(offers.getOffer().getName());
            // The offer name is shown bold in the shared typeface.
            holder.offerName.setTypeface(typeface, Typeface.BOLD);
            // The logo path is appended to a fixed bucket URL and loaded at its own size, with no
            // resize and no placeholder.
            Picasso.with(context).load("https://storage.googleapis.com/coms-bucket/" + offers.getOffer().getLogoUrl()).into(holder.offerImage);
            holder.offerImage.setClipToOutline(true);
            // Only the logo opens the dialog; tapping the name does nothing. The listener keeps
            // the offer bound at this position.
            holder.offerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(offers);
                }
            });

        } catch (Exception e) {
            // An exception here is printed and the row's later steps are skipped.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return offersArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView offerName;
        public ImageView offerImage;

        public ViewHolder(View view) {
            super(view);

            offerName = view.findViewById(R.id.txt_offerName);
            offerImage = view.findViewById(R.id.offerImg);
        }
    }

    /**
     * Builds and shows a details dialog for one offer. Every view is filled before show() is
     * called, so a failure partway means no dialog appears.
     */
    public void showDialog(Offers offers) {

        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back and outside taps do not close the dialog; the cancel image's handler below is
            // what dismisses it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_offer_details_popup);
            // A transparent window background lets the layout's own shape show, and the window
            // spans the full width while its height wraps the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            TextView offerName = dialog.findViewById(R.id.txt_offerName);
            TextView offerDesc = dialog.findViewById(R.id.txt_offerDesc);
            TextView offerStartDate = dialog.findViewById(R.id.txt_offerStartDate);
            TextView offerEndDate = dialog.findViewById(R.id.txt_offerEndDate);
            ImageView offerImage = dialog.findViewById(R.id.offer_img);
            ImageView cancelImg = dialog.findViewById(R.id.cancel_img);

            offerName.setTypeface(typeface, Typeface.BOLD);
            offerDesc.setTypeface(typeface);

            offerName.setText(offers.getOffer().getName());

            // On Android N and later the legacy HTML mode flag is passed; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                offerDesc.setText(Html.fromHtml(offers.getOffer().getDescription(), Html.FROM_HTML_MODE_LEGACY));
            else
                offerDesc.setText(Html.fromHtml(offers.getOffer().getDescription()));

            // The trailing 'Z' marks UTC, so the time is read in UTC and shown in the device's
            // time zone. The output uses the 24-hour clock.
            SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Example: a time part of 14:30:00.000Z shows as 16:30:00 on a device at UTC+2.
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // A missing date leaves that text view as the layout defines it. A string that does
            // not match the input pattern throws, and the outer catch then prevents the dialog
            // from being shown.
            if (offers.getOffer().getStartDate() != null) {
                offerStartDate.setText("Start date: " + outputFormat.format(sFormat.parse(offers.getOffer().getStartDate())));
            }

            if (offers.getOffer().getEndDate() != null) {
                offerEndDate.setText("End date: " + outputFormat.format(sFormat.parse(offers.getOffer().getEndDate())));
            }
            // Uses the same bucket URL for the logo as the row does.
            Picasso.with(context).load("https://storage.googleapis.com/coms-bucket/" + offers.getOffer().getLogoUrl()).into(offerImage);
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Shown only after every view is filled and the close handler is set.
            dialog.show();

        } catch (Exception e) {
            // Any failure while building the dialog is printed, and no dialog appears.
            e.printStackTrace();
        }
    }
}
