package com.telnevio.android.reelcinemas.contract;

/**
 * Movie details for one cinema, plus wishlist add and remove calls.
 */
public interface MovieDetailsContract {
    void fetchMovieDetails(String movieId, String cinema);

    void addToWishlist(String authkey, String cookieAuth, String movieId);

    void removeFromWishlist(String authkey, String cookieAuth, String movieId);
}
