/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which no registry
 * here serves. Written from what the app calls: isUserRecoverableError(), getErrorDialog(Activity,
 * int) whose result the app shows, and toString() in its error message. The stand-in player never
 * fails, so the app is never handed one of these values.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING(true),
    INTERNAL_ERROR(false);

    private final boolean userRecoverable;

    YouTubeInitializationResult(boolean userRecoverable) {
        this.userRecoverable = userRecoverable;
    }

    public boolean isUserRecoverableError() {
        return userRecoverable;
    }

    /**
     * A plain dialog naming the error. There is no service to recover, so requestCode is unused.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
