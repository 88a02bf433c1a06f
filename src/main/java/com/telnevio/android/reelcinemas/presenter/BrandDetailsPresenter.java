/*
 * Fetches brand details and a venue's show listings, and hands them to the view. The listings are
 * split into regular and streaming sets by the type codes of their show times. fetchMovieShows and
 * fetchStreamingMovieShows send the same query, built by buildQueryParams, and differ only in how
 * they filter the returned list. Each request is enqueued and returns at once; its result arrives
 * later in a Retrofit callback.
 */
package com.telnevio.android.reelcinemas.presenter;

import com.telnevio.android.reelcinemas.ApplicationClass;
import com.telnevio.android.reelcinemas.api.APIInterface;
import com.telnevio.android.reelcinemas.contract.BrandDetailsContract;
import com.telnevio.android.reelcinemas.models.BrandDetails;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.models.ShowDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for brand information and show listings. Any network failure or error status, including
 * one for brand details, gives the same generic message through processMovieShowsFailureResponse.
 */
public class BrandDetailsPresenter implements BrandDetailsContract {

    ViewInteract viewInteract;
    /**
     * Obtained once in the constructor and used by all three requests.
     */
    APIInterface apiInterface;
    ApplicationClass applicationClass;

    /**
     * The view is kept as given; the API interface comes from the application instance.
     */
    public BrandDetailsPresenter(ViewInteract viewInteract) {
        this.applicationClass = ApplicationClass.getInstance();
        this.apiInterface = this.applicationClass.getApi(APIInterface.class);
        this.viewInteract = viewInteract;
    }

