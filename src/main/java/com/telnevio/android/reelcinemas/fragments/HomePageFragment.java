/*
 * Builds the cinema home screen: an auto-advancing image carousel, horizontal lists of current
 * movies, events and upcoming streaming titles, and image or AdMob ad slots, all for one selected
 * cinema. The cinema comes from fragment arguments or, failing that, from JSON saved in shared
 * preferences, and its id goes with each presenter request. Requests are chained through the
 * callbacks: the slider result starts the movie and streaming fetches, the movie result starts the
 * events fetch, and the events result hides the loading layout. In the same way, the first ad
 * result starts the second ad fetch. Ad details are kept in fields that the banner click handler
 * and the ad loaders read later, and a Handler advances the carousel every four seconds until the
 * view is destroyed.
 */
package com.telnevio.android.reelcinemas.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.activities.MovieDetailsAndBookActivity;
import com.telnevio.android.reelcinemas.activities.ViewAllDetailsActivity;
import com.telnevio.android.reelcinemas.adapters.EventsListRecyclerAdapter;
import com.telnevio.android.reelcinemas.adapters.HomePageSliderPagerAdapter;
import com.telnevio.android.reelcinemas.adapters.MoviesListRecyclerAdapter;
import com.telnevio.android.reelcinemas.adapters.StreamingMoviesListRecyclerAdapter;
import com.telnevio.android.reelcinemas.contract.CinemaListContract;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.presenter.CinemaListPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.telnevio.android.reelcinemas.utils.ViewPagerCustomDuration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;

/**
 * Passes itself to CinemaListPresenter as its ViewInteract in onCreateView, so the
 * process...ApiResponse and onFailureAPIResponse methods below are how request results reach this
 * screen.
 */
public class HomePageFragment extends Fragment implements CinemaListPresenter.ViewInteract {

