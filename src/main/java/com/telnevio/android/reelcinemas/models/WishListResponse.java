package com.telnevio.android.reelcinemas.models;

/**
 * No field of this response is read.
 */
public class WishListResponse {
}
