/*
 * Shows a list of recent events, each row with a first image, an artist line and a date line, and
 * opens a popup with every image of a tapped event. onBindViewHolder fills a row from the
 * RecentEvents at its position and hooks a click listener that passes that event's image list and
 * decoded text to showRecentEventDetails. The popup pages the images through
 * RecentEventViewPagerAdapter and adds indicator dots that follow the selected page. The typeface
 * is read once in the constructor and shared by every row and popup.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.RecentEvents;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caller's list as given, so the list must not change without the adapter being
 * notified.
 */
public class RecentEventItemsRecyclerAdapter extends RecyclerView.Adapter<RecentEventItemsRecyclerAdapter.ViewHolder> {
    private ArrayList<RecentEvents> recentEventsArrayList;
    private Context context;

    /**
     * Caches the row's three views so each bind skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView eventImg;
        public TextView eventArtist;
        public TextView eventDate;

        public ViewHolder(View view) {
            super(view);
            eventImg = view.findViewById(R.id.recent_event_img);
            eventArtist = view.findViewById(R.id.recent_event_artist);
            eventDate = view.findViewById(R.id.recent_event_date);
        }
    }


    /**
     * The typeface is loaded here, before any bind, because both onBindViewHolder and
     * showRecentEventDetails read the field.
     */
    public RecentEventItemsRecyclerAdapter(Context context, ArrayList<RecentEvents> recentEventsArrayList) {
        this.context = context;
        this.recentEventsArrayList = recentEventsArrayList;
        typeface = UIStyleUtils.getFontType(context);
    }

    @Override
    public RecentEventItemsRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_event_items_recycler_view, parent, false);
        RecentEventItemsRecyclerAdapter.ViewHolder vh = new RecentEventItemsRecyclerAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecentEventItemsRecyclerAdapter.ViewHolder holder, int position) {
        // Tags the row view with its RecentEvents model so code holding only the view can reach
        // the event.
        holder.itemView.setTag(recentEventsArrayList.get(position));
        // Any exception while filling the row is caught and printed, so a bad event leaves the row
        // with whatever the recycled view last showed instead of crashing the list.
        try {
            // An event without images loads no URL, which clears the image view; its text and
            // click listener are still set below.
            List<String> images = recentEventsArrayList.get(position).getRecent_event_images();
            // Only the first image is shown in the row; the full list goes to the popup.
            String imgUrl = images.isEmpty() ? null : images.get(0);
            final String event_artist;
            final String event_date;
            String tempArtist = recentEventsArrayList.get(position).getRecent_event_artist();
            String tempDate = recentEventsArrayList.get(position).getRecent_event_date();


            // Html.fromHtml turns markup into plain text and decodes entities once; the row and the
            // popup show that text. The results must be final because the click listener below
            // captures them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                event_artist = Html.fromHtml(tempArtist, Html.FROM_HTML_MODE_LEGACY).toString();
                event_date = Html.fromHtml(tempDate, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                event_artist = Html.fromHtml(tempArtist).toString();
                event_date = Html.fromHtml(tempDate).toString();
            }
            // Picasso loads asynchronously and cancels any earlier request on the same view, so a
            // recycled row does not end up showing another event's image.
            Picasso.with(context).load(imgUrl).into(holder.eventImg);
            // Clips the image to the view's outline so a rounded background shape also rounds the
            // picture.
            holder.eventImg.setClipToOutline(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.eventArtist.setText(event_artist);
                holder.eventDate.setText(event_date);
            } else {
                holder.eventArtist.setText(event_artist);
                holder.eventDate.setText(event_date);
            }

            holder.eventDate.setTypeface(typeface);
            holder.eventArtist.setTypeface(typeface);
            // Same list as images above, kept final for the listener; an event with three images
            // gives a popup with three pages and three dots.
            final List<String> imgsList = recentEventsArrayList.get(position).getRecent_event_images();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRecentEventDetails(imgsList, event_artist, event_date);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return recentEventsArrayList.size();
    }

    /**
     * Font shared by row text and popup text, set once in the constructor.
     */
    Typeface typeface;

    /**
     * Builds and shows a new Dialog on each tap; nothing is kept between taps.
     */
    private void showRecentEventDetails(List<String> imgsList, String event_artist, String event_date) {

        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With cancel turned off, the back key does not close the dialog; only cancel_img
            // dismisses it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_recent_event_details_popup);
            // A transparent window background lets the layout's own shape show, and the layout
            // call widens the dialog to the full screen width with height fitting the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout event_viewpager_layout = dialog.findViewById(R.id.event_viewpager_layout);
            ViewPager mViewPager = dialog.findViewById(R.id.event_img_view_pager);
            final LinearLayout sliderDotspanel = dialog.findViewById(R.id.SliderDots);
            TextView item_event_artist = dialog.findViewById(R.id.item_event_artist);
            TextView item_event_date = dialog.findViewById(R.id.item_event_date);
            ImageView cancel_img = dialog.findViewById(R.id.cancel_img);
            RecentEventViewPagerAdapter mRecentEventViewPagerAdapter = new RecentEventViewPagerAdapter(context, imgsList);
            mViewPager.setAdapter(mRecentEventViewPagerAdapter);
            item_event_artist.setTypeface(typeface);
            item_event_date.setTypeface(typeface);

            item_event_artist.setText(event_artist);
            item_event_date.setText(event_date);

            // page indicator dots, only shown when there is more than one image
            final int dotsCount = mRecentEventViewPagerAdapter.getCount();
            final ImageView[] dots = new ImageView[dotsCount];
            if (dotsCount > 1) {
                for (int i = 0; i < dotsCount; i++) {

                    dots[i] = new ImageView(context);
                    dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_event_img_default_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // LayoutParams margins are in pixels, giving 8 px on each side of every dot.
                    params.setMargins(8, 0, 8, 0);

                    sliderDotspanel.addView(dots[i], params);

                }
            }

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                // Resets every dot to the default drawable, then marks the new page; with three
                // images, moving to page 2 leaves dots 0 and 1 default and dot 2 selected.
                @Override
                public void onPageSelected(int i) {
                    if (dotsCount > 1) {
                        for (int i1 = 0; i1 < dotsCount; i1++) {
                            dots[i1].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_event_img_default_dot));
                        }
                    }
                    dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_event_img_selected_dot));

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The pager starts on page 0, so the first dot is marked up front to match before any
            // swipe.
            if (dotsCount > 1) {
                dots[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.recent_event_img_selected_dot));
            }


            cancel_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
