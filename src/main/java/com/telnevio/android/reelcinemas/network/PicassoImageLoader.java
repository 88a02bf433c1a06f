/*
 * Supplies images for HTML text shown in a TextView, acting as the Html.ImageGetter. For each
 * image source it returns an empty placeholder drawable at once and has Picasso fetch the bitmap
 * into that same object. When the bitmap arrives, the placeholder takes the bitmap's size and the
 * TextView's text is reset, so the layout is measured again with the image.
 */
package com.telnevio.android.reelcinemas.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.telnevio.android.reelcinemas.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoImageLoader implements Html.ImageGetter {

    private TextView textView = null;
    Context mContext;
    /**
     * When true, the source is treated as a path on the fixed host; when false, it is loaded
     * exactly as given.
     */
    boolean prependUrl;
    public PicassoImageLoader(TextView text, Context context,boolean prependUrl) {
        this.textView = text;
        this.mContext = context;
        this.prependUrl = prependUrl;
    }

    @Override
    public Drawable getDrawable(String url) {
        BitmapDrawablePlaceHolder mDrawable = null;
        try {
            // drops the first five characters of the source before prepending the site host
            String imageUrl = "https://site.example"+url.substring(5);
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Full display width in pixels; with resize(width,500) and centerCrop, a
            // 1080-pixel-wide display gets a 1080x500 bitmap, with the overflow cropped equally
            // from both sides.
            int width = metrics.widthPixels;
            mDrawable = new BitmapDrawablePlaceHolder();
            // imageUrl is built before this test, so the five-character substring applies to both
            // branches even when the raw URL is used.
            if (prependUrl)
                Picasso.with(mContext).load(imageUrl).centerCrop().resize(width,500).placeholder(R.drawable.ic_bell).into(mDrawable);
            else
                Picasso.with(mContext).load(url).centerCrop().resize(width,500).placeholder(R.drawable.ic_bell).into(mDrawable);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDrawable;
    }

    /**
     * One object serves as both the drawable handed back to Html and the Picasso Target, so the
     * image span the text already holds is the one filled in later.
     */
    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements
            Target {

        protected Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {
            // Until a bitmap arrives nothing is drawn, and the bounds are still empty.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            int width = drawable.getIntrinsicWidth();
            int height =drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, height);
            // The wrapper's own bounds decide the box the text reserves, so both sets of bounds
            // must match the loaded size.
            setBounds(0, 0, width, height);

            // re-setting the text makes the TextView redraw with the loaded image
            if (textView != null) {
                textView.setText(textView.getText());
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Passing the resources gives the BitmapDrawable the display's density for its
            // intrinsic size.
            setDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }


    }
}
