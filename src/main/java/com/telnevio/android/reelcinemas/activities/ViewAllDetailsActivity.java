/*
 * Shows a grid of movie shows for one cinema, chosen by the VIEW_ALL_TYPE string in the launching
 * intent's "bundle" extra: "movie" adds a horizontal format filter row, "event" fetches the "ac"
 * format and "streaming" fetches "soon" streaming shows. onCreate reads the bundle and asks the
 * cinema list presenter for the banner ad. It then either builds filters from the Cinemas parcel
 * or asks the brand presenter for brand details, whose response builds brand filters instead;
 * either way a fetch follows, and the list comes back through processMovieShowsApiResponse or
 * processStreamingMovieShowsApiResponse. Those split the list into the first four shows and the
 * rest across two grids and load the MPU AdView. The ad responses form a chain: the banner
 * response triggers the MPU2 request, and each stores the values that its image's tap reads later.
 */
package com.telnevio.android.reelcinemas.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.BrandFilmFiltersRecyclerAdapter;
import com.telnevio.android.reelcinemas.adapters.FilmFiltersRecyclerAdapter;
import com.telnevio.android.reelcinemas.adapters.MoviesListAdapterAfterAdView;
import com.telnevio.android.reelcinemas.adapters.MoviesListGridRecyclerWithAdsAdapter;
import com.telnevio.android.reelcinemas.contract.BrandDetailsContract;
import com.telnevio.android.reelcinemas.contract.CinemaListContract;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.BrandDetails;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.FilmFilters;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.presenter.BrandDetailsPresenter;
import com.telnevio.android.reelcinemas.presenter.CinemaListPresenter;
import com.telnevio.android.reelcinemas.utils.RecyclerViewGridSpacing;
import com.telnevio.android.reelcinemas.utils.RecyclerViewItemTouchListener;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;

/**
 * Both presenters are built with this activity as their view, so their results come back through
 * the callbacks below, which change the views directly.
 */
public class ViewAllDetailsActivity extends AppCompatActivity implements BrandDetailsPresenter.ViewInteract, CinemaListPresenter.ViewInteract {

    //region Variables
    private static final String TAG = ViewAllDetailsActivity.class.getSimpleName();

    /**
     * Brand presenter; serves fetchBrandDetails, fetchMovieShows and fetchStreamingMovieShows,
     * whose results return to processBrandDetailsApiResponse and the show-list callbacks.
     */
    BrandDetailsContract brandDetailsContract;

    /**
     * Looked up with findViewById in onCreate rather than bound; the filter row scrolls
     * horizontally and is hidden for the event and streaming views.
     */
    RecyclerView filtersRecyclerView;
    /**
     * Two-column grid that holds the whole list when it has four shows or fewer, otherwise only
     * the first four.
     */
    RecyclerView moviesListRecyclerView;
    /**
     * Second two-column grid for the fifth show onward; set to GONE whenever a list of four or
     * fewer is shown.
     */
    RecyclerView moviesListAfterAdViewRecyclerView;