    @Override
    public void fetchBrandDetails() {
        try {
            // Takes no parameters, so it always asks for the same brand record.
            Call<BrandDetails> brandDetailsCall = this.apiInterface.getBrandDetails("https://cinema-site.example");
            brandDetailsCall.enqueue(new Callback<BrandDetails>() {
                @Override
                public void onResponse(Call<BrandDetails> call, Response<BrandDetails> response) {
                    try {
                        ArrayList<BrandDetails> movies = new ArrayList<BrandDetails>();
                        // Retrofit returns a null body for a non-2xx response, which the view is
                        // told of as a failure.
                        BrandDetails brandDetails = response.body();
                        if (brandDetails == null) {
                            viewInteract.processMovieShowsFailureResponse("Something went wrong, please try again later");
                        } else {
                            viewInteract.processBrandDetailsApiResponse(brandDetails);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BrandDetails> call, Throwable t) {
                    viewInteract.processMovieShowsFailureResponse("Something went wrong, please try again later");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchMovieShows(String format, String venue) {
        try {
            Map<String, String> params = buildQueryParams(format, venue);
            // Sends the format and venue as a map built by buildQueryParams.
            Call<List<MovieShows>> movieShowsCall = this.apiInterface.getMovieShows("https://cinema-site.example", params);
            movieShowsCall.enqueue(new Callback<List<MovieShows>>() {
                @Override
                public void onResponse(Call<List<MovieShows>> call, Response<List<MovieShows>> response) {
                    try {
                        ArrayList<MovieShows> movies = new ArrayList<MovieShows>();
                        ArrayList<MovieShows> movieShowsArrayList = new ArrayList<>();
                        MovieShows movieShows = new MovieShows();
                        // Copies the body into a new list. A null body, which Retrofit gives for a
                        // non-2xx status, throws here, and the catch reports it as the generic
                        // failure.
                        for (int i=0; i<response.body().size();i++) {
                            movieShows = response.body().get(i);
                            movies.add(movieShows);
                        }
                        // Format "ac" returns every movie unfiltered; any other format removes the
                        // streaming ones. For example, if the first times of three movies have the
                        // codes "2D", "REELOAD - STREAMING" and none, the first and third movies
                        // are kept.
                        if(!format.equals("ac")) {
                            for (int i=0; i<movies.size();i++) {
                                // Only the type code of the first time on the first show date
                                // decides whether a movie counts as streaming. A movie with no
                                // dates, or no times on its first date, is not a streaming one.
                                List<ShowDate> showDates = movies.get(i).getShowDates();
                                String typeCode = showDates.isEmpty() || showDates.get(0).getTimes().isEmpty() ? "" : showDates.get(0).getTimes().get(0).getType().getCode();
                                // The comparison ignores case, and an empty code never matches, so
                                // movies without times are kept.
                                if(!typeCode.equalsIgnoreCase("REELOAD - STREAMING")) {
                                    movieShowsArrayList.add(movies.get(i));
                                }
                            }
                            // The filtered list keeps the order of the response.
                            viewInteract.processMovieShowsApiResponse(movieShowsArrayList);
                        } else {
                            viewInteract.processMovieShowsApiResponse(movies);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Any exception while filtering, such as a time whose type is null,
                        // replaces the whole result with the generic failure message.
                        viewInteract.processMovieShowsFailureResponse("Something went wrong, please try again later");
                    }
                }

                @Override
                public void onFailure(Call<List<MovieShows>> call, Throwable t) {
                    viewInteract.processMovieShowsFailureResponse("Something went wrong, please try again later");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchStreamingMovieShows(String format, String venue) {
        try {
            Map<String, String> params = buildQueryParams(format, venue);
            // Sends the same request as fetchMovieShows. The format here does not change the
            // filtering.
            Call<List<MovieShows>> movieShowsCall = this.apiInterface.getMovieShows("https://cinema-site.example", params);
            movieShowsCall.enqueue(new Callback<List<MovieShows>>() {
                @Override
                public void onResponse(Call<List<MovieShows>> call, Response<List<MovieShows>> response) {
                    try {
                        ArrayList<MovieShows> movies = new ArrayList<MovieShows>();
                        ArrayList<MovieShows> videoOnDemandMovieList = new ArrayList<MovieShows>();
                        MovieShows movieShows = new MovieShows();
                        for (int i=0; i<response.body().size();i++) {
                                movieShows = response.body().get(i);
                                movies.add(movieShows);
                        }
                        // Unlike fetchMovieShows, this checks every time on every date, so a movie
                        // that streams only on a later date still counts.
                        for (int i=0; i<movies.size();i++) {
                            String typeCode;
                            // A movie with no show dates adds nothing.
                            for(int p=0; p<movies.get(i).getShowDates().size();p++) {
                                List<ShowDate> showDateList = movies.get(i).getShowDates();
                                for(int q=0; q<showDateList.get(p).getTimes().size(); q++) {
                                    typeCode = showDateList.get(p).getTimes().get(q).getType().getCode();
                                    // A movie is added once, however many streaming times it
                                    // has.
                                    if(typeCode.equalsIgnoreCase("REELOAD - STREAMING") && !videoOnDemandMovieList.contains(movies.get(i))) {
                                        videoOnDemandMovieList.add(movies.get(i));
                                    }
                                }
                            }
                        }
                        // The list keeps the order of the response. It can be empty, and an empty
                        // list is still sent as a success.
                        viewInteract.processStreamingMovieShowsApiResponse(videoOnDemandMovieList);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        viewInteract.processMovieShowsFailureResponse("Something went wrong, please try again later");
                    }
                }

                @Override
                public void onFailure(Call<List<MovieShows>> call, Throwable t) {
                    viewInteract.processMovieShowsFailureResponse("Something went wrong, please try again later");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The second argument is sent under the "Venue" key.
     */
    private Map<String, String> buildQueryParams(String format, String venue) {
        Map<String, String> params = new HashMap<String, String>();
        // The format key is lower-case, while Venue is capitalised.
        params.put("format", format);
        params.put("Venue", venue);
        return params;
    }

    /**
     * Each list handed to the view is a new ArrayList built for that response.
     */
    public interface ViewInteract {
        void processBrandDetailsApiResponse(BrandDetails brandDetailsResponse);
        void processMovieShowsApiResponse(ArrayList<MovieShows> movieShowsResponse);
        void processMovieShowsFailureResponse(String failureStr);
        void processStreamingMovieShowsApiResponse(ArrayList<MovieShows> movieShowsResponse);
    }
}
