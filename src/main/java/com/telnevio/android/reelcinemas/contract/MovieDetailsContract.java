/*
 * Movie details for a cinema, plus adding or removing that movie from a user's wishlist.
 */
package com.telnevio.android.reelcinemas.contract;

public interface MovieDetailsContract {
    void fetchMovieDetails(String cinema, String movieId);

    void addToWishlist(String movieId, String userName, String token);

    void removeFromWishlist(String movieId, String userName, String token);
}
