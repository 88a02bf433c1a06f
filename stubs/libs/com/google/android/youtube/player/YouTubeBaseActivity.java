/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity, which no registry here
 * serves. Written from what the app calls: the app's trailer screens extend it as a plain
 * android.app.Activity; no player service is bound.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
