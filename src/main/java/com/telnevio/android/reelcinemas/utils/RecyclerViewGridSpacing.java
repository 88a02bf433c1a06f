package com.telnevio.android.reelcinemas.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given spacing, in pixels, on every side of each item of a grid.
 */
public class RecyclerViewGridSpacing extends RecyclerView.ItemDecoration {

    private final int spacing;

    public RecyclerViewGridSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
