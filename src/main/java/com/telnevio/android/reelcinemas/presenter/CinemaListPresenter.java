/*
 * Fetches the content of the cinema list screen: slider images, regular shows, streaming shows,
 * events, two banner ad slots, and ad-click records. Each public method builds a parameter map
 * with one of the private builders and enqueues a Retrofit call. Its callback filters or parses
 * the result and then calls the matching ViewInteract method. Sliders are filtered by the cinema
 * saved in shared preferences. Shows are split into streaming and non-streaming by the type codes
 * of their times. Ad responses arrive as HTML and are parsed with Jsoup into an AdDetailResponse.
 * The only state is the view, context and API set in the constructor, so requests can overlap and
 * their callbacks may arrive in any order.
 */
package com.telnevio.android.reelcinemas.presenter;

import android.content.Context;
import android.util.Log;

import com.telnevio.android.reelcinemas.ApplicationClass;
import com.telnevio.android.reelcinemas.api.APIInterface;
import com.telnevio.android.reelcinemas.contract.CinemaListContract;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.models.ShowDate;
import com.telnevio.android.reelcinemas.models.Sliders;
import com.telnevio.android.reelcinemas.models.Time;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the cinema list screen. Each fetch runs a Retrofit call asynchronously and passes
 * the result to the ViewInteract callback. An HTTP error status still arrives in onResponse, with
 * a null body. For sliders, shows and events, an exception inside the callback (such as that null
 * body) reaches the view as onFailureAPIResponse; for ads it is printed and swallowed.
 */
public class CinemaListPresenter implements CinemaListContract {

    /**
     * Singleton application object, used only in the constructor to obtain the API.
     */
    ApplicationClass applicationClass;
    /**
     * Retrofit service shared by every fetch method; each call passes a full address string as its
     * first argument.
     */
    APIInterface apiInterface;
    ViewInteract viewInteract;
    /**
     * Used only by fetchSliders, to read the saved cinema from shared preferences.
     */
    Context mContext;
    /**
     * The one message passed to onFailureAPIResponse on every failure path of the slider, show and
     * event fetches; the view never sees the underlying exception or HTTP status.
     */
    String errorMessage;

    /**
     * The API is looked up once here and reused by every request this presenter makes.
     */
    public CinemaListPresenter(ViewInteract viewInteract, Context mContext) {
        applicationClass = ApplicationClass.getInstance();
        apiInterface = applicationClass.getApi(APIInterface.class);
        this.viewInteract = viewInteract;
        this.mContext = mContext;
        errorMessage = "Something went wrong, please try again later";
    }

    /**
     * Callbacks the screen implements. The ad and click requests never call onFailureAPIResponse;
     * only the slider, show and event fetches do.
     */
    public interface ViewInteract {
        void processSlidersApiResponse(ArrayList<String> slidersUrl);

        void processMovieShowsApiResponse(ArrayList<MovieShows> movieShows);

        void processStreamingMovieShowsApiResponse(ArrayList<MovieShows> movieShowsStreaming);

        void processEventShowsApiResponse(ArrayList<MovieShows> movieShowsEvents);

        void processFetchAdApiResponseMlb(AdDetailResponse adDetailResponse);

        void processFetchAdApiResponseMpu2(AdDetailResponse adDetailResponse);

        void recordAdClickAdApiResponseMlb(String adClick);

        void onFailureAPIResponse(String message);
    }

