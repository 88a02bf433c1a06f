/*
 * Stand-in for the listener interface of the LikeButton library (com.like), which no registry
 * here serves. Written from what the app implements: liked(LikeButton) and unLiked(LikeButton).
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
