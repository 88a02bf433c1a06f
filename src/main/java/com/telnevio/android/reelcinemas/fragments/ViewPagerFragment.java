/*
 * Shows one slider image. It reads a list of image paths and an index from its arguments, joins
 * the chosen path to a fixed storage base URL, and loads the result with Picasso at 512 by 512
 * pixels, stretched to fill the view.
 */
package com.telnevio.android.reelcinemas.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telnevio.android.reelcinemas.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragment extends Fragment {
    private List<String> bannerList = new ArrayList<>();
    private int position;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.slider_view_pager_item, container, false);
            ImageView imageView = rootView.findViewById(R.id.slider_imageView);
            getArguments().getString("ViewPagerFragment");
            // Both arguments are required. A missing list or an index outside it throws, and the
            // catch below prints the error, leaving the image empty.
            bannerList = getArguments().getStringArrayList("bannerList");
            position = getArguments().getInt("position");
            String imgPath = bannerList.get(position);
            String sliderBaseUrl = "https://storage.googleapis.com/coms-bucket/";

            // For example, path "a.jpg" at position 0 loads the base URL followed by "a.jpg",
            // resized to 512x512 before display.
            Picasso.with(getContext()).load(sliderBaseUrl + imgPath).resize(512, 512).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return rootView;
    }
}
