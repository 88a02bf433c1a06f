/*
 * A single operation that loads offers using a Context.
 */
package com.telnevio.android.reelcinemas.contract;

import android.content.Context;

public interface FetchOffersContract {
    void fetchOffers(Context context);
}