    @Override
    public void fetchSliders() {
        try {
            // No venue is sent with this request; narrowing to the saved cinema happens in the
            // callback.
            Call<List<Sliders>> sliderCall = apiInterface.getMovieSliders("https://tickets-site.example");
            sliderCall.enqueue(new Callback<List<Sliders>>() {
                @Override
                public void onResponse(Call<List<Sliders>> call, Response<List<Sliders>> response) {
                    try {

                        // This needs a cinema already saved as Cinemas JSON under selectedCinema.
                        // If none is stored, or it has no id, the code below throws and the catch
                        // reports the failure to the view.
                        String venue = SharedPrefsUtils.getInstance(mContext).getValue("selectedCinema", "");
                        Cinemas selectedVenue = new Gson().fromJson(venue, Cinemas.class);
                        Log.i("sliders list:", response.body().size() + "");
                        Log.i("venue:", selectedVenue.getId());
                        ArrayList<String> slidersUrl = new ArrayList<>();
                        // A slider is kept when an entry in its venues list matches the saved
                        // cinema id, ignoring case, and each matching entry adds the URL again, so
                        // a slider listing the id twice appears twice. Example: venues [A, b] with
                        // saved id B adds the URL once and logs A as not matching.
                        for (int i = 0; i < response.body().size(); i++) {
                            for (int j = 0; j < response.body().get(i).getVenues().size(); j++) {
                                if (response.body().get(i).getVenues().get(j).equalsIgnoreCase(selectedVenue.getId())) {

                                    slidersUrl.add(response.body().get(i).getUrl());
                                    Log.i("sliders i", response.body().get(i).getVenues().get(j) + "");
                                    Log.i("sliders i name", response.body().get(i).getName() + "");

                                } else {
                                    Log.i("sliders i doesn't have ", response.body().get(i).getName() + "");
                                }
                            }
                        }
                        Log.i("sliders list:", slidersUrl.size() + "");
                        // An empty list is still delivered when nothing matches, including when
                        // the response list is empty.
                        viewInteract.processSlidersApiResponse(slidersUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        viewInteract.onFailureAPIResponse(errorMessage);
                    }
                }

                @Override
                public void onFailure(Call<List<Sliders>> call, Throwable t) {
                    // Transport-level failures, such as no connection, a timeout or a body that
                    // cannot be converted, arrive here rather than in onResponse.
                    viewInteract.onFailureAPIResponse
                            (errorMessage);

                }
            });
        } catch (Exception e) {
            // This catch covers only errors raised while building or enqueueing the call; anything
            // that happens after enqueue is handled inside the callbacks.
            e.printStackTrace();
        }
    }

    @Override
    public void fetchMovieShows(final String format, String venue) {
        try {
            // format is sent in the query and also decides the filtering in the callback.
            Map<String, String> queryParams = buildQueryParams(format, venue);
            Call<List<MovieShows>> showCall = apiInterface.getMovieShows("https://tickets-site.example", queryParams);
            showCall.enqueue(new Callback<List<MovieShows>>() {
                @Override
                public void onResponse(Call<List<MovieShows>> call, Response<List<MovieShows>> response) {
                    try {
                        ArrayList<MovieShows> movieShows = new ArrayList<>();
                        MovieShows mMovieShows = new MovieShows();
                        ArrayList<MovieShows> mMovieShowArray = new ArrayList<>();
                        for (int i = 0; i < response.body().size(); i++) {
                            mMovieShows = response.body().get(i);
                            movieShows.add(mMovieShows);
                        }
                        // Format ac returns the full list unfiltered, and any other value,
                        // compared case-sensitively, removes streaming shows. Example: with
                        // another format, a show whose first time has code reeload - streaming is
                        // dropped, but a show whose only streaming time is its second is kept.
                        if (!format.equals("ac")) {
                            for (int i = 0; i < movieShows.size(); i++) {
                                mMovieShows = movieShows.get(i);
                                // Only the first date and its first time decide the type. A show
                                // without either is not a streaming one, so it stays in the list.
                                ShowDate mShowDate = mMovieShows.getShowDates().isEmpty() ? null : mMovieShows.getShowDates().get(0);
                                Time mTime = mShowDate == null || mShowDate.getTimes().isEmpty() ? null : mShowDate.getTimes().get(0);
                                // The code comparison ignores case. A time with a null type or
                                // null code throws, and the whole response is then reported as a
                                // failure.
                                if (mTime == null || !mTime.getType().getCode().equalsIgnoreCase("REELOAD - STREAMING")) {
                                    mMovieShowArray.add(movieShows.get(i));
                                }
                            }
                            viewInteract.processMovieShowsApiResponse(mMovieShowArray);
                        } else {
                            viewInteract.processMovieShowsApiResponse(movieShows);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        viewInteract.onFailureAPIResponse(errorMessage);
                    }
                }

                @Override
                public void onFailure(Call<List<MovieShows>> call, Throwable t) {
                    viewInteract.onFailureAPIResponse
                            (errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchStreamingMovieShows(final String format, String venue) {
        try {
            Map<String, String> queryParams = buildQueryParams(format, venue);
            // This sends the same request as fetchMovieShows; here format affects only the query,
            // not the filtering.
            Call<List<MovieShows>> showCall = apiInterface.getMovieShows("https://tickets-site.example", queryParams);
            showCall.enqueue(new Callback<List<MovieShows>>() {
                @Override
                public void onResponse(Call<List<MovieShows>> call, Response<List<MovieShows>> response) {
                    try {
                        ArrayList<MovieShows> movieShows = new ArrayList<>();
                        ArrayList<MovieShows> movieShowsStreaming = new ArrayList<>();
                        MovieShows mMovieShows = new MovieShows();

                        for (int i = 0; i < response.body().size(); i++) {
                            mMovieShows = response.body().get(i);
                            movieShows.add(mMovieShows);
                        }

                        // A show is added once, however many streaming times it has across its
                        // dates.
                        for (int i = 0; i < movieShows.size(); i++) {
                            // Unlike fetchMovieShows, every time of every date is checked. A show
                            // whose first time is not streaming but a later time is therefore
                            // appears both here and in the non-streaming list.
                            for (int j = 0; j < movieShows.get(i).getShowDates().size(); j++) {
                                List<ShowDate> showDates = movieShows.get(i).getShowDates();
                                for (int k = 0; k < showDates.get(j).getTimes().size(); k++) {
                                    if (showDates.get(j).getTimes().get(k).getType().getCode().equalsIgnoreCase("REELOAD - STREAMING")
                                            && !movieShowsStreaming.contains(movieShows.get(i))) {
                                        movieShowsStreaming.add(movieShows.get(i));
                                    }
                                }
                            }
                        }

                        // An empty list is delivered when no show has a streaming time.
                        viewInteract.processStreamingMovieShowsApiResponse(movieShowsStreaming);
                    } catch (Exception e) {
                        e.printStackTrace();
                        viewInteract.onFailureAPIResponse(errorMessage);
                    }

                }

                @Override
                public void onFailure(Call<List<MovieShows>> call, Throwable t) {
                    viewInteract.onFailureAPIResponse
                            (errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchEvents(final String format, String venue) {
        try {
            Map<String, String> queryParams = buildQueryParams(format, venue);
            Call<List<MovieShows>> showCall = apiInterface.getMovieShows("https://tickets-site.example", queryParams);
            showCall.enqueue(new Callback<List<MovieShows>>() {
                @Override
                public void onResponse(Call<List<MovieShows>> call, Response<List<MovieShows>> response) {
                    try {
                        ArrayList<MovieShows> movieShows = new ArrayList<>();
                        MovieShows mMovieShows = new MovieShows();
                        for (int i = 0; i < response.body().size(); i++) {
                            mMovieShows = response.body().get(i);
                            movieShows.add(mMovieShows);
                        }
                        // Events are passed on unfiltered and in response order; only the query
                        // parameters narrow them.
                        viewInteract.processEventShowsApiResponse(movieShows);
                    } catch (Exception e) {
                        e.printStackTrace();
                        viewInteract.onFailureAPIResponse(errorMessage);
                    }
                }

                @Override
                public void onFailure(Call<List<MovieShows>> call, Throwable t) {
                    viewInteract.onFailureAPIResponse
                            (errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchBannerAds(long currentTime, String venue) {
        try {
            // The response is HTML rather than JSON, so it is taken as a raw body and parsed by
            // hand below.
            Map<String, String> queryParams = buildBannerQueryParams(currentTime, venue);
            Call<ResponseBody> bannerAdsCall = apiInterface.getBannerAds("https://ads-data.example/", queryParams);
            bannerAdsCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        AdDetailResponse adDetailResponse = new AdDetailResponse();
                        // string() buffers the whole body, and an OkHttp body can be read only
                        // once, so the text is kept in this local.
                        String body = response.body().string();
                        Document doc = Jsoup.parse(body);
                        // Jsoup always builds a body element, so this normally yields one element.
                        // The first child node of that element decides which kind of ad this is.
                        Elements els = doc.select("body");
                        for (Element element : els) {
                            // A first child with a non-empty href is treated as a linked image ad;
                            // otherwise the markup is searched for an ad unit id. A body with no
                            // child nodes throws IndexOutOfBoundsException here.
                            if (element.childNodes().get(0).attr("href") != null && !element.childNodes().get(0).attr("href").isEmpty()) {
                                adDetailResponse.setHref(element.childNodes().get(0).attr("href"));
                                // The image source is read from the link's own first child, so a
                                // link with no children throws.
                                adDetailResponse.setImageSrc(element.childNodes().get(0).childNodes().get(0).attr("src"));

                                // Splitting on / gives the scheme piece, an empty piece from //,
                                // the host, and then the path segments, so index 5 is the third
                                // path segment. For example, a path /a/b/42 yields 42. Shorter
                                // paths leave an empty movie id.
                                String[] href = element.childNodes().get(0).attr("href").split("/");
                                if (href.length > 5) {
                                    String movieId = href[5];
                                    adDetailResponse.setMovieId(movieId.trim());
                                } else {
                                    adDetailResponse.setMovieId("");
                                }

                                // Pieces 1 to 3 of the comma split become campaign, brand and
                                // venue after trimming and removing single quotes. For example,
                                // f(x, 'C', 'B', 'V', y) gives C, B and V. Fewer than four pieces
                                // leaves all three empty.
                                String[] tracking = element.childNodes().get(0).attr("ng-click").split(",");
                                if (tracking.length >= 4) {
                                    String campaign = tracking[1].trim().replace("'", "");
                                    String brand = tracking[2].trim().replace("'", "");
                                    // This local venue shadows the method's venue parameter, so
                                    // the value stored is the one parsed from the markup.
                                    String venue = tracking[3].trim().replace("'", "");
                                    adDetailResponse.setCampaign(campaign);
                                    adDetailResponse.setBrand(brand);
                                    adDetailResponse.setVenue(venue);
                                } else {
                                    adDetailResponse.setCampaign("");
                                    adDetailResponse.setBrand("");
                                    adDetailResponse.setVenue("");
                                }
                            } else {
                                // This needs at least seven child nodes; with fewer, no ad unit id
                                // is set. The string form of node 6 is split on ::, and the third
                                // piece, with --> removed and trimmed, is the id: text a::b::X -->
                                // gives X. Fewer than three pieces throws, and no ad is delivered.
                                if (element.childNodes().size() > 6) {
                                    String adUnitIdFull = element.childNodes().get(6).toString();
                                    String[] splitStrings = adUnitIdFull.split("::");
                                    String adUnitId = splitStrings[2].replace("-->", "").trim();
                                    adDetailResponse.setAdUnitId(adUnitId);
                                }
                            }
                        }

                        // Size is read only for ads without a link, from the style of the first
                        // div that has one. 250 is tested before 50 because any style containing
                        // 250 also contains 50: height 250px gives MEDIUM_RECTANGLE and 50px gives
                        // BANNER. 100 is reached only when neither matches, and if nothing
                        // matches, no ad type is set.
                        if ((adDetailResponse.getHref() == null) || adDetailResponse.getHref().isEmpty()) {
                            String adType = doc.select("div").attr("style");
                            if (adType.contains("250")) {
                                adDetailResponse.setAdType("MEDIUM_RECTANGLE");
                            } else if (adType.contains("50")) {
                                adDetailResponse.setAdType("BANNER");
                            } else if (adType.contains("100")) {
                                adDetailResponse.setAdType("LARGE_BANNER");
                            }
                        }

                        // This is called with whatever fields were set, even when no branch found
                        // any ad data.
                        viewInteract.processFetchAdApiResponseMlb(adDetailResponse);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed request produces no view callback.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This uses the same query and HTML parsing as fetchBannerAds, but against a separate endpoint
     * method, and it delivers to processFetchAdApiResponseMpu2.
     */
    @Override
    public void fetchBannerAdsMpu2(long currentTime, String venue) {
        try {
            Map<String, String> queryParams = buildBannerQueryParams(currentTime, venue);
            Call<ResponseBody> MpuAdsCall = apiInterface.getBannerAdsMpu2("https://ads-data.example/", queryParams);
            MpuAdsCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        AdDetailResponse adDetailResponse = new AdDetailResponse();
                        String body = response.body().string();
                        Document doc = Jsoup.parse(body);
                        Elements els = doc.select("body");
                        for (Element element : els) {
                            if (element.childNodes().get(0).attr("href") != null && !element.childNodes().get(0).attr("href").isEmpty()) {
                                adDetailResponse.setHref(element.childNodes().get(0).attr("href"));
                                adDetailResponse.setImageSrc(element.childNodes().get(0).childNodes().get(0).attr("src"));
                                // Unlike fetchBannerAds, a linked ad here gets an explicitly empty
                                // ad unit id rather than none.
                                adDetailResponse.setAdUnitId("");

                                String[] href = element.childNodes().get(0).attr("href").split("/");
                                if (href.length > 5) {
                                    String movieId = href[5];
                                    adDetailResponse.setMovieId(movieId.trim());
                                } else {
                                    adDetailResponse.setMovieId("");
                                }

                                String[] tracking = element.childNodes().get(0).attr("ng-click").split(",");
                                if (tracking.length >= 4) {
                                    String campaign = tracking[1].trim().replace("'", "");
                                    String brand = tracking[2].trim().replace("'", "");
                                    String venue = tracking[3].trim().replace("'", "");
                                    adDetailResponse.setCampaign(campaign);
                                    adDetailResponse.setBrand(brand);
                                    adDetailResponse.setVenue(venue);
                                } else {
                                    adDetailResponse.setCampaign("");
                                    adDetailResponse.setBrand("");
                                    adDetailResponse.setVenue("");
                                }
                            } else {
                                if (element.childNodes().size() > 6) {
                                    String adUnitIdFull = element.childNodes().get(6).toString();
                                    String[] splitStrings = adUnitIdFull.split("::");
                                    String adUnitId = splitStrings[2].replace("-->", "").trim();
                                    adDetailResponse.setAdUnitId(adUnitId);
                                }
                            }
                        }

                        if ((adDetailResponse.getHref() == null) || adDetailResponse.getHref().isEmpty()) {
                            String adType = doc.select("div").attr("style");
                            if (adType.contains("250")) {
                                adDetailResponse.setAdType("MEDIUM_RECTANGLE");
                            } else if (adType.contains("50")) {
                                adDetailResponse.setAdType("BANNER");
                            } else if (adType.contains("100")) {
                                adDetailResponse.setAdType("LARGE_BANNER");
                            }
                        }

                        viewInteract.processFetchAdApiResponseMpu2(adDetailResponse);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordAdClick(String campaign, String brand, String venue) {
        try {
            Map<String, String> queryParams = buildAdClickBodyParams(campaign, brand, venue);
            // The map from buildAdClickBodyParams is passed along with an application/json content
            // type argument.
            Call<ResponseBody> adClickCall = apiInterface.recordAdClick("https://ads-data.example/", "application/json", queryParams);
            adClickCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Only status 200 counts, so any other status, including other 2xx codes,
                        // produces no callback.
                        if (response.code() == 200) {
                            viewInteract.recordAdClickAdApiResponseMlb("Success");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * venue is sent under the Venue key, next to format.
     */
    private Map<String, String> buildQueryParams(String format, String venue) {
        Map<String, String> fetchMovieShowsQueryParams = new HashMap<>();
        fetchMovieShowsQueryParams.put("format", format);
        fetchMovieShowsQueryParams.put("Venue", venue);
        return fetchMovieShowsQueryParams;
    }

    /**
     * Both banner fetches share this builder, so both ad slots are queried with the same time and
     * venue, with time sent as decimal text.
     */
    private Map<String, String> buildBannerQueryParams(long currentTime, String venue) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("currentDate", String.valueOf(currentTime));
        queryParams.put("v", venue);
        queryParams.put("b", "reel");
        return queryParams;
    }

    /**
     * Used only by recordAdClick. HashMap accepts null values, so a null campaign, brand or venue
     * is passed through here rather than rejected.
     */
    private Map<String, String> buildAdClickBodyParams(String campaign, String brand, String venue) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("Campaign", campaign);
        bodyParams.put("Brand", brand);
        bodyParams.put("Venue", venue);
        return bodyParams;
    }
}
