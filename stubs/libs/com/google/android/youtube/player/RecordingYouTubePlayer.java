/*
 * Stand-in for the player object the YouTube Android Player API hands to
 * OnInitializedListener.onInitializationSuccess; that API is served by no registry here. It
 * plays nothing: it records the video it was cued with, the fullscreen flags and the state
 * listener set on it, and is never playing. YouTubePlayerView.getPlayer() returns it.
 */
package com.google.android.youtube.player;

public class RecordingYouTubePlayer implements YouTubePlayer {

    private String cuedVideoId;
    private int fullscreenControlFlags;
    private PlayerStateChangeListener playerStateChangeListener;

    @Override
    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
        fullscreenControlFlags = flags;
    }

    @Override
    public void addFullscreenControlFlag(int flag) {
        fullscreenControlFlags |= flag;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        playerStateChangeListener = listener;
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }

    public int getFullscreenControlFlags() {
        return fullscreenControlFlags;
    }

    public PlayerStateChangeListener getPlayerStateChangeListener() {
        return playerStateChangeListener;
    }
}
