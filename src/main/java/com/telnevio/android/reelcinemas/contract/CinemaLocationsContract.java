/*
 * A single operation that loads the cinema list using a Context.
 */
package com.telnevio.android.reelcinemas.contract;

import android.content.Context;

public interface CinemaLocationsContract {

    void fetchCinemas(Context context);
}
