package com.telnevio.android.reelcinemas.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

/**
 * Typefaces and toasts shared by the screens. The app ships no font files, so the three weights
 * are the system's regular, bold and bold-styled faces.
 */
public class UIStyleUtils {

    public static Typeface getFontType(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getFontTypeBold(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getFontTypeExtraBold(Context context) {
        return Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
