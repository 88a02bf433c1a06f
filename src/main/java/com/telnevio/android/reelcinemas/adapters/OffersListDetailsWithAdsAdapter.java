/*
 * Shows one category's offers as rows of name and logo; tapping a logo opens a dialog with the
 * offer's name, HTML description, start and end dates and logo. The row at position 2 uses the ad
 * layout instead. It shows the offer at that index and, below it, either an AdMob medium-rectangle
 * banner when an ad unit id is stored in shared preferences, or a custom ad image from a stored
 * URL. setAdUnitData supplies the ad details, cinema id and cinemas. They are read only when the
 * custom ad image is tapped, which reports to AdapterCallback and then opens a movie page or the
 * ad's link.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.activities.MovieDetailsAndBookActivity;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.Offers;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class OffersListDetailsWithAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Offers backing the rows, kept by reference. Its size is the item count, and index i feeds
     * row i, including the ad row.
     */
    private ArrayList<Offers> offersArrayList;
    private Context mContext;
    /**
     * Font from UIStyleUtils, loaded once in the constructor and applied to offer names in both
     * the rows and the dialog.
     */
    private Typeface typeface;
    /**
     * View type returned for position 2. onCreateViewHolder inflates the ad layout for it, while
     * type 1 gives the plain row.
     */
    private int adViewType = 2;
    /**
     * This field, cinemaID and cinemas stay null until setAdUnitData is called. They are read only
     * in the custom ad image's click handler.
     */
    AdDetailResponse adDetailResponse;
    AdapterCallback adapterCallback;
    String cinemaID;
    Cinemas cinemas;


    public OffersListDetailsWithAdsAdapter(Context context, ArrayList<Offers> list, AdapterCallback adapterCallback)
    {
        offersArrayList = list;
        mContext = context;
        typeface = UIStyleUtils.getFontType(mContext);
        this.adapterCallback = adapterCallback;
    }


    // View holder for a plain offer row: offer name and logo
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView offerName;
        public ImageView offerImage;


        public MyViewHolder(View view) {
            super(view);

            offerName = view.findViewById(R.id.txt_offerName);
            offerImage = view.findViewById(R.id.offerImg);


        }
    }

    /**
     * View holder for the ad row: the same offer name and logo as a plain row, plus a container
     * for an AdMob view and an image view for a custom ad.
     */
    public static class ViewHolderAdMob extends RecyclerView.ViewHolder {

        public RelativeLayout adMobViewMpu;

        public TextView offerName;
        public ImageView offerImage, imageViewMpu2Ad;

        public ViewHolderAdMob(View itemView) {
            super(itemView);

            adMobViewMpu = itemView.findViewById(R.id.adMobViewMpu);

            imageViewMpu2Ad = itemView.findViewById(R.id.imageView_mpu2_ad);

            offerName = itemView.findViewById(R.id.txt_offerName);
            offerImage = itemView.findViewById(R.id.offerImg);

        }
    }

    @Override
    public int getItemViewType(int position) {

        // The third row always carries the ad
        if (position == 2){
            return adViewType;
        }else {
            // Other positions take their type from the offer itself, so offers whose type is 1 use
            // the plain layout.
            Offers offers = offersArrayList.get(position);
            return offers.getViewType();
        }

    }


    // Creating new views
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = null;

        // Only types 1 and 2 are mapped to layouts here.
        switch (viewType) {

            case 1:
                view = inflater.inflate(R.layout.offers_details_recycler_item, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.list_item_admob, parent, false);
                viewHolder = new ViewHolderAdMob(view);
                break;
            default:
                break;
        }

        return viewHolder;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The ad row also reads the offer at its index, so position 2 shows that offer's name and
        // logo above the ad. A list with two or fewer offers never reaches the ad row.
        final Offers offers = offersArrayList.get(position);

        switch (holder.getItemViewType()) {
            case 1:
                final MyViewHolder offerHolder = (MyViewHolder)holder;

                offerHolder.itemView.setTag(offersArrayList.get(position));

                // Any failure while filling the row, such as an offer whose getOffer() is null, is
                // only logged and leaves the row's views as they were.
                try {

                    offerHolder.offerName.setText(offers.getOffer().getName());
                    offerHolder.offerName.setTypeface(typeface, Typeface.BOLD);

                    // Logo paths are relative; they are appended to a fixed cloud storage base URL
                    // before Picasso loads them into the image view.
                    Picasso.with(mContext)
                            .load("https://storage.googleapis.com/coms-bucket/" + offers.getOffer().getLogoUrl())
                            .into(offerHolder.offerImage);

                    // Clips the logo to the view's outline, so a rounded background shape in the
                    // layout also rounds the image.
                    offerHolder.offerImage.setClipToOutline(true);

                    // Each bind sets a fresh listener capturing this row's offer, replacing the
                    // one left on a recycled holder.
                    offerHolder.offerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(offers);
                        }
                    });

                } catch (Exception e){
                    e.printStackTrace();
                }



                break;
            case 2:

                final ViewHolderAdMob holderAdMob = (ViewHolderAdMob)holder;

                holderAdMob.itemView.setTag(offersArrayList.get(position));

                try {

                    holderAdMob.offerName.setText(offers.getOffer().getName());
                    holderAdMob.offerName.setTypeface(typeface, Typeface.BOLD);

                    Picasso.with(mContext)
                            .load("https://storage.googleapis.com/coms-bucket/" + offers.getOffer().getLogoUrl())
                            .into(holderAdMob.offerImage);

                    holderAdMob.offerImage.setClipToOutline(true);

                    holderAdMob.offerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(offers);
                        }
                    });



                    // Nested try: a failure while setting up the ad is logged without undoing the
                    // offer name and logo set above.
                    try {

                        // The lookup falls back to empty when no AdMob unit id is stored, and that
                        // selects the custom image branch.
                        String adMobMpuUnitId = SharedPrefsUtils.getInstance(mContext.getApplicationContext()).getValue("MPU_AD_UNIT_ID","");

                        if (!adMobMpuUnitId.equals("")){

                            // A rebound row destroys and drops the ad view of its previous bind, so
                            // the container holds one ad.
                            if (holderAdMob.adMobViewMpu.getChildAt(0) instanceof AdView) {
                                ((AdView) holderAdMob.adMobViewMpu.getChildAt(0)).destroy();
                            }
                            holderAdMob.adMobViewMpu.removeAllViews();

                            // A new AdView is built on every bind with the medium-rectangle size
                            // (300 by 250 dp) and the stored unit id. Both are set before loadAd,
                            // which needs them.
                            AdView adView = new AdView(mContext);
                            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                            adView.setAdUnitId(adMobMpuUnitId);
                            holderAdMob.adMobViewMpu.addView(adView);

                            adView.loadAd(new AdRequest.Builder().build());

                            // Every callback here is empty, so load failures and taps on the AdMob
                            // banner change nothing in the app.
                            adView.setAdListener(new AdListener() {
                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdClosed() {
                                }

                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                }

                                @Override
                                public void onAdLeftApplication() {
                                }

                                @Override
                                public void onAdLoaded() {
                                }

                                @Override
                                public void onAdOpened() {
                                }
                            });

                        } else {

                            // No AdMob unit configured: fall back to the custom ad image
                            String imageSrcAdMob = SharedPrefsUtils.getInstance(mContext.getApplicationContext()).getValue("MPU2_AD_IMAGE_SRC","");

                            if (!imageSrcAdMob.equals("")){

                                // The image is shown and the AdMob container hidden, so only the
                                // custom ad takes the space.
                                holderAdMob.imageViewMpu2Ad.setVisibility(View.VISIBLE);
                                holderAdMob.adMobViewMpu.setVisibility(View.GONE);

                                Picasso.with(mContext).load(imageSrcAdMob).into(holderAdMob.imageViewMpu2Ad);

                            }

                        }

                        // The listener is set whichever branch ran, but taps reach it only while
                        // the image view is visible.
                        holderAdMob.imageViewMpu2Ad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {

                                    // The callback runs first, so campaign, brand and venue are
                                    // reported even if starting an activity below then fails.
                                    adapterCallback.onAdClickListener(adDetailResponse.getCampaign(),adDetailResponse.getBrand(),adDetailResponse.getVenue());

                                    // A non-empty movie id routes to the in-app movie page.
                                    // Otherwise the ad's href opens in whatever app handles a view
                                    // intent for it, such as a browser.
                                    if (adDetailResponse.getMovieId() != null && !adDetailResponse.getMovieId().isEmpty()){

                                        Bundle bundle = new Bundle();

                                        Intent detailsIntent = new Intent(mContext, MovieDetailsAndBookActivity.class);
                                        // The movie id travels as a direct extra. The cinema id
                                        // and cinemas object go inside a nested Bundle stored
                                        // under the key "bundle".
                                        detailsIntent.putExtra("MOVIE_ID",adDetailResponse.getMovieId());
                                        detailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        bundle.putString("cinemaId",cinemaID);
                                        bundle.putParcelable("cinemas",cinemas);
                                        detailsIntent.putExtra("bundle",bundle);
                                        mContext.startActivity(detailsIntent);

                                    }else {

                                        Intent adIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adDetailResponse.getHref()));
                                        mContext.startActivity(adIntent);

                                    }

                                } catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }




                } catch (Exception e){
                    e.printStackTrace();
                }


                break;

            default:
                break;
        }

    }

    // Return the size of your offers (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return offersArrayList.size();
    }

    /**
     * Stores the values read by the custom ad click handler. Nothing is rebound, since they are
     * only read when the image is tapped.
     */
    public void setAdUnitData(final AdDetailResponse adDetailResponse, String cinemaID, Cinemas cinemas){
        this.adDetailResponse = adDetailResponse;
        this.cinemaID = cinemaID;
        this.cinemas = cinemas;
    }

    /**
     * Builds a new dialog on each tap. Any failure, including a date string that does not match
     * the input pattern, is logged and the dialog is not shown.
     */
    public void showDialog(final Offers offers) {

        try {

            final Dialog dialog = new Dialog(mContext);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.layout_offer_details_popup);
            // The transparent window background lets the popup layout's own shape show.
            // MATCH_PARENT width with WRAP_CONTENT height makes it span the screen width.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Together with FLAG_DIM_BEHIND below, dimAmount 0.7 darkens the screen behind the
            // dialog by 70 percent.
            lp.dimAmount=0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            final TextView offerName = dialog.findViewById(R.id.txt_offerName);
            final TextView offerDesc = dialog.findViewById(R.id.txt_offerDesc);
            final TextView startDate = dialog.findViewById(R.id.txt_offerStartDate);
            final TextView endDate = dialog.findViewById(R.id.txt_offerEndDate);

            final ImageView offerImage = dialog.findViewById(R.id.offer_img);

            final ImageView cancelImg = dialog.findViewById(R.id.cancel_img);

            offerName.setTypeface(typeface,Typeface.BOLD);
            offerDesc.setTypeface(typeface);

            offerName.setText(offers.getOffer().getName());

            // The description is parsed as HTML, so its tags become formatted text rather than
            // showing literally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                offerDesc.setText(Html.fromHtml(offers.getOffer().getDescription(), Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
            }else{
                offerDesc.setText(Html.fromHtml(offers.getOffer().getDescription()));// or for older api
            }

            // The trailing 'Z' marks UTC, so the timestamp is parsed in UTC and shown in the
            // device's time zone. The output uses the 24-hour clock.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

            // A null date leaves its text view with the layout's default text; a present one is
            // shown after its label.
            if (offers.getOffer().getStartDate() != null){
                startDate.setText("Start date: "+displayFormat.format(inputFormat.parse(offers.getOffer().getStartDate())));
            }

            if (offers.getOffer().getEndDate() != null){
                endDate.setText("End date: "+displayFormat.format(inputFormat.parse(offers.getOffer().getEndDate())));
            }

            Picasso.with(mContext)
                    .load("https://storage.googleapis.com/coms-bucket/" + offers.getOffer().getLogoUrl())
                    .into(offerImage);


            // The close icon dismisses the dialog; setCancelable(true) above also lets the back
            // key close it.
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.show();

        } catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Receives the custom ad's campaign, brand and venue each time its image is tapped, before any
     * navigation starts.
     */
    public interface AdapterCallback {

        void onAdClickListener(String campaign, String brand, String venue);


    }

}
