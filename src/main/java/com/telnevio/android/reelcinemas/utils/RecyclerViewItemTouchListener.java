/*
 * Touch listener that feeds each event the RecyclerView offers it into a GestureDetector. It calls
 * the listener when the detector reports a single tap over a child view. Returning false from
 * onInterceptTouchEvent means the RecyclerView never sends later events to onTouchEvent, which is
 * left empty.
 */
package com.telnevio.android.reelcinemas.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a RecyclerView item as onItemClick(item view, adapter position). The
 * touch is not consumed, so the item's own views still receive it.
 */
public class RecyclerViewItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerViewItemTouchListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true on a tap's up
                // event. That return value is what triggers the click.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // A touch outside every child, or a missing listener, is ignored. The event still passes
        // to the detector only when the first two checks hold.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Always false, so scrolling and the children's own click handling carry on as usual.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