    @BindView(R.id.toolbar_button_back)
    ImageView toolbarButtonBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.lottie_layout)
    FrameLayout lottieLayout;

    /**
     * Read from the bundle in onCreate and matched with contains, so any value holding "movie",
     * "event" or "streaming" selects that view, tested in that order. If none matches, no title is
     * set and no first fetch is made.
     */
    private String viewAllType="";

    /**
     * Url of the most recently tapped filter, passed as the format to fetchMovieShows; the initial
     * value is overwritten before any code reads it.
     */
    private String format="now";

    /**
     * Shown by the show-list callbacks when a list is null or empty, hidden again on a non-empty
     * list or a venue filter tap.
     */
    TextView lblNoMovies;

    private CinemaListContract cinemaListContract;

    /**
     * Sent with each show fetch and ad request, and forwarded in the bundle when an ad opens the
     * movie details screen.
     */
    String cinemaId;

    /**
     * Parcel from the bundle; a non-empty film filter list chooses the venue filter path in
     * onCreate. It is also handed to both grid adapters and to the details screen.
     */
    Cinemas cinemas;

    @BindView(R.id.imageView_home_banner_ad)
    ImageView imageViewHomeBannerAd;

    @BindView(R.id.imageView_mpu2_big_ad)
    ImageView imageViewMpu2Ad;

    /**
     * The banner (MLB) image's link, movie id and tracking values; the MPU2 image's are read from
     * adDetailResponse.
     */
    private String bannerAdImageClickUrl = "";
    private String adUnitIdMpu = "";
    /**
     * Must be set before loadBannerAdView runs, since the new AdView takes its unit id from this
     * field.
     */
    private String adUnitIdMlb = "";
    private String bannerMovieId ="";
    private String campaign="";
    private String brand="";
    private String venue="";

    @BindView(R.id.adMobViewBanner)
    RelativeLayout adMobViewBanner;

    @BindView(R.id.adMobViewMpu)
    RelativeLayout adMobViewMpu;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until the first MPU2 response, then replaced by each response, even a null one.
     */
    AdDetailResponse adDetailResponse;



    /**
     * Gate for loadMpuBannerView. Only ever set to true, by a non-empty show list, so MPU2
     * responses that arrive earlier add no AdView.
     */
    private boolean showDefaultAd=false;
    //endregion

    //region Init Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_details);
        // Has to follow setContentView so the bound fields find their views; setUpToolBar, called
        // next, uses the bound title and back button.
        ButterKnife.bind(this);

        try {

            setUpToolBar();

            // Built before the bundle is read because the banner ad request below goes through it.
            cinemaListContract=new CinemaListPresenter(this,getApplicationContext());

            // The loading overlay stays up until a response callback hides it.
            lottieLayout.setVisibility(View.VISIBLE);
            // SRC_IN keeps the spinner's shape but paints it in brand_blue.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.brand_blue), PorterDuff.Mode.SRC_IN);

            brandDetailsContract=new BrandDetailsPresenter(this);
            lblNoMovies=findViewById(R.id.lbl_no_movies);
            filtersRecyclerView=findViewById(R.id.filtersRecyclerView);
            moviesListRecyclerView=findViewById(R.id.moviesRecyclerView);
            filtersRecyclerView.setLayoutManager(new LinearLayoutManager(ViewAllDetailsActivity.this,LinearLayoutManager.HORIZONTAL,false));
            moviesListAfterAdViewRecyclerView=findViewById(R.id.moviesRecyclerView_AfterAdView);

            // Final so the filter tap listener can capture it; assigned inside the inner try.
            final ArrayList<Cinemas.CinemasFilmFilters> venueFilters;

            try {

                // The caller nests its values in a Bundle under the "bundle" extra; the ad taps
                // below build the same layout for the details screen. A missing extra makes these
                // calls throw into the inner catch, which skips the filters and ad listeners.
                Bundle bundle = getIntent().getBundleExtra("bundle");

                viewAllType = bundle.getString("VIEW_ALL_TYPE");
                cinemaId = bundle.getString("cinemaId");
                cinemas = bundle.getParcelable("cinemas");

                Gson gson=new Gson();

                venueFilters= new ArrayList<>();

                // The current time in milliseconds goes with the request; the banner response in
                // processFetchAdApiResponseMlb then asks for the MPU2 ad, so this one call starts
                // both ads.
                cinemaListContract.fetchBannerAds(new Date().getTime(), cinemaId);

                // A cinema with film filters gets the venue filter row; otherwise brand details
                // are fetched and processBrandDetailsApiResponse builds the row from brand
                // filters.
                if (cinemas.getFilmFilters() != null && cinemas.getFilmFilters().size() > 0) {


                    for (int i = 0; i < cinemas.getFilmFilters().size(); i++) {

                        // Filters whose url is "ac" never join the row, since that format belongs
                        // to the event view, and hidden ones are dropped too. Example: [now, ac,
                        // soon (not visible), 3d] becomes [now, 3d], so a tap at position 1
                        // fetches 3d.
                        if (!cinemas.getFilmFilters().get(i).getUrl().equals("ac")) {

                            if (cinemas.getFilmFilters().get(i).getVisible()) {
                                venueFilters.add(cinemas.getFilmFilters().get(i));
                            }
                        }

                    }

                    // Position 0 is selected, and autoHit true makes this call issue the first
                    // fetch for the current view type.
                    showVenueFiltersData(venueFilters, 0, true);

                    filtersRecyclerView.addOnItemTouchListener(new RecyclerViewItemTouchListener(getApplicationContext(), new RecyclerViewItemTouchListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Clears an earlier empty-list label and shows the overlay until the
                            // new list arrives.
                            lblNoMovies.setVisibility(View.GONE);
                            lottieLayout.setVisibility(View.VISIBLE);
                            // position indexes venueFilters, the same list given to the adapter, so
                            // taps map one to one onto filters.
                            format = venueFilters.get(position).getUrl();

                            brandDetailsContract.fetchMovieShows(format, cinemaId);
                            // autoHit is false here because the fetch above is already made; the
                            // call rebuilds the row with the tapped position and scrolls to it.
                            showVenueFiltersData(venueFilters, position, false);
                        }
                    }));

                } else {
                    brandDetailsContract.fetchBrandDetails();
                }


                // Banner image tap: uses the values the last MLB image response stored, which stay
                // empty strings if no such response arrived.
                imageViewHomeBannerAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // The click is recorded before either target opens, so it is sent even
                            // if starting the activity fails.
                            cinemaListContract.recordAdClick(campaign,brand,venue);

                            // A movie id takes priority over the click url.
                            if (bannerMovieId != null && !bannerMovieId.isEmpty()) {

                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(ViewAllDetailsActivity.this, MovieDetailsAndBookActivity.class);
                                intent.putExtra("MOVIE_ID", bannerMovieId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Same nested layout that onCreate reads, so the details screen
                                // receives the cinema id and its parcel.
                                bundle.putString("cinemaId", cinemaId);
                                bundle.putParcelable("cinemas", cinemas);
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);

                            } else {

                                // Opens the href in whichever app handles it; if none does,
                                // startActivity throws and the catch only logs it.
                                String url = bannerAdImageClickUrl;
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                imageViewMpu2Ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Same handling as the banner image, with the MPU2 response's values:
                            // record the click, then open the movie or the href.
                            cinemaListContract.recordAdClick(adDetailResponse.getCampaign(),adDetailResponse.getBrand(),adDetailResponse.getVenue());

                            if (adDetailResponse.getMovieId() != null && !adDetailResponse.getMovieId().isEmpty()) {

                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(getApplicationContext(), MovieDetailsAndBookActivity.class);
                                intent.putExtra("MOVIE_ID", adDetailResponse.getMovieId());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                bundle.putString("cinemaId", cinemaId);
                                bundle.putParcelable("cinemas", cinemas);
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);

                            } else {

                                String url = adDetailResponse.getHref();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            } catch (Exception e) {
                // Logged only; the grid setup after this block still runs, so both grids get their
                // layout managers even when the bundle could not be read.
                e.printStackTrace();
            }


            // Two columns with RecyclerViewGridSpacing(6) between items; the second grid below is
            // set up the same way so both halves of a split list share one look.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            moviesListRecyclerView.setLayoutManager(gridLayoutManager);
            moviesListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            moviesListRecyclerView.addItemDecoration(new RecyclerViewGridSpacing(6));


            GridLayoutManager gridLayoutManagerAfterAd = new GridLayoutManager(this, 2);
            moviesListAfterAdViewRecyclerView.setLayoutManager(gridLayoutManagerAfterAd);
            moviesListAfterAdViewRecyclerView.setItemAnimator(new DefaultItemAnimator());
            moviesListAfterAdViewRecyclerView.addItemDecoration(new RecyclerViewGridSpacing(6));


        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setUpToolBar() {
        try {
            // Installs the toolbar as the action bar and turns off its built-in title, up arrow
            // and home icon, leaving toolbarTitle and toolbarButtonBack to do those jobs.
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

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //endregion

    //region API Responses
    @Override
    public void processBrandDetailsApiResponse(final BrandDetails brandDetails) {
        // Brand filters drop only the "ac" url; unlike the venue path there is no visibility
        // check. Example: [now, ac, soon] gives [now, soon], and the movie view then fetches
        // "now".
        try {
            final ArrayList<FilmFilters> brandFilters = new ArrayList<>();
            for (int i = 0; i < brandDetails.getFilmFilters().size(); i++) {

                if (!brandDetails.getFilmFilters().get(i).getUrl().equals("ac")) {
                    brandFilters.add(brandDetails.getFilmFilters().get(i));
                }
            }
            showBrandFiltersData(brandFilters, 0);

            // Same title, visibility and first-fetch choice as showVenueFiltersData with autoHit
            // true. If every brand filter was "ac", get(0) throws in the movie view and the catch
            // skips everything after, so the overlay stays visible.
            if (viewAllType.contains("movie")) {
                toolbarTitle.setText("Movies");
                filtersRecyclerView.setVisibility(View.VISIBLE);
                // Fetches the first remaining filter's url, matching position 0 passed to
                // showBrandFiltersData above.
                brandDetailsContract.fetchMovieShows(brandFilters.get(0).getUrl(), cinemaId);
            } else if (viewAllType.contains("event")) {
                toolbarTitle.setText("Event Cinemas");
                filtersRecyclerView.setVisibility(View.GONE);
                // The event view always asks for the "ac" format that the filter row leaves out.
                brandDetailsContract.fetchMovieShows("ac", cinemaId);
            }else if (viewAllType.contains("streaming")) {
                toolbarTitle.setText("Streaming Now");
                filtersRecyclerView.setVisibility(View.GONE);
                // Streaming uses its own fetch, whose result arrives in
                // processStreamingMovieShowsApiResponse rather than processMovieShowsApiResponse.
                brandDetailsContract.fetchStreamingMovieShows("soon", cinemaId);
            }

            // Registered each time a brand response arrives. position indexes brandFilters, which
            // backs the adapter set just above.
            filtersRecyclerView.addOnItemTouchListener(new RecyclerViewItemTouchListener(getApplicationContext(), new RecyclerViewItemTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    lottieLayout.setVisibility(View.VISIBLE);
                    format = brandFilters.get(position).getUrl();

                    brandDetailsContract.fetchMovieShows(format, cinemaId);
                    showBrandFiltersData(brandFilters, position);

                }
            }));

            // Hides the overlay shown in onCreate; the show-list callback hides it again when the
            // list arrives.
            lottieLayout.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void processMovieShowsApiResponse(final ArrayList<MovieShows> movieShows) {

        try {
            // When the list is empty or null, the "no movies" label replaces both grids, and a
            // stored fallback MPU2 image is shown if there is one.
            lottieLayout.setVisibility(View.GONE);
            if (movieShows != null) {

                if (movieShows.size() > 0) {
                    moviesListRecyclerView.setVisibility(View.VISIBLE);
                    lblNoMovies.setVisibility(View.GONE);

                    lottieLayout.setVisibility(View.GONE);

                    // Must be set before loadMpuBannerView(), which adds nothing while the flag is
                    // false. Each call replaces the AdView in the adMobViewMpu container.
                    showDefaultAd=true;
                    loadMpuBannerView();

                    // Four is the split point. Example: seven shows put indexes 0 to 3 in the
                    // first grid and 4 to 6 in the second; four or fewer go wholly into the first
                    // and the second is hidden.
                    if (movieShows.size() <= 4) {

                        // Replaces the first grid's adapter outright; the second grid keeps its
                        // old adapter but is hidden.
                        MoviesListGridRecyclerWithAdsAdapter recyclerViewAdapter = new MoviesListGridRecyclerWithAdsAdapter(ViewAllDetailsActivity.this, movieShows, cinemas,viewAllType);
                        moviesListRecyclerView.setAdapter(recyclerViewAdapter);
                        moviesListAfterAdViewRecyclerView.setVisibility(View.GONE);

                    } else {


                        ArrayList<MovieShows> tempListBeforeAd=new ArrayList<>();
                        ArrayList<MovieShows> tempListAfterAd=new ArrayList<>();

                        // This branch holds more than four shows, so indexes 0 to 3 all exist.
                        for(int j=0;j<4;j++){
                            tempListBeforeAd.add(movieShows.get(j));
                        }

                        MoviesListGridRecyclerWithAdsAdapter recyclerViewAdapter = new MoviesListGridRecyclerWithAdsAdapter(ViewAllDetailsActivity.this,tempListBeforeAd, cinemas,viewAllType);
                        moviesListRecyclerView.setAdapter(recyclerViewAdapter);


                        for(int i=4;i<movieShows.size();i++){
                            tempListAfterAd.add(movieShows.get(i));
                        }

                        MoviesListAdapterAfterAdView recyclerViewAdapterAfterAd = new MoviesListAdapterAfterAdView(ViewAllDetailsActivity.this,tempListAfterAd, cinemas,viewAllType);
                        moviesListAfterAdViewRecyclerView.setAdapter(recyclerViewAdapterAfterAd);
                        moviesListAfterAdViewRecyclerView.setVisibility(View.VISIBLE);


                    }

                } else {

                    lblNoMovies.setVisibility(View.VISIBLE);
                    moviesListRecyclerView.setVisibility(View.GONE);
                    moviesListAfterAdViewRecyclerView.setVisibility(View.GONE);

                    // The fallback image source is read from shared preferences under
                    // MPU2_AD_IMAGE_SRC; when the stored value equals the default, the image view
                    // is left as it was.
                    String mpu2ImageSrc=SharedPrefsUtils.getInstance(getApplicationContext()).getValue("MPU2_AD_IMAGE_SRC","");
                    if (!mpu2ImageSrc.equals("")){
                        imageViewMpu2Ad.setVisibility(View.VISIBLE);
                        Picasso.with(ViewAllDetailsActivity.this).load(mpu2ImageSrc).into(imageViewMpu2Ad);
                    }
                }
            } else {

                lblNoMovies.setVisibility(View.VISIBLE);
                moviesListRecyclerView.setVisibility(View.GONE);
                moviesListAfterAdViewRecyclerView.setVisibility(View.GONE);

                String mpu2ImageSrc=SharedPrefsUtils.getInstance(getApplicationContext()).getValue("MPU2_AD_IMAGE_SRC","");
                if (!mpu2ImageSrc.equals("")){
                    imageViewMpu2Ad.setVisibility(View.VISIBLE);
                    Picasso.with(ViewAllDetailsActivity.this).load(mpu2ImageSrc).into(imageViewMpu2Ad);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processMovieShowsFailureResponse(String message) {

        // Hides the overlay and shows the message as a toast; both grids and the label keep
        // whatever the last list left.
        lottieLayout.setVisibility(View.GONE);
        UIStyleUtils.showToast(getApplicationContext(), message);

    }

    @Override
    public void processEventShowsApiResponse(ArrayList<MovieShows> movieShowsArrayList) {

    }

    @Override
    public void processStreamingMovieShowsApiResponse(final ArrayList<MovieShows> movieShows) {

        // Handles the streaming fetch with the same four-show split and MPU AdView loading as
        // processMovieShowsApiResponse.
        try {
            lottieLayout.setVisibility(View.GONE);
            if (movieShows != null) {

                if (movieShows.size() > 0) {
                    moviesListRecyclerView.setVisibility(View.VISIBLE);
                    lblNoMovies.setVisibility(View.GONE);

                    lottieLayout.setVisibility(View.GONE);

                    showDefaultAd=true;
                    loadMpuBannerView();

                    if (movieShows.size() <= 4) {

                        MoviesListGridRecyclerWithAdsAdapter recyclerViewAdapter = new MoviesListGridRecyclerWithAdsAdapter(ViewAllDetailsActivity.this, movieShows, cinemas,viewAllType);
                        moviesListRecyclerView.setAdapter(recyclerViewAdapter);
                        moviesListAfterAdViewRecyclerView.setVisibility(View.GONE);

                    } else {


                        ArrayList<MovieShows> tempListBeforeAd=new ArrayList<>();
                        ArrayList<MovieShows> tempListAfterAd=new ArrayList<>();

                        for(int j=0;j<4;j++){
                            tempListBeforeAd.add(movieShows.get(j));
                        }

                        MoviesListGridRecyclerWithAdsAdapter recyclerViewAdapter = new MoviesListGridRecyclerWithAdsAdapter(ViewAllDetailsActivity.this,tempListBeforeAd, cinemas,viewAllType);
                        moviesListRecyclerView.setAdapter(recyclerViewAdapter);


                        for(int i=4;i<movieShows.size();i++){
                            tempListAfterAd.add(movieShows.get(i));
                        }

                        MoviesListAdapterAfterAdView recyclerViewAdapterAfterAd = new MoviesListAdapterAfterAdView(ViewAllDetailsActivity.this,tempListAfterAd, cinemas,viewAllType);
                        moviesListAfterAdViewRecyclerView.setAdapter(recyclerViewAdapterAfterAd);
                        moviesListAfterAdViewRecyclerView.setVisibility(View.VISIBLE);


                    }

                } else {

                    lblNoMovies.setVisibility(View.VISIBLE);
                    moviesListRecyclerView.setVisibility(View.GONE);

                    // Same stored fallback image as the movie list callback when no streaming
                    // shows come back.
                    String mpu2ImageSrc=SharedPrefsUtils.getInstance(getApplicationContext()).getValue("MPU2_AD_IMAGE_SRC","");
                    if (!mpu2ImageSrc.equals("")){
                        imageViewMpu2Ad.setVisibility(View.VISIBLE);
                        Picasso.with(ViewAllDetailsActivity.this).load(mpu2ImageSrc).into(imageViewMpu2Ad);
                    }
                }
            } else {

                lblNoMovies.setVisibility(View.VISIBLE);
                moviesListRecyclerView.setVisibility(View.GONE);

                String mpu2ImageSrc=SharedPrefsUtils.getInstance(getApplicationContext()).getValue("MPU2_AD_IMAGE_SRC","");
                if (!mpu2ImageSrc.equals("")){
                    imageViewMpu2Ad.setVisibility(View.VISIBLE);
                    Picasso.with(ViewAllDetailsActivity.this).load(mpu2ImageSrc).into(imageViewMpu2Ad);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void processSlidersApiResponse(ArrayList<String> strings) {

    }
    //endregion

    //region Functionality Methods
    private void showVenueFiltersData(final ArrayList<Cinemas.CinemasFilmFilters> venueFilters, int position, boolean autoHit) {

        // Sets the title, the filter row visibility and, when autoHit is true, the first fetch
        // from viewAllType. For the movie view venueFilters must hold at least one entry.
        if (viewAllType.contains("movie")) {
            toolbarTitle.setText("Movies");
            filtersRecyclerView.setVisibility(View.VISIBLE);
            if (autoHit) {
                brandDetailsContract.fetchMovieShows(venueFilters.get(0).getUrl(), cinemaId);
            }
        } else if (viewAllType.contains("event")) {
            toolbarTitle.setText("Event Cinemas");
            filtersRecyclerView.setVisibility(View.GONE);
            if (autoHit) {
                brandDetailsContract.fetchMovieShows("ac", cinemaId);
            }
        }else if (viewAllType.contains("streaming")){
            toolbarTitle.setText("Streaming Now");
            filtersRecyclerView.setVisibility(View.GONE);
            if (autoHit){
                brandDetailsContract.fetchStreamingMovieShows("soon", cinemaId);
            }
        }


        // Each call builds a new adapter from the same list and the given position instead of
        // updating the old one.
        FilmFiltersRecyclerAdapter filmFiltersRecyclerAdapter = new FilmFiltersRecyclerAdapter(getApplicationContext(), venueFilters, position);
        filtersRecyclerView.setAdapter(filmFiltersRecyclerAdapter);

        // Scrolls the row so the chosen filter is in view; on the first call this is position 0.
        filtersRecyclerView.smoothScrollToPosition(position);
        filmFiltersRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Only rebuilds the brand filter row and scrolls to position; unlike showVenueFiltersData it
     * sets no title and makes no fetch, which processBrandDetailsApiResponse and its tap listener
     * do themselves.
     */
    private void showBrandFiltersData(final ArrayList<FilmFilters> brandFilters, int position) {
        try {


            BrandFilmFiltersRecyclerAdapter filmFiltersRecyclerAdapter = new BrandFilmFiltersRecyclerAdapter(getApplicationContext(), brandFilters, position);
            filtersRecyclerView.setAdapter(filmFiltersRecyclerAdapter);

            filtersRecyclerView.smoothScrollToPosition(position);
            filmFiltersRecyclerAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {

        super.onResume();
    }

    /**
     * The toolbar's up action goes through the same back handling as the device back button.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



    @Override
    public void onFailureAPIResponse(String localizedMessage) {

    }


    @Override
    public void processFetchAdApiResponseMlb(AdDetailResponse adDetailResponse) {
        // Banner response: an image with a source wins; otherwise an AdMob unit is loaded if a
        // type and unit id are given.
        try {
            if (adDetailResponse != null) {

                if (adDetailResponse.getImageSrc() != null && !adDetailResponse.getImageSrc().isEmpty()) {

                    imageViewHomeBannerAd.setVisibility(View.VISIBLE);

                    // Saved for the banner tap listener set in onCreate, together with the movie
                    // id and tracking values below.
                    bannerAdImageClickUrl = adDetailResponse.getHref();
                    Picasso.with(ViewAllDetailsActivity.this).load(adDetailResponse.getImageSrc()).into(imageViewHomeBannerAd);

                    bannerMovieId = adDetailResponse.getMovieId();

                    campaign=adDetailResponse.getCampaign();
                    brand=adDetailResponse.getBrand();
                    venue=adDetailResponse.getVenue();

                } else {

                    imageViewHomeBannerAd.setVisibility(View.GONE);

                    // Needs a non-empty type and a non-null unit id. A type outside the three
                    // cases below still makes the container visible but adds no AdView. Example:
                    // type "LARGE_BANNER" with a unit id loads a LARGE_BANNER ad.
                    if (adDetailResponse.getAdType() != null && adDetailResponse.getAdUnitId() != null && !adDetailResponse.getAdType().isEmpty()) {
                        adMobViewBanner.setVisibility(View.VISIBLE);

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
                        }

                    }else {
                        adMobViewBanner.setVisibility(View.GONE);
                    }
                }
            }

            // Runs after either branch and even for a null response, so the MPU2 request follows
            // each handled banner response unless something above threw.
            cinemaListContract.fetchBannerAdsMpu2(new Date().getTime(), cinemaId);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFetchAdApiResponseMpu2(AdDetailResponse adDetailResponse) {
        try {

            // Kept as the most recent MPU2 response; its image's tap reads it.
            this.adDetailResponse=adDetailResponse;

            // An image source wins over AdMob, as for the banner.
            if (adDetailResponse != null) {

                if (adDetailResponse.getImageSrc() != null && !adDetailResponse.getImageSrc().isEmpty()) {

                    imageViewMpu2Ad.setVisibility(View.VISIBLE);

                    Picasso.with(ViewAllDetailsActivity.this).load(adDetailResponse.getImageSrc()).into(imageViewMpu2Ad);

                } else {

                    imageViewMpu2Ad.setVisibility(View.GONE);

                    adUnitIdMpu = adDetailResponse.getAdUnitId();

                    // loadMpuBannerView reads its unit id from the stored MPU_AD_UNIT_ID value,
                    // not from this response, and adds nothing until a non-empty show list has set
                    // showDefaultAd.
                    if (adDetailResponse.getAdUnitId() != null && !adDetailResponse.getAdUnitId().isEmpty()) {
                        adMobViewMpu.setVisibility(View.VISIBLE);
                        loadMpuBannerView();
                    }else {
                        adMobViewMpu.setVisibility(View.GONE);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recordAdClickAdApiResponseMlb(String status) {

        try {

            if (status.equalsIgnoreCase("Success")) {

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new AdView in the adMobViewBanner container, sized from the type string.
     */
    private void loadBannerAdView(String bannerAdType) {
        try {
            View adContainer = findViewById(R.id.adMobViewBanner);
            AdView mAdView = new AdView(this);

                // MEDIUM_RECTANGLE and LARGE_BANNER map to the matching sizes; any other string,
                // including BANNER, gives AdSize.BANNER.
                mAdView.setAdSize(bannerAdType.equals("MEDIUM_RECTANGLE") ? AdSize.MEDIUM_RECTANGLE
                        : bannerAdType.equals("LARGE_BANNER") ? AdSize.LARGE_BANNER : AdSize.BANNER);


            mAdView.setAdUnitId(adUnitIdMlb);
            ((RelativeLayout) adContainer).addView(mAdView);
            // A default request with no targeting; loadAd returns at once and the ad fills in when
            // it arrives.
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a MEDIUM_RECTANGLE AdView into adMobViewMpu; called after each non-empty show list and
     * from MPU2 responses that carry a unit id.
     */
    private void loadMpuBannerView() {
        try {
            if (showDefaultAd){
                View adContainer = findViewById(R.id.adMobViewMpu);
                // The AdView of an earlier list is destroyed and dropped, so the slot holds one ad.
                if (((RelativeLayout) adContainer).getChildCount() > 0) {
                    ((AdView) ((RelativeLayout) adContainer).getChildAt(0)).destroy();
                    ((RelativeLayout) adContainer).removeAllViews();
                }
                AdView mAdView = new AdView(this);


                    // The unit id is read from shared preferences under MPU_AD_UNIT_ID on each
                    // call, so a newly stored id applies to the next list.
                    mAdView.setAdUnitId(SharedPrefsUtils.getInstance(getApplicationContext()).getValue("MPU_AD_UNIT_ID",""));

                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

                ((RelativeLayout) adContainer).addView(mAdView);
                final AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                    }

                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }

                    @Override
                    public void onAdClosed() {
                        // Code to be executed when when the user is about to return
                        // to the app after tapping on an ad.
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

}