    @BindView(R.id.viewpager_layout)
    RelativeLayout viewpagerLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lbl_no_movies)
    TextView lblNoMovies;
    @BindView(R.id.lbl_no_events)
    TextView lblNoEvents;
    @BindView(R.id.lbl_no_reload)
    TextView lblNoReloadMovies;
    @BindView(R.id.ad_view_rl)
    RelativeLayout adViewRl;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.movie_container)
    NestedScrollView movieContainer;
    @BindView(R.id.lbl_movies)
    TextView lblMovies;
    @BindView(R.id.lbl_events)
    TextView lblEvents;
    @BindView(R.id.lbl_reload)
    TextView lblReload;
    @BindView(R.id.lbl_viewAllMovies)
    TextView lblViewAllMovies;
    @BindView(R.id.lbl_viewAllEvents)
    TextView lblViewAllEvents;
    @BindView(R.id.lbl_viewAllReloads)
    TextView lblViewAllReloads;
    @BindView(R.id.lottie_layout)
    FrameLayout lottieLayout;
    @BindView(R.id.imageView_home_banner_ad)
    ImageView imageViewHomeBannerAd;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.adMobViewBanner)
    RelativeLayout adMobViewBanner;
    @BindView(R.id.adMobViewMpu)
    RelativeLayout adMobViewMpu;
    /**
     * Selected cinema, passed to each list adapter and to every activity this screen opens; it
     * stays null if neither arguments nor preferences supplied one.
     */
    Cinemas cinemasData;
    Context mContext;
    Typeface typeface;
    ViewPagerCustomDuration viewPager;
    int currentPage = 0;
    /**
     * Cinema key sent with every request; it stays empty when no cinema was passed in or saved,
     * and fetchMovies replaces it.
     */
    String cinemaId = "";
    RecyclerView moviesListRecyclerView, eventsListRecyclerView, streamingMoviesListRecyclerView;
    LinearLayout sliderDotspanel;
    View view;
    /**
     * These keep the last non-empty movie and event lists, so that a later empty response can
     * clear what the existing adapter shows.
     */
    ArrayList<MovieShows> moviesList = new ArrayList<>();
    ArrayList<MovieShows> eventsList = new ArrayList<>();
    ArrayList<MovieShows> streamingMoviesList = new ArrayList<>();
    private CinemaListContract cinemaListContract;
    /**
     * Created on the first auto-scroll setup and then reused; onDestroyView clears everything
     * posted to it.
     */
    private Handler autoScrollHandler;
    MoviesListRecyclerAdapter moviesListRecyclerAdapter;
    EventsListRecyclerAdapter eventsListRecyclerAdapter;
    StreamingMoviesListRecyclerAdapter streamingMoviesRecyclerAdapter;
    /**
     * Index of the selected slider page, updated by onPageSelected and checked when scrolling goes
     * idle to choose the scroll duration factor.
     */
    private int mCurrentPosition = 1;
    private int counterPageScroll, dotscount;
    private boolean isLastPageSwiped;
    /**
     * Click target of the image banner ad, taken from the ad response's href and opened in a
     * viewer when bannerMovieId is empty.
     */
    private String bannerAdImageClickUrl = "";
    /**
     * AdMob unit ids, stored from the ad responses just before loadMpuBannerView or
     * loadBannerAdView reads them, so each load uses the id of the response that triggered it.
     */
    private String adUnitIdMpu = "";
    private String adUnitIdMlb = "";
    /**
     * Set together with campaign, brand and venue from an image ad; the three tracking values go
     * to recordAdClick on each banner tap, and a non-empty movie id sends the tap to the movie
     * details screen.
     */
    private String bannerMovieId = "";
    private String campaign = "";
    private String brand = "";
    private String venue = "";

    public HomePageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow inflation because ButterKnife looks the annotated ids up in this
        // view; the presenter is created next because every request below goes through it.
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.bind(this, view);
        cinemaListContract = new CinemaListPresenter(this, getActivity());


        // Arguments take precedence over the saved selection; with neither, cinemaId stays empty
        // and requests go out without a cinema.
        try {
            Bundle args = getArguments();
            if (args != null) {
                cinemaId = args.getString("selectedCinemaId");
                cinemasData = args.getParcelable("cinemas");
                Gson gson = new Gson();
            } else {
                // The saved value is the JSON form of a Cinemas object, and its permalink serves
                // as the cinema id. Malformed JSON throws JsonSyntaxException, caught at the end;
                // that skips the rest of the setup, including every fetch, while the inflated view
                // is still returned.
                if (!SharedPrefsUtils.getInstance(getActivity()).getValue("selectedCinema", "").equals("")) {
                    String cinemas = SharedPrefsUtils.getInstance(getActivity()).getValue("selectedCinema", "");
                    Gson gson = new Gson();
                    cinemasData = gson.fromJson(cinemas, Cinemas.class);
                    cinemaId = cinemasData.getPermaLink();
                }
            }

            // First ad request, stamped with the current time in milliseconds; its result handler
            // then requests the second (MPU) ad.
            cinemaListContract.fetchBannerAds(new Date().getTime(), cinemaId);

            // Tints the spinner brand blue; SRC_IN keeps the drawable's shape and replaces its
            // colour.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.brand_blue), PorterDuff.Mode.SRC_IN);

            viewPager = view.findViewById(R.id.slider_view_pager);

            float density = getResources().getDisplayMetrics().density;
            // Indicator dot radius of 3 dp converted to pixels, for example 6 px at density 2.0.
            indicator.setRadius(3 * density);

            moviesListRecyclerView = view.findViewById(R.id.moviesRecyclerView);
            eventsListRecyclerView = view.findViewById(R.id.eventsRecyclerView);
            streamingMoviesListRecyclerView = view.findViewById(R.id.streamingListRecyclerView);
            sliderDotspanel = view.findViewById(R.id.SliderDots);

            // All three lists scroll sideways; their adapters are set only when the matching
            // response arrives.
            moviesListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            eventsListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            streamingMoviesListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            typeface = UIStyleUtils.getFontType(getActivity());
            lblMovies.setTypeface(typeface, Typeface.BOLD);
            lblEvents.setTypeface(typeface, Typeface.BOLD);
            lblReload.setTypeface(typeface, Typeface.BOLD);
            lblViewAllMovies.setTypeface(typeface, Typeface.BOLD);
            lblViewAllEvents.setTypeface(typeface, Typeface.BOLD);
            lblViewAllReloads.setTypeface(typeface, Typeface.BOLD);
            lblNoEvents.setTypeface(typeface);
            lblNoMovies.setTypeface(typeface);
            lblNoReloadMovies.setTypeface(typeface);
            // Starts the main chain: the slider result kicks off the movie and streaming fetches,
            // so the lists depend on this call.
            cinemaListContract.fetchSliders();


            // The three View all links open the same activity and differ only in VIEW_ALL_TYPE
            // (movie, event, streaming); the cinema id and cinema travel in an inner Bundle stored
            // under the extra key bundle.
            lblViewAllMovies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle extras = new Bundle();
                    Intent movieIntent = new Intent(getActivity(), ViewAllDetailsActivity.class);
                    extras.putString("VIEW_ALL_TYPE", "movie");
                    extras.putString("cinemaId", cinemaId);
                    extras.putParcelable("cinemas", cinemasData);
                    movieIntent.putExtra("bundle", extras);
                    startActivity(movieIntent);
                }
            });
            lblViewAllEvents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle extras = new Bundle();
                    Intent eventIntent = new Intent(getActivity(), ViewAllDetailsActivity.class);
                    extras.putString("VIEW_ALL_TYPE", "event");
                    extras.putString("cinemaId", cinemaId);
                    extras.putParcelable("cinemas", cinemasData);
                    eventIntent.putExtra("bundle", extras);
                    startActivity(eventIntent);
                }
            });
            // The reload link opens the streaming listing, the same kind of data shown in
            // streamingMoviesListRecyclerView.
            lblViewAllReloads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle extras = new Bundle();
                    Intent reloadIntent = new Intent(getActivity(), ViewAllDetailsActivity.class);
                    extras.putString("VIEW_ALL_TYPE", "streaming");
                    extras.putString("cinemaId", cinemaId);
                    extras.putParcelable("cinemas", cinemasData);
                    reloadIntent.putExtra("bundle", extras);
                    startActivity(reloadIntent);
                }
            });

            /* For HOMEPAGE BANNER ADS - CLICK EVENT*/

            imageViewHomeBannerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The click is recorded before navigating, using the tracking values from
                        // the last image ad response. A banner with a movie id opens that movie's
                        // details and booking screen; otherwise the ad's href is opened with
                        // ACTION_VIEW.
                        cinemaListContract.recordAdClick(campaign, brand, venue);
                        if (bannerMovieId != null && !bannerMovieId.isEmpty()) {
                            Bundle extras = new Bundle();
                            Intent intent = new Intent(getActivity(), MovieDetailsAndBookActivity.class);
                            intent.putExtra("MOVIE_ID", bannerMovieId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            extras.putString("cinemaId", cinemaId);
                            extras.putParcelable("cinemas", cinemasData);
                            intent.putExtra("bundle", extras);
                            startActivity(intent);

                        } else {

                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAdImageClickUrl));
                            startActivity(i);

                        }
                    } catch (Exception e) {
                        // A failed launch, such as no app being able to handle the href, is caught
                        // and printed, so the tap does nothing further.
                        e.printStackTrace();
                    }

                }
            });

        } catch (JsonSyntaxException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void processSlidersApiResponse(final ArrayList<String> slidersList) {
        try {
            // The adapter gets the child fragment manager because its pages are fragments nested
            // inside this one.
            HomePageSliderPagerAdapter homePageSliderPagerAdapter = new HomePageSliderPagerAdapter(getChildFragmentManager(), slidersList);
            viewPager = view.findViewById(R.id.slider_view_pager);
            viewPager.setAdapter(homePageSliderPagerAdapter);
            // The indicator is bound after the adapter is set so it can count the pages.
            indicator.setViewPager(viewPager);
            indicator.notifyDataSetChanged();
            viewPager.setScrollDurationFactor(5);
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    mCurrentPosition = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                    // When scrolling settles on the last page (for example index 2 of 3 sliders),
                    // the factor drops to 1, because the next auto-scroll step from there wraps
                    // back to index 0 across all pages. On any other page it goes back to 5.
                    if (i == ViewPager.SCROLL_STATE_IDLE) {
                        if (mCurrentPosition == slidersList.size() - 1) {
                            viewPager.setScrollDurationFactor(1);

                        } else {
                            viewPager.setScrollDurationFactor(5);
                        }
                    }

                }
            });


            initAutoScroll(slidersList);
            cinemaListContract.fetchMovieShows("now", cinemaId);
            cinemaListContract.fetchStreamingMovieShows("soon", cinemaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a runnable that moves the carousel one page forward every 4000 ms, wrapping from the
     * last page to the first; the runnable reposts itself, so it keeps running until onDestroyView
     * removes it.
     */
    private void initAutoScroll(final ArrayList<String> slidersList) {
        try {
            // The page count is captured once, so later changes to the list do not move the wrap
            // point.
            final int nCount = slidersList.size();

            if (autoScrollHandler == null)
                autoScrollHandler = new Handler();
            autoScrollHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With 4 sliders, current page 3 gives next 4, which equals nCount and becomes
                    // 0.
                    int next = viewPager.getCurrentItem() + 1;
                    if (next == nCount)
                        next = 0;
                    viewPager.setCurrentItem(next, true);
                    autoScrollHandler.postDelayed(this, 4000);
                }
            }, 4000);
        } catch (Exception e) {
        }
    }

    /**
     * Switches the screen to another cinema and reloads current movies and streaming titles;
     * events follow from the movie result. It needs onCreateView to have run, since the presenter
     * is created there, and it leaves the slider and ads unchanged.
     */
    public void fetchMovies(String cinemaId, Cinemas cinemasData) {
        this.cinemasData = cinemasData;
        this.cinemaId = cinemaId;
        cinemaListContract.fetchMovieShows("now", cinemaId);
        cinemaListContract.fetchStreamingMovieShows("soon", cinemaId);
    }

    @Override
    public void processMovieShowsApiResponse(ArrayList<MovieShows> moviesList) {
        try {
            // A non-empty result replaces the stored list and gets a fresh adapter. An empty one
            // clears the list kept from an earlier result and notifies that adapter, then shows
            // the no-movies label and hides View all.
            if (moviesList.size() > 0) {
                this.moviesList = moviesList;
                moviesListRecyclerAdapter = new MoviesListRecyclerAdapter(getActivity(), moviesList, cinemasData);
                moviesListRecyclerView.setAdapter(moviesListRecyclerAdapter);
                lblViewAllMovies.setVisibility(View.VISIBLE);
                lblNoMovies.setVisibility(View.GONE);
            } else {
                if (this.moviesList.size() > 0) {
                    this.moviesList.clear();
                    moviesListRecyclerAdapter.notifyDataSetChanged();
                    lblViewAllMovies.setVisibility(View.VISIBLE);
                    lblNoMovies.setVisibility(View.GONE);
                }
                lblViewAllMovies.setVisibility(View.GONE);
                lblNoMovies.setVisibility(View.VISIBLE);
            }
            // Events are requested after every movie result, empty or not; a null list throws at
            // size() and is caught, so the events request is skipped.
            cinemaListContract.fetchEvents("ac", cinemaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processStreamingMovieShowsApiResponse(ArrayList<MovieShows> streamingMoviesList) {
        try {
            // An empty streaming response hides the whole list, not only its contents, and a
            // non-empty one shows it again.
            if (streamingMoviesList.size() > 0) {
                // Unlike movies and events, this list is not kept in a field; each non-empty
                // result gets a new adapter.
                streamingMoviesRecyclerAdapter = new StreamingMoviesListRecyclerAdapter(getActivity(), streamingMoviesList, cinemasData);
                streamingMoviesListRecyclerView.setAdapter(streamingMoviesRecyclerAdapter);
                streamingMoviesListRecyclerView.setVisibility(View.VISIBLE);
                lblViewAllReloads.setVisibility(View.VISIBLE);
                lblNoReloadMovies.setVisibility(View.GONE);
            } else {
                lblNoReloadMovies.setVisibility(View.VISIBLE);
                lblViewAllReloads.setVisibility(View.GONE);
                streamingMoviesListRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processEventShowsApiResponse(ArrayList<MovieShows> eventsList) {
        try {
            // Same pattern as the movie result: replace and rebind when there is data, and clear
            // the earlier list and notify its adapter when the result is empty.
            if (eventsList.size() > 0) {
                this.eventsList = eventsList;
                eventsListRecyclerAdapter = new EventsListRecyclerAdapter(getActivity(), eventsList, cinemasData);
                eventsListRecyclerView.setAdapter(eventsListRecyclerAdapter);
                lblNoEvents.setVisibility(View.GONE);
                lblViewAllEvents.setVisibility(View.VISIBLE);
            } else {
                if (this.eventsList.size() > 0) {
                    this.eventsList.clear();
                    eventsListRecyclerAdapter.notifyDataSetChanged();
                }
                lblNoEvents.setVisibility(View.VISIBLE);
                lblViewAllEvents.setVisibility(View.GONE);
            }
            // This is the last step of the content chain, so the loading layout is hidden here
            // whatever the result.
            lottieLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void processFetchAdApiResponseMlb(AdDetailResponse response) {
        try {
            // An image source marks an image ad, which takes precedence over AdMob: Picasso loads
            // the image, and the href, movie id and tracking values are stored for the click
            // handler. Without an image, the AdMob slot is shown only when an ad type and a unit
            // id both came back.
            if (response != null) {
                if (response.getImageSrc() != null && !response.getImageSrc().isEmpty()) {
                    imageViewHomeBannerAd.setVisibility(View.VISIBLE);
                    /* Click Through UI Thro BANNER AD */
                    bannerAdImageClickUrl = response.getHref();
                    Picasso.with(getActivity()).load(response.getImageSrc()).into(imageViewHomeBannerAd);
                    bannerMovieId = response.getMovieId();
                    campaign = response.getCampaign();
                    brand = response.getBrand();
                    venue = response.getVenue();
                } else {
                    imageViewHomeBannerAd.setVisibility(View.GONE);
                    if (response.getAdType() != null && response.getAdUnitId() != null && !response.getAdType().isEmpty()) {
                        adMobViewBanner.setVisibility(View.VISIBLE);
                        String adUnitType = response.getAdType();

                        // Each known type stores the unit id before loading, since
                        // loadBannerAdView reads adUnitIdMlb; an unrecognised type leaves the slot
                        // visible but loads nothing.
                        switch (adUnitType) {
                            case "BANNER":
                                adUnitIdMlb = response.getAdUnitId();
                                loadBannerAdView("BANNER");

                                break;
                            case "MEDIUM_RECTANGLE":
                                adUnitIdMlb = response.getAdUnitId();
                                loadBannerAdView("MEDIUM_RECTANGLE");

                                break;
                            case "LARGE_BANNER":
                                adUnitIdMlb = response.getAdUnitId();
                                loadBannerAdView("LARGE_BANNER");

                                break;

                            default:

                                break;
                        }
                    } else {
                        adMobViewBanner.setVisibility(View.GONE);
                    }
                }
            }
            // The MPU ad is requested after this one in every case, even for a null response; only
            // an exception above skips it.
            cinemaListContract.fetchBannerAdsMpu2(new Date().getTime(), cinemaId);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void processFetchAdApiResponseMpu2(AdDetailResponse response) {
        // A null response changes nothing. A non-empty unit id shows and loads the medium
        // rectangle; otherwise the slot is hidden and preferences record an empty MPU unit id
        // along with the response's image source, so the saved values follow the latest response.
        if (response != null) {
            try {
                // Stored before the check because loadMpuBannerView reads this field.
                adUnitIdMpu = response.getAdUnitId();

                if (response.getAdUnitId() != null && !response.getAdUnitId().isEmpty()) {
                    adMobViewMpu.setVisibility(View.VISIBLE);
                    loadMpuBannerView();
                } else {
                    adMobViewMpu.setVisibility(View.GONE);
                    SharedPrefsUtils.getInstance(getActivity()).setValue("MPU_AD_UNIT_ID", "");
                    SharedPrefsUtils.getInstance(getActivity()).setValue("MPU2_AD_IMAGE_SRC", response.getImageSrc());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void recordAdClickAdApiResponseMlb(String response) {
        try {
            // The response has no effect on the screen; a null value throws inside the try and is
            // only printed.
            response.equalsIgnoreCase("Success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureAPIResponse(String message) {
        // Any failed request ends the loading state and shows the message; lists and ads already
        // shown stay as they are.
        lottieLayout.setVisibility(View.GONE);
        UIStyleUtils.showToast(getActivity(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (autoScrollHandler != null) {
                // Passing null removes every callback and message on the handler, which stops the
                // self-reposting auto-scroll runnable from touching the destroyed view pager.
                autoScrollHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds a new AdView inside the adMobViewBanner container with the unit id from adUnitIdMlb
     * and requests an ad; the listener only logs lifecycle events.
     */
    private void loadBannerAdView(String adType) {
        try {
            RelativeLayout bannerLayout =
                    view.findViewById(R.id.adMobViewBanner);

            AdView adView = new AdView(getActivity());
            // The size follows the adType argument; an unknown type gets BANNER.
            adView.setAdSize(adType.equals("MEDIUM_RECTANGLE") ? AdSize.MEDIUM_RECTANGLE : adType.equals("LARGE_BANNER") ? AdSize.LARGE_BANNER : AdSize.BANNER);
            adView.setAdUnitId(adUnitIdMlb);
            bannerLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.d("bannerAdView", "--------onAdLoaded---------    ");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.d("bannerAdView", "--------onAdOpened---------    ");
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Log.d("bannerAdView", "--------onAdClicked---------    ");
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    Log.d("bannerAdView", "--------onAdLeftApplication---------    ");
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.d("bannerAdView", "--------onAdClosed---------    ");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like loadBannerAdView, but always uses the medium rectangle size and the adUnitIdMpu
     * id in the adMobViewMpu container, and also saves that id in preferences.
     */
    private void loadMpuBannerView() {
        try {
            RelativeLayout mpuLayout =
                    view.findViewById(R.id.adMobViewMpu);

            AdView adViewMediumBanner = new AdView(getActivity());
            adViewMediumBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adViewMediumBanner.setAdUnitId(adUnitIdMpu);
            mpuLayout.addView(adViewMediumBanner);
            AdRequest mediumAdRequest = new AdRequest.Builder().build();
            adViewMediumBanner.loadAd(mediumAdRequest);
            // Saved as soon as the load is requested, not when an ad actually arrives.
            SharedPrefsUtils.getInstance(getActivity()).setValue("MPU_AD_UNIT_ID", adUnitIdMpu);
            adViewMediumBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.d("adViewMediumBanner", "--------onAdLoaded---------    ");

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.d("adViewMediumBanner", "--------onAdOpened---------    ");
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Log.d("adViewMediumBanner", "--------onAdClicked---------    ");
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    Log.d("adViewMediumBanner", "--------onAdLeftApplication---------    ");
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.d("adViewMediumBanner", "--------onAdClosed---------    ");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
