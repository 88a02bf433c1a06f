/*
 * Fetches offers for the brand saved in shared preferences and keeps only those for the saved
 * cinema that have a start date and have not yet ended. The kept offers go to the view's single
 * callback. Two stored values drive it: selectedCinemaBrandId goes into the request query, and
 * selectedCinemaId is read when the response arrives, so a change made in between affects the
 * filtering.
 */
package com.telnevio.android.reelcinemas.presenter;

import android.content.Context;

import com.telnevio.android.reelcinemas.ApplicationClass;
import com.telnevio.android.reelcinemas.api.APIInterface;
import com.telnevio.android.reelcinemas.contract.FetchOffersContract;
import com.telnevio.android.reelcinemas.models.Offers;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchOffersPresenter implements FetchOffersContract {
    private static final String TAG = "FetchOffersPresenter";
    ApplicationClass applicationClass;
    APIInterface apiInterface;
    ViewInteract viewInteract;

    public FetchOffersPresenter(ViewInteract viewInteract) {
        applicationClass = ApplicationClass.getInstance();
        apiInterface = applicationClass.getApi(APIInterface.class);
        this.viewInteract = viewInteract;
    }

    public interface ViewInteract {
        void processOffersApiResponse(ArrayList<Offers> offerList);
    }

    @Override
    public void fetchOffers(final Context context) {
        try {
            // An unset brand id is sent as an empty Brand value.
            Map<String, String> queryParams = buildQueryParams(SharedPrefsUtils.getInstance(context).getValue("selectedCinemaBrandId", ""));
            Call<List<Offers>> offersCall = apiInterface.fetchAllOffers("https://tickets-site.example", queryParams);
            offersCall.enqueue(new Callback<List<Offers>>() {
                @Override
                public void onResponse(Call<List<Offers>> call, Response<List<Offers>> response) {
                    try {
                        String offerVenue;
                        String venue;
                        Date endDate;
                        String STARTDATE;
                        ArrayList<Offers> offerList = new ArrayList<>();
                        offerList.clear();
                        // The cinema id is read at response time, not when the request was made.
                        venue = SharedPrefsUtils.getInstance(context).getValue("selectedCinemaId", "");
                        Offers mOffers = new Offers();
                        // The pattern treats Z as a literal letter, so no time zone is parsed and
                        // the end time is read in the device's default zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        for (int i = 0; i < response.body().size(); i++) {
                            offerVenue = response.body().get(i).getVenue();
                            STARTDATE = response.body().get(i).getOffer().getStartDate();
                            // The end date is parsed before the venue check. A missing or
                            // unparsable end date on any offer, even one for another cinema,
                            // therefore throws, and the view receives no list.
                            endDate = formatter.parse(response.body().get(i).getOffer().getEndDate());
                            if (offerVenue.equals(venue)) {
                                if (STARTDATE != null) {
                                    // An offer is kept until the current time passes its end date,
                                    // so one ending at exactly this moment is still kept. For the
                                    // start date, only its presence is checked, not its value.
                                    if (!new Date().after(endDate)) {
                                        mOffers = (response.body().get(i));
                                        offerList.add(mOffers);
                                    }
                                }
                            }
                        }
                        // The list may be empty when no offer matches.
                        viewInteract.processOffersApiResponse(offerList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Failures here and in onResponse reach no view method.
                @Override
                public void onFailure(Call<List<Offers>> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map<String, String> buildQueryParams(String brandName) {
        Map<String, String> fetchOffersQueryParams = new HashMap<>();
        fetchOffersQueryParams.put("Brand", brandName);
        return fetchOffersQueryParams;
    }
}
