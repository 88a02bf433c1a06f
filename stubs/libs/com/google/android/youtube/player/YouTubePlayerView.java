/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView, which no registry here
 * serves. Written from what the app calls: a view inflated from XML that is the player's
 * Provider; initialize(key, listener) at once hands the listener a new RecordingYouTubePlayer
 * (onInitializationSuccess(this, player, false)). No video is shown; getPlayer() returns the
 * last player handed out.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private RecordingYouTubePlayer player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new RecordingYouTubePlayer();
        listener.onInitializationSuccess(this, player, false);
    }

    public RecordingYouTubePlayer getPlayer() {
        return player;
    }
}
