/*
 * Item decoration that reserves room for a divider and paints it. getItemOffsets makes the room
 * after each item and onDraw draws the drawable into that room. Both ask hasDivider, so reserved
 * space and drawing always agree. Orientation is compared with LinearLayoutManager.VERTICAL, and
 * any other value is treated as horizontal.
 */
package com.telnevio.android.reelcinemas.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) between the items of a linear list:
 * below each item of a VERTICAL list, to the right of each item of a HORIZONTAL one.
 * showLastDivider says whether the last item gets a divider too.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null when the theme defines no list divider. hasDivider then turns off every item's divider,
     * so no space is reserved and nothing is drawn.
     */
    private final Drawable mDivider;
    private final int mOrientation;
    private final boolean mShowLastDivider;

    public DividerItemDecoration(Context context, int orientation, boolean showLastDivider) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        // The typed array is recycled right after the drawable is read from it.
        a.recycle();
        mOrientation = orientation;
        mShowLastDivider = showLastDivider;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        if (mDivider == null) {
            return false;
        }
        // Example with 5 items and showLastDivider false: positions 0 to 3 get a divider, while
        // position 4, not being below count - 1, does not.
        int position = parent.getChildAdapterPosition(view);
        // With no adapter the count is 0, so only showLastDivider can switch a divider on.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return mShowLastDivider || position < count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Zero offsets leave an item without a divider flush against its neighbour.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts just past the child's bottom margin and spans the parent's width inside
                // its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                // Starts just past the child's right margin and spans the parent's height inside
                // its top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
