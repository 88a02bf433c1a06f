/*
 * Supplies the image pages for the recent-event popup's ViewPager, one inflated page per image
 * URL, with Picasso loading each image. The page view itself serves as the key that
 * isViewFromObject compares and that destroyItem removes.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.telnevio.android.reelcinemas.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecentEventViewPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<String> imgsList;

    public RecentEventViewPagerAdapter(Context context, List<String> imgsList) {

        this.context = context;
        this.imgsList = imgsList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imgsList != null ? imgsList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates without attaching; the view is added to the container explicitly below, as
        // PagerAdapter requires.
        View itemView = layoutInflater.inflate(R.layout.recent_event_viewpager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.recent_event_img);
        String imgUrl = imgsList.get(position);
        Picasso.with(context).load(imgUrl).into(imageView);
        // FIT_XY stretches the image to fill the page in both directions, ignoring its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of recent_event_viewpager_item to be a LinearLayout, otherwise
        // removing a page throws ClassCastException.
        container.removeView((LinearLayout) object);
    }
}
