/*
 * Shows the offers screen: a list of offers grouped by category, with an ad slot that is either a
 * tappable image or a Google AdMob banner. On view creation it binds views, sets fonts, loads a
 * background image and calls init, which creates both presenters, requests banner ads when a
 * cinema is saved in shared preferences, and starts the offers fetch. Results come back through
 * the ViewInteract callbacks. The Mlb ad response fills the ad slot and then requests the Mpu2 ad,
 * whose data reaches the offers adapter whether that adapter already exists or is built later.
 */
package com.telnevio.android.reelcinemas.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.activities.MovieDetailsAndBookActivity;
import com.telnevio.android.reelcinemas.adapters.OffersListDetailsWithAdsAdapter;
import com.telnevio.android.reelcinemas.adapters.OffersListMainRecyclerAdapter;
import com.telnevio.android.reelcinemas.contract.CinemaListContract;
import com.telnevio.android.reelcinemas.contract.FetchOffersContract;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.models.Offers;
import com.telnevio.android.reelcinemas.presenter.CinemaListPresenter;
import com.telnevio.android.reelcinemas.presenter.FetchOffersPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OffersFragment extends Fragment implements FetchOffersPresenter.ViewInteract, CinemaListPresenter.ViewInteract, OffersListDetailsWithAdsAdapter.AdapterCallback {

    private static final String TAG = "OffersFragment";
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.offers_title)
    TextView offersTitle;
    @BindView(R.id.offers_bg)
    ImageView offersBg;
    @BindView(R.id.offers_desc)
    TextView offersDesc;
    OffersListMainRecyclerAdapter offersRecyclerAdapter;
    RecyclerView offersListRecyclerView;
    View view;
    Typeface typeface;
    FetchOffersContract fetchOffersContract;
    ProgressDialog mProgressDialog;
    /**
     * Link opened when the image banner is tapped and the ad carried no movie ID. It stays empty
     * until an Mlb response with an image arrives.
     */
    private String bannerAdImageClickUrl = "";
    @BindView(R.id.imageView_home_banner_ad)
    ImageView imageViewHomeBannerAd;

    // ********************** Banner Ad Settings ********************** //
    private CinemaListContract cinemaListContract;
    private String adUnitIdMpu = "";
    private String adUnitIdMlb = "";

    /**
     * These four values are copied from an Mlb ad response that carries an image. The click
     * handler sends campaign, brand and venue with each recorded click, and uses the movie ID to
     * decide where the tap leads.
     */
    private String bannerMovieId = "";
    private String campaign = "";
    private String brand = "";
    private String venue = "";
    @BindView(R.id.adMobViewBanner)
    RelativeLayout adMobViewBanner;

    /**
     * Latest Mpu2 ad data, which is null until that response arrives.
     */
    AdDetailResponse adDetailResponse;
    //*=================== Selected Cinema =========================*//
    Cinemas cinemas;
    /**
     * Permalink of the saved cinema. It is sent with the banner ad requests and passed on to the
     * adapter and to movie details, and it stays empty when no cinema is saved.
     */
    private String cinemaId = "";

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        ButterKnife.bind(this, view = layoutInflater.inflate(R.layout.fragment_offers, container, false));


            // Any failure during setup is only printed, and the inflated view is still returned,
            // possibly without the list or ads wired up.
            try {
                typeface = UIStyleUtils.getFontType(getActivity());
                offersDesc.setTypeface(typeface);
                offersTitle.setTypeface(typeface);

                offersListRecyclerView = view.findViewById(R.id.offers_main_RecyclerView);

                ImageView backgroundImageView = view.findViewById(R.id.offers_bg);
                // Loads a fixed remote background and shows the placeholder drawable until it
                // arrives.
                Picasso.with(getActivity())
                        .load("https://cinema.example/includes/images/offers/background-offers.png")
                        .placeholder(R.drawable.person_placeholder).into(backgroundImageView);
                backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);


                mProgressDialog = new ProgressDialog(getActivity());
                init();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        return view;
    }


    private void init() {

        try {

            // Created before the cinema check because the banner click listener and
            // onAdClickListener use it even when no ad was requested.
            cinemaListContract = new CinemaListPresenter(this, getActivity());
            // An empty stored value means no cinema is saved. Only when a value is present is the
            // JSON parsed into Cinemas and banner ads requested for its permalink, so without a
            // saved cinema the Mlb-then-Mpu2 ad chain is never started from here.
            if (!"".equals(SharedPrefsUtils.getInstance(getActivity().getApplicationContext()).getValue("selectedCinema", ""))) {
                String cinemaDetail = SharedPrefsUtils.getInstance(getActivity().getApplicationContext()).getValue("selectedCinema", "");
                cinemas = new Gson().fromJson(cinemaDetail, Cinemas.class);
                cinemaId = cinemas.getPermaLink();
                // Sends the current time in milliseconds with the request, together with the
                // cinema permalink.
                cinemaListContract.fetchBannerAds(new Date().getTime(), cinemaId);
            }



            fetchOffersContract = new FetchOffersPresenter(this);

            fetchOffersAPI();

            // Vertical, not reversed.
            offersListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            imageViewHomeBannerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The click is recorded before navigating, whichever branch follows.
                        cinemaListContract.recordAdClick(campaign, brand, venue);
                        // If the ad carries a movie ID, the tap opens that movie's details for the
                        // saved cinema. Otherwise the ad's link is handed to whatever app can view
                        // it.
                        if (bannerMovieId != null && !bannerMovieId.isEmpty()) {

                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(getActivity(), MovieDetailsAndBookActivity.class);
                            intent.putExtra("MOVIE_ID", bannerMovieId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            bundle.putString("cinemaId", cinemaId);
                            bundle.putParcelable("cinemas", cinemas);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        } else {
                            // If the link is empty or no app can open it, startActivity throws,
                            // and the catch below only prints the error.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(bannerAdImageClickUrl));
                            startActivity(i);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void fetchOffersAPI() {
        fetchOffersContract.fetchOffers(getActivity());
    }

    /**
     * Saves the whole list as JSON under "offersList" in shared preferences, then groups it by
     * category for the list adapter. The save sits outside the try, so it runs before any grouping
     * failure can happen.
     */
    @Override
    public void processOffersApiResponse(ArrayList<Offers> offersArrayList) {


        Gson gson = new Gson();
        String offersListJSON = gson.toJson(offersArrayList);

        SharedPrefsUtils.getInstance(getActivity()).setValue("offersList", offersListJSON);



        try {
            // group the offers by category
            HashMap<String, List<Offers>> offersHashMap = new HashMap<String, List<Offers>>();
            offersHashMap.clear();
            // Grouping keeps each category's offers in arrival order, but HashMap keeps no order
            // between categories. For example, offers o1 (Food), o2 (Drinks) and o3 (Food) give
            // Food=[o1,o3] and Drinks=[o2].
            for (Offers offers : offersArrayList) {
                String category = offers.getOffer().getCategory();
                if (offersHashMap.containsKey(category)) {
                    List<Offers> offersList = offersHashMap.get(category);
                    offersList.add(offers);
                } else {
                    List<Offers> offersList = new ArrayList<Offers>();
                    offersList.add(offers);
                    offersHashMap.put(category, offersList);
                }
            }

            // Each offers response builds a new adapter that replaces the previous one.
            offersRecyclerAdapter = new OffersListMainRecyclerAdapter( getActivity(), offersHashMap, this);
            offersListRecyclerView.setAdapter(offersRecyclerAdapter);
            // adDetailResponse is set only by processFetchAdApiResponseMpu2. If the offers arrive
            // first, it is still null here, and processFetchAdApiResponseMpu2 hands it on later.
            offersRecyclerAdapter.setAdUnitData(adDetailResponse, cinemaId, cinemas);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These ViewInteract callbacks, including the failure callback, are not used by this screen
     * and do nothing.
     */
    @Override
    public void processEventShowsApiResponse(ArrayList<MovieShows> movieShowsArrayList) {

    }

    @Override
    public void processMovieShowsApiResponse(ArrayList<MovieShows> movieListTemp) {

    }

    @Override
    public void processStreamingMovieShowsApiResponse(ArrayList<MovieShows> movieListTemp) {

    }

    @Override
    public void processSlidersApiResponse(ArrayList<String> sliderImages) {

    }

    @Override
    public void onFailureAPIResponse(String err) {

    }
//*********************************** Ad Unit Section =====================================//

    @Override
    public void processFetchAdApiResponseMlb(AdDetailResponse adDetailResponse) {
        try {
            // A null response leaves the ad slot unchanged but still reaches the Mpu2 request
            // below.
            if (adDetailResponse != null) {

                // for legacy banner

                if ((adDetailResponse.getImageSrc()) != null && !(adDetailResponse.getImageSrc().isEmpty())) {
                    //  show banner EXTERNAL if banner is available
                    imageViewHomeBannerAd.setVisibility(View.VISIBLE);
                    // An image source takes priority over an AdMob unit. The image banner is
                    // shown, and its link, movie ID and tracking values are kept for the click
                    // handler.
                    bannerAdImageClickUrl = adDetailResponse.getHref();
                    Picasso.with(getActivity()).load(adDetailResponse.getImageSrc()).into(imageViewHomeBannerAd);

                    bannerMovieId = adDetailResponse.getMovieId();
                    campaign = adDetailResponse.getCampaign();
                    brand = adDetailResponse.getBrand();
                    venue = adDetailResponse.getVenue();

                } else {
                    // hide external banner
                    imageViewHomeBannerAd.setVisibility(View.GONE);

                    // Without an image, an AdMob banner needs both a non-empty ad type and a unit
                    // ID. If either is missing, the AdMob container is hidden too, so the screen
                    // shows no ad.
                    if (adDetailResponse.getAdType() != null && adDetailResponse.getAdUnitId() != null && !(adDetailResponse.getAdType().isEmpty())) {
                        // show ad banner Google
                        adMobViewBanner.setVisibility(View.VISIBLE);
                        // Only the three listed types load an ad. Any other type leaves the
                        // container visible but empty.
                        switch (adDetailResponse.getAdType()) {
                            case "BANNER":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("BANNER");
                                break;

                            case "LARGE_BANNER":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("LARGE_BANNER");
                                break;

                            case "MEDIUM_RECTANGLE":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("MEDIUM_RECTANGLE");
                                break;

                            default:
                        }

                    } else {
                        // do not display ad at all for this screen
                        adMobViewBanner.setVisibility(View.GONE);
                    }
                }

            }
            // In this class the Mpu2 ad is requested only from here, so it always follows an Mlb
            // response, even a null one.
            cinemaListContract.fetchBannerAdsMpu2(new Date().getTime(), cinemaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFetchAdApiResponseMpu2(AdDetailResponse adDetailResponse) {
        // Stored for an offers adapter built later in processOffersApiResponse, and handed to
        // the one already built.
        this.adDetailResponse = adDetailResponse;
        if (offersRecyclerAdapter != null) {
            offersRecyclerAdapter.setAdUnitData(adDetailResponse, cinemaId, cinemas);
        }
    }

    @Override
    public void recordAdClickAdApiResponseMlb(String response) {
        try {
            if (response.equalsIgnoreCase("Success")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the type string to an AdMob size: "MEDIUM_RECTANGLE" and "LARGE_BANNER" map to their
     * own sizes, and anything else maps to BANNER. It then adds a new AdView with the stored Mlb
     * unit ID to the container and requests an ad.
     */
    private void loadBannerAdView(String adType) {
        try {
            RelativeLayout adViewContainer = view.findViewById(R.id.adMobViewBanner);
            AdView adViewBanner = new AdView(getActivity());
            adViewBanner.setAdSize(adType.equals("MEDIUM_RECTANGLE") ? AdSize.MEDIUM_RECTANGLE : adType.equals("LARGE_BANNER") ? AdSize.LARGE_BANNER : AdSize.BANNER);

            // adUnitIdMlb must be set before this method is called, as each case of the switch
            // above does.
            adViewBanner.setAdUnitId(adUnitIdMlb);
            // Each call adds another AdView, and existing children are not removed.
            adViewContainer.addView(adViewBanner);
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewBanner.loadAd(adRequest);

            // The listener is attached after loadAd and all its callbacks are empty, so load
            // results and failures are not acted on.
            adViewBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdClicked() {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the offers adapter when one of its ads is tapped. It forwards the tracking values
     * to the same click-recording request that the image banner uses.
     */
    @Override
    public void onAdClickListener(String campaign, String brand, String venue) {
        cinemaListContract.recordAdClick(campaign, brand, venue);
    }
}
