/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer interface, which no registry here
 * serves. Written from what the app calls: the fullscreen flag constants, cueVideo, the flag
 * setters, isPlaying, setPlayerStateChangeListener, and the nested Provider,
 * OnInitializedListener, PlayerStateChangeListener and ErrorReason types. The flag values are
 * this stand-in's own distinct bits.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 2;
    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 4;

    void cueVideo(String videoId);

    void setFullscreenControlFlags(int flags);

    void addFullscreenControlFlag(int flag);

    boolean isPlaying();

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        UNKNOWN
    }
}
