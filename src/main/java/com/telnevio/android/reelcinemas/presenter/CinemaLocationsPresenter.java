/*
 * Loads the cinemas for a selection list with one asynchronous request. The callback puts a prompt
 * entry first, drops any cinema named Plymouth, and passes the list to the view's single callback.
 */
package com.telnevio.android.reelcinemas.presenter;

import android.content.Context;

import com.telnevio.android.reelcinemas.ApplicationClass;
import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.api.APIInterface;
import com.telnevio.android.reelcinemas.contract.CinemaLocationsContract;
import com.telnevio.android.reelcinemas.models.Cinemas;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CinemaLocationsPresenter implements CinemaLocationsContract {

    ApplicationClass applicationClass;
    APIInterface apiInterface;
    ViewInteract viewInteractor;
    Context context;

    /**
     * fetchCinemas reads the prompt text from its own myContext argument, not from the context
     * stored here.
     */
    public CinemaLocationsPresenter(Context context, ViewInteract viewInteractor) {
        applicationClass = ApplicationClass.getInstance();
        apiInterface = applicationClass.getApi(APIInterface.class);
        this.viewInteractor = viewInteractor;
        this.context = context;
    }

    public interface ViewInteract {
        void processCinemasApiResponse(ArrayList<Cinemas> cinemaList);
    }

    @Override
    public void fetchCinemas(Context myContext) {
        try {
            Call<List<Cinemas>> cinemaCall = apiInterface.getCinemaLocation("https://tickets-site.example");
            cinemaCall.enqueue(new Callback<List<Cinemas>>() {
                @Override
                public void onResponse(Call<List<Cinemas>> call, Response<List<Cinemas>> response) {
                    try {
                        ArrayList<Cinemas> cinemaList = new ArrayList<>();
                        Cinemas startupCinema = new Cinemas();
                        startupCinema.setName(myContext.getResources().getString(R.string.select_your_cinema)); // just setting the name of cinema as select cinema which will show in spinner at index 0
                        // The prompt entry has only its name set, so position 0 never holds a
                        // fetched cinema; real cinemas start at position 1.
                        cinemaList.add(0, startupCinema);
                        for (int i = 0; i < response.body().size(); i++) {
                            Cinemas mCinema = response.body().get(i);
                            // The match ignores case, so plymouth is dropped too. A cinema with a
                            // null name throws, and no list is delivered.
                            if(!mCinema.getName().equalsIgnoreCase("Plymouth")) {
                                cinemaList.add(mCinema);
                            }
                        }
                        // The list holds at least the prompt entry, even when the response list is
                        // empty.
                        viewInteractor.processCinemasApiResponse(cinemaList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Neither a failed request nor an exception in onResponse reaches the view.
                @Override
                public void onFailure(Call<List<Cinemas>> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
