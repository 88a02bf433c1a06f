/*
 * Supplies one ViewPagerFragment for each slider image string. Each fragment gets as arguments the
 * image at its position, that position, and the whole list. Because this is a state pager adapter,
 * off-screen fragments may be destroyed, and getItem builds a fresh one when its page is needed
 * again.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telnevio.android.reelcinemas.fragments.ViewPagerFragment;

import java.util.ArrayList;

public class HomePageSliderPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> sliderImagesList;
    /**
     * Replaced on every getItem call, so each fragment receives its own Bundle.
     */
    private Bundle bundle;

    public HomePageSliderPagerAdapter(FragmentManager fm, ArrayList<String> sliderImagesList) {
        super(fm);
        this.sliderImagesList = sliderImagesList;

    }

    @Override
    public Fragment getItem(int position) {
        try {
            bundle = new Bundle();
            // The image string is stored as a Serializable under the key "ViewPagerFragment".
            bundle.putSerializable("ViewPagerFragment", (sliderImagesList.get(position)));
            bundle.putInt("position", position);
            bundle.putStringArrayList("bannerList", sliderImagesList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewPagerFragment fragment = new ViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages, which is the same as the size.
        if (sliderImagesList.size() == 0) {
            return 0;
        }
        return sliderImagesList.size();
    }

    /**
     * Returns the same number as getCount.
     */
    public int getRealCount() {
        return sliderImagesList.size();
    }
}
