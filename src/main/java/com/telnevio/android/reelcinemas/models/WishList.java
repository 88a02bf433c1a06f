package com.telnevio.android.reelcinemas.models;

/**
 * A wishlist tile, built from a movie of the shows list: its id, title, poster and genres.
 */
public class WishList extends Movie {
}
