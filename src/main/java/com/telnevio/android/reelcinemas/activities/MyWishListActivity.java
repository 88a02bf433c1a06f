/*
 * Shows a wish list for one cinema as a two-column grid of movie cards, with a banner ad above it.
 * onCreate reads the cinema from the launching intent, opens a loading dialog, and asks a
 * CinemaListPresenter for banner ads and the cinema's now-showing movies, passing this activity as
 * its callback. When the shows arrive, the movie ids saved as a JSON string list under "wishList"
 * in shared preferences are matched against them, and the hits go to WishListRecyclerAdapter. The
 * ad callback either loads an image banner, whose click handler reuses the stored ad fields, or
 * falls back to an AdMob view sized by the ad type.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.WishListRecyclerAdapter;
import com.telnevio.android.reelcinemas.contract.CinemaListContract;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.models.WishList;
import com.telnevio.android.reelcinemas.presenter.CinemaListPresenter;
import com.telnevio.android.reelcinemas.utils.RecyclerViewGridSpacing;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyWishListActivity extends AppCompatActivity implements CinemaListPresenter.ViewInteract {
    private static final String TAG = "MyWishListActivity";
    /**
     * cinemaId and cinemas come from the launching intent's "bundle" extra. They are passed on
     * unchanged to the adapter and to the movie details screen.
     */
    String cinemaId;
    Cinemas cinemas;
    @BindView(R.id.wishlist_RecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_button_back)
    ImageView toolbarButtonBack;
    CinemaListContract cinemaListContract;
    @BindView(R.id.txetView_empty)
    TextView txetViewEmpty;
    ProgressDialog mProgressDialog;
    @BindView(R.id.imageView_home_banner_ad)
    ImageView imageViewHomeBannerAd;
    @BindView(R.id.adMobViewBanner)
    RelativeLayout adMobViewBanner;
    /**
     * Cards built from the latest movie shows response. This stays null until a response with at
     * least one show arrives.
     */
    ArrayList<WishList> myWishListTemp;
    /**
     * Movie ids from preferences. onCreate replaces this list with the parsed JSON, which is null
     * when nothing is stored, so code reading it must allow null.
     */
    ArrayList<String> myWishList = new ArrayList<>();
    private Typeface typeface;
    private String userData = "";
    /**
     * This field and the movie id, campaign, brand and venue fields below hold the latest image
     * ad's click target and tracking data. processFetchAdApiResponseMlb fills them, and the banner
     * click handler reads them.
     */
    private String bannerAdImageClickUrl = "";
    private String adUnitIdMpu = "";
    /**
     * Set just before loadBannerAdView is called, which reads it as the AdMob unit id.
     */
    private String adUnitIdMlb = "";
    private String bannerMovieId = "";
    private String campaign = "";
    private String brand = "";
    private String venue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wish_list);
        // Binding has to come before setUpToolBar, which uses the bound toolbarTitle and
        // toolbarButtonBack.
        ButterKnife.bind(this);
        setUpToolBar();
        try {
            // Two cards per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration
                    (new RecyclerViewGridSpacing(10));
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Logging Wishlist...");
            // Shown before any request, so loading stays visible until the shows callback, a
            // failure callback or onDestroy dismisses it.
            mProgressDialog.show();
            // With no "bundle" extra, extras is null and the next line throws. The catch at the
            // end then skips the rest of setup, including the shows request.
            Bundle extras = getIntent().getBundleExtra("bundle");
            cinemaId = extras.getString("cinemaId");
            cinemas = extras.getParcelable("cinemas");
            cinemaListContract = new CinemaListPresenter(this, getApplicationContext());
            // Sends the current time in milliseconds along with the cinema id.
            cinemaListContract.fetchBannerAds(new Date().getTime(), cinemaId);

            // With the null default, Gson returns null when no wish list has been saved, and that
            // null replaces the empty list the field started with.
            String wishListJson = SharedPrefsUtils.getInstance(this)
                    .getValue("wishList", null);
            myWishList = new Gson().fromJson(wishListJson, new TypeToken<List<String>>() {
            }.getType());

            typeface = UIStyleUtils.getFontType(this);
            txetViewEmpty.setTypeface(typeface);

            //check user logged in or not
            userData = SharedPrefsUtils.getInstance(this).getValue("user_details", "");
            // An empty stored "user_details" value is treated as logged out. The chosen text only
            // shows when the shows callback makes the view visible.
            if (userData.equals("")) {
                txetViewEmpty.setText("Login to see the My Wishlist");
            } else {
                txetViewEmpty.setText("My WishList is empty.");
            }
            // The progress dialog opened above is dismissed by processMovieShowsApiResponse,
            // onFailureAPIResponse or onDestroy.
            cinemaListContract.fetchMovieShows("now", cinemaId);
            // Records the click with whatever campaign, brand and venue the last image ad set,
            // then either opens the advertised movie or follows the ad link.
            imageViewHomeBannerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cinemaListContract.recordAdClick(campaign, brand, venue);
                        // A non-empty movie id wins over the link. The details screen gets the
                        // same "bundle" extra layout this screen was started with, and this screen
                        // finishes.
                        if (bannerMovieId != null && !bannerMovieId.isEmpty()) {
                            Bundle bundle = null;
                            Intent intent = new Intent(MyWishListActivity.this, MovieDetailsAndBookActivity.class);
                            intent.putExtra("MOVIE_ID", bannerMovieId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            bundle = new Bundle();
                            bundle.putString("cinemaId", cinemaId);
                            bundle.putParcelable("cinemas", cinemas);
                            bundle.putParcelable("cinemas", cinemas);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            // Without a movie id, the ad's href is opened by any app that handles
                            // ACTION_VIEW. If none can, startActivity throws and the catch only
                            // logs it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAdImageClickUrl));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off the support action bar's own title and home button, leaving the layout's
     * toolbarTitle and toolbarButtonBack to fill those roles. A failure here is logged, and
     * onCreate carries on.
     */
    private void setUpToolBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbarTitle.setTypeface(UIStyleUtils.getFontTypeBold(this));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            toolbarButtonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: only the movie shows, MLB ad, ad click and failure callbacks update this screen.
     */
    @Override
    public void processStreamingMovieShowsApiResponse(ArrayList<MovieShows> movieShowsArrayList) {

    }

    @Override
    public void processSlidersApiResponse(ArrayList<String> slidersApiResponseList) {

    }

    @Override
    public void processEventShowsApiResponse(ArrayList<MovieShows> eventApiResponseList) {

    }

    @Override
    public void processMovieShowsApiResponse(ArrayList<MovieShows> movieShowsArrayList) {
        try {
            // Dismissed first, so the dialog goes away whatever the response turns out to hold.
            mProgressDialog.dismiss();
            // Read again rather than reusing the copy from onCreate, so entries changed since then
            // are matched.
            String wishListJson = SharedPrefsUtils.getInstance(this).getValue("wishList", null);
            myWishList = new Gson().fromJson(wishListJson, new TypeToken<List<String>>() {
            }.getType());
            // An empty shows list skips matching and leaves myWishListTemp as it was. On a first
            // response that is null, so the block below does nothing and the empty text keeps its
            // current visibility.
            if (movieShowsArrayList.size() > 0) {
                myWishListTemp = new ArrayList<>();
                if (myWishList != null) {
                    // The outer loop runs over wish list entries, so the grid follows wish list
                    // order. An entry, a movie id, matches the show of that same movie id.
                    for (int i = 0; i < myWishList.size(); i++) {
                        for (int j = 0; j < movieShowsArrayList.size(); j++) {
                            // Example: wish list ["12", "7"] against shows for movies 7, 12 and 30
                            // gives cards for 12, then 7. Movie 30 is dropped, and an id listed
                            // twice, or shown twice, yields two cards.
                            if (myWishList.get(i).equals(movieShowsArrayList.get(j).getMovie().getId())) {
                                WishList wishList = new WishList();
                                wishList.setTitle(movieShowsArrayList.get(j).getMovie().getTitle());
                                wishList.setId(movieShowsArrayList.get(j).getMovie().getId());
                                wishList.setPoster(movieShowsArrayList.get(j).getMovie().getPoster());
                                wishList.setGenres(movieShowsArrayList.get(j).getMovie().getGenres());
                                myWishListTemp.add(wishList);
                            }
                        }
                    }
                } else {
                    // With no saved wish list, the empty text is shown here. myWishListTemp is
                    // then an empty list, so the block below shows the text as well.
                    txetViewEmpty.setVisibility(View.VISIBLE);
                }
            }
            if (myWishListTemp != null) {
                if (myWishListTemp.size() > 0) {
                    txetViewEmpty.setVisibility(View.GONE);
                    // A new adapter is built on every response, replacing any earlier one on the
                    // grid.
                    WishListRecyclerAdapter wishListRecyclerAdapter = new WishListRecyclerAdapter(this, myWishListTemp, cinemas);
                    recyclerView.setAdapter(wishListRecyclerAdapter);
                } else {
                    txetViewEmpty.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure while matching, such as a null shows list or a show without a movie,
            // ends with the dialog gone and the empty text visible.
            mProgressDialog.dismiss();
            txetViewEmpty.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void processFetchAdApiResponseMlb(AdDetailResponse adDetailResponse) {
        try {
            // A null response changes nothing, keeping whatever banner was shown before.
            if (adDetailResponse != null) {
                // A non-empty image source selects the image banner. Its link, movie id and
                // tracking fields are stored for the click handler set in onCreate.
                if (adDetailResponse.getImageSrc() != null && !adDetailResponse.getImageSrc().isEmpty()) {
                    imageViewHomeBannerAd.setVisibility(View.VISIBLE);
                    bannerAdImageClickUrl = adDetailResponse.getHref();
                    Picasso.with(MyWishListActivity.this).load(adDetailResponse.getImageSrc()).into(imageViewHomeBannerAd);
                    bannerMovieId = adDetailResponse.getMovieId();
                    campaign = adDetailResponse.getCampaign();
                    brand = adDetailResponse.getBrand();
                    venue = adDetailResponse.getVenue();
                } else {
                    // Otherwise the image is hidden. An AdMob view is tried only when both type
                    // and unit id are present and the type is not empty.
                    imageViewHomeBannerAd.setVisibility(View.GONE);
                    if (adDetailResponse.getAdType() != null && adDetailResponse.getAdUnitId() != null &&
                            !adDetailResponse.getAdType().isEmpty()) {
                        adMobViewBanner.setVisibility(View.VISIBLE);
                        // Only these three type strings load an ad. Any other type leaves the
                        // container visible but empty.
                        switch (adDetailResponse.getAdType()) {
                            case "BANNER":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("BANNER");
                                break;
                            case "MEDIUM_RECTANGLE":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("MEDIUM_RECTANGLE");
                                break;
                            case "LARGE_BANNER":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("LARGE_BANNER");
                                break;
                        }
                    } else {
                        adMobViewBanner.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFetchAdApiResponseMpu2(AdDetailResponse adDetailResponse) {

    }

    @Override
    public void recordAdClickAdApiResponseMlb(String response) {
        try {
            // The success branch is empty, so the click result is not acted on. A null response
            // throws, and the catch only logs it.
            if (response.equalsIgnoreCase("Success")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureAPIResponse(String response) {
        // Dismisses the loading dialog, which does nothing if it is already dismissed, and shows
        // the message as a toast.
        mProgressDialog.dismiss();
        UIStyleUtils.showToast(getApplicationContext(), response);
    }


    /**
     * Builds a new AdView for the unit id in adUnitIdMlb, which the caller must set first, and
     * appends it to the banner container. Each further call appends another view rather than
     * replacing the last one.
     */
    private void loadBannerAdView(String adType) {
        try {
            // This lookup finds the same container as the bound adMobViewBanner field, which the
            // local variable shadows here.
            View adMobViewBanner = findViewById(R.id.adMobViewBanner);
            AdView view = new AdView(this);
            // "MEDIUM_RECTANGLE" and "LARGE_BANNER" map to their own sizes; any other string falls
            // back to a standard banner.
            view.setAdSize(adType.equals("MEDIUM_RECTANGLE") ? AdSize.MEDIUM_RECTANGLE
                    : adType.equals("LARGE_BANNER") ? AdSize.LARGE_BANNER : AdSize.BANNER);
            view.setAdUnitId(adUnitIdMlb);
            ((RelativeLayout) adMobViewBanner).addView(view);
            AdRequest adRequest = new AdRequest.Builder().build();

            view.loadAd(adRequest);
            // The listener only logs lifecycle events. A failed load is ignored, leaving the
            // container empty.
            view.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("bannerAdView", "--------onAdLoaded---------    ");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdOpened() {
                    Log.d("bannerAdView", "--------onAdOpened---------    ");
                }

                @Override
                public void onAdClicked() {
                    Log.d("bannerAdView", "--------onAdClicked---------    ");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d("bannerAdView", "--------onAdLeftApplication---------    ");
                }

                @Override
                public void onAdClosed() {
                    Log.d("bannerAdView", "--------onAdClosed---------    ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still up when the screen goes would leak its window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }
}
