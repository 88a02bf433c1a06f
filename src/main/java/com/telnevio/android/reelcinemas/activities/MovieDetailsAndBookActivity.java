/*
 * Shows one movie's details with its trailer, cast and director lists, certificate, runtime,
 * release date and genre, and lets the user keep it on a wishlist, book a show or buy it as a
 * streaming title. onCreate binds the views and calls init, which reads the launching intent, asks
 * MovieDetailsPresenter for the details and CinemaListPresenter for the banner ad. The presenters
 * answer through the process* callbacks, and the banner ad answer in turn requests the second ad
 * slot. onResume reloads the login state and wishlist from SharedPrefsUtils on every return to the
 * screen. A login through the dialog goes loginUser, then processLoginResponse, then
 * getUserDetails, then processUserDetailsResponse, which runs init again.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.CastListRecyclerAdapter;
import com.telnevio.android.reelcinemas.contract.AuthContract;
import com.telnevio.android.reelcinemas.contract.CinemaListContract;
import com.telnevio.android.reelcinemas.contract.MovieDetailsContract;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.MovieDetails;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.models.PersonInMovies;
import com.telnevio.android.reelcinemas.models.ShowDate;
import com.telnevio.android.reelcinemas.models.SignUpFields;
import com.telnevio.android.reelcinemas.models.UserDetails;
import com.telnevio.android.reelcinemas.presenter.AuthPresenter;
import com.telnevio.android.reelcinemas.presenter.CinemaListPresenter;
import com.telnevio.android.reelcinemas.presenter.MovieDetailsPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The activity is the view side of three presenter interfaces and also the YouTube initialization
 * listener. Each presenter is built with this activity and later calls the matching process*
 * method, so every callback here must cope with arriving after the user has moved on or after init
 * has run a second time.
 */
public class MovieDetailsAndBookActivity extends YouTubeBaseActivity implements MovieDetailsPresenter.ViewInteract
        , YouTubePlayer.OnInitializedListener, AuthPresenter.ViewInteract, CinemaListPresenter.ViewInteract {

    private static final String TAG = MovieDetailsAndBookActivity.class.getSimpleName();
    /**
     * Request code given to the player's recoverable-error dialog; onActivityResult retries player
     * initialization only when a result comes back with this code, whatever the result code is.
     */
    private static final int RECOVERY_REQUEST = 1;
    @BindView(R.id.imageView_poster)
    ImageView imageViewPoster;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youtubePlayerView;
    @BindView(R.id.textView_name)
    TextView textViewName;
    @BindView(R.id.textView_time)
    TextView textViewTime;
    @BindView(R.id.textView_release_date)
    TextView textViewReleaseDate;
    @BindView(R.id.textView_movie_type)
    TextView textViewMovieType;
    @BindView(R.id.textView_synopsis)
    TextView textViewSynopsis;
    @BindView(R.id.textview_synopsis_data)
    TextView textviewSynopsisData;
    @BindView(R.id.textView_cast)
    TextView textViewCast;
    @BindView(R.id.button_book)
    Button buttonBook;
    @BindView(R.id.castRecyclerView)
    RecyclerView castRecyclerView;
    @BindView(R.id.crewRecyclerView)
    RecyclerView crewRecyclerView;
    @BindView(R.id.textView_crew)
    TextView textViewCrew;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.lottie_layout)
    FrameLayout lottieLayout;
    @BindView(R.id.button_reeload)
    Button buttonReeload;
    @BindView(R.id.view_date)
    View viewDate;
    /**
     * Holds the certificate text of the movie. processMovieDetailsApiResponse fills it, or makes
     * it invisible when the certificate is empty.
     */
    @BindView(R.id.imageButton)
    TextView imageButton;
    /**
     * The heart image and the LikeButton below are two wishlist controls. onResume and
     * processWishListApiResponse set both, so they show the same state.
     */
    @BindView(R.id.img_Wishlist)
    ImageView imgWishList;
    @BindView(R.id.lbl_wishlist)
    TextView lblWishList;
    @BindView(R.id.wishlist_button)
    LikeButton wishlistButton;
    @BindView(R.id.relative_name)
    RelativeLayout relativeName;
    @BindView(R.id.view_bellow)
    View viewBellow;
    @BindView(R.id.relative_movie_type)
    RelativeLayout relativeMovieType;
    @BindView(R.id.relative_synopsis)
    RelativeLayout relativeSynopsis;
    @BindView(R.id.relative_cast)
    RelativeLayout relativeCast;
    @BindView(R.id.relative_crew)
    RelativeLayout relativeCrew;
    @BindView(R.id.wishlist_layout)
    RelativeLayout wishListLayout;
    /**
     * Container for at most one banner AdView made by loadBannerAdView. The trailer player hides
     * it while a video plays and shows it again when the video ends.
     */
    @BindView(R.id.adMobViewBanner)
    RelativeLayout adMobViewBanner;
    /**
     * Container for at most one medium-rectangle AdView made by loadMpuBannerView.
     */
    @BindView(R.id.adMobViewMpu)
    RelativeLayout adMobViewMpu;
    /**
     * Shows the image form of the banner ad. Its tap listener in init uses bannerAdImageClickUrl,
     * bannerMovieId, campaign, brand and venue, which processFetchAdApiResponseMlb stores at the
     * same time.
     */
    @BindView(R.id.imageView_home_banner_ad)
    ImageView imageViewHomeBannerAd;
    @BindView(R.id.imageView_mpu2_ad)
    ImageView imageViewMpu2Ad;
    /**
     * tokenId and userName are filled in onResume when user_details is stored, and after a login
     * through the dialog.
     */
    String tokenId = "";
    /**
     * doLogin, doSignUp and the reset button show this dialog. processLoginResponse,
     * processSignUpResponse and processResetPwdResponse dismiss it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Kept as fields so callbacks can close them: processUserDetailsResponse dismisses
     * loginDialog, processResetPwdResponse dismisses resetPwdDialog, and the sign-up dialog checks
     * loginDialog to decide whether to open a new login dialog.
     */
    Dialog loginDialog, signUpDialog, resetPwdDialog;
    AuthContract authContract;
    /**
     * Full poster address built in processMovieDetailsApiResponse. It is loaded only when the
     * trailer player fails in a way the user cannot recover from.
     */
    String posterImage = "";
    private CastListRecyclerAdapter castListRecyclerAdapter, crewListRecyclerAdapter;
    /**
     * Movie ids read from the "wishList" preference in onResume. It stays null when nothing is
     * stored.
     */
    ArrayList<String> myWishList = null;
    /**
     * True while this movie counts as wishlisted. It decides whether a tap on the heart image
     * sends a remove request or an add request.
     */
    boolean isWishlistClicked = false;
    /**
     * The title and poster name of the last details entry. They fill the booking confirmation
     * dialog.
     */
    String movieName = "";
    String moviePoster = "";
    private MovieDetailsContract movieDetailsContract;
    /**
     * Comes from the MOVIE_ID extra. Every wishlist request and the details fetch use it.
     */
    private String movieId = "";
    /**
     * Comes from the launching bundle. processUserDetailsResponse replaces it with the user's
     * favourite venue before running init again.
     */
    private String cinemaId = "";
    /**
     * The trailer link. onInitializationSuccess cuts the part it cues out of this link with
     * getCueUrl.
     */
    private String videoURL = "";
    /**
     * People of the last details entry. setCastToAdapter splits them into the two lists below.
     */
    private List<PersonInMovies> personInMovies = new ArrayList<>();
    private List<PersonInMovies> personInMovieListCast = new ArrayList<>();
    private List<PersonInMovies> personInMovieListCrew = new ArrayList<>();
    /**
     * The last non-empty details response. The book button passes it on to
     * SelectShowAndTimeActivity, and the streaming scan reads its show dates.
     */
    private List<MovieDetails> movieDetailsData = new ArrayList<>();
    /**
     * Raw user_details JSON. An empty value means no user is logged in, and the like button
     * listener checks it.
     */
    private String userData = "";
    private Typeface typeface;
    private PublisherInterstitialAd mPublisherInterstitialAd;
    private CinemaListContract cinemaListContract;
    /**
     * Values of the banner image ad. They are kept so that a tap can record the click and choose
     * between the link and a movie screen.
     */
    private String bannerAdImageClickUrl = "";
    /**
     * Ad unit ids taken from the ad responses. They must be set before loadMpuBannerView and
     * loadBannerAdView read them.
     */
    private String adUnitIdMpu = "";
    private String adUnitIdMlb = "";
    private String bannerMovieId = "";
    private String campaign = "";
    private String brand = "";
    private String venue = "";
    /**
     * The MPU2 image ad's answer: its image's tap reads the link, movie id and tracking values here.
     */
    private AdDetailResponse mpu2AdResponse;
    /**
     * Both values come from the "type" and "perf_code" extras when "type" is present. With
     * "streaming", the details response turns on the Reeload path and can overwrite perfCode with
     * a streaming performance code.
     */
    String movieType = "";
    String perfCode = "";
    Dialog cinemasDialog;
    /**
     * Venue name chosen in the picker dialog. While it still equals the select_your_cinema text,
     * no venue counts as chosen.
     */
    String selectedRadioGrpitem;
    /**
     * Parcelable cinema from the launching bundle. Its name and site code fill the booking dialog,
     * and it is passed on to every screen this activity opens.
     */
    Cinemas cinemasData;
    String userName;
    /**
     * YTPlayer is set once the player has initialized. Until then it is null, and onResume skips
     * the banner toggle.
     */
    YouTubePlayer mYouTubePlayer, YTPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before init,
        // because init uses the bound views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details_and_book);

        ButterKnife.bind(this);

        // SRC_IN tints the spinner drawable with brand_blue and keeps only its own alpha shape, so
        // the spinner draws in the brand colour alone.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.brand_blue),
                android.graphics.PorterDuff.Mode.SRC_IN);

        init();
    }

    /**
     * Runs from onCreate and again from processUserDetailsResponse after a login, so each step
     * must cope with a second run. Calling it again sets new layout managers, presenters and
     * listeners, which replace the earlier ones. One try block wraps everything, so an exception
     * at any step skips every later step. For example, a missing "bundle" extra stops the method
     * at the cinemaId read, and nothing is fetched and no listener is set.
     */
    private void init() {
        try {
            typeface = UIStyleUtils.getFontType(this);
            textViewName.setTypeface(typeface, Typeface.BOLD);
            imageButton.setTypeface(typeface, Typeface.BOLD);
            textViewMovieType.setTypeface(typeface, Typeface.NORMAL);
            textViewTime.setTypeface(typeface, Typeface.NORMAL);
            textViewReleaseDate.setTypeface(typeface, Typeface.NORMAL);
            textViewSynopsis.setTypeface(typeface, Typeface.NORMAL);
            textviewSynopsisData.setTypeface(typeface, Typeface.NORMAL);
            textViewCast.setTypeface(typeface, Typeface.NORMAL);
            textViewCrew.setTypeface(typeface, Typeface.NORMAL);
            buttonBook.setTypeface(typeface, Typeface.BOLD);
            buttonReeload.setTypeface(typeface, Typeface.BOLD);
            lblWishList.setTypeface(typeface);

            // Both people lists scroll sideways.
            castRecyclerView.setLayoutManager(new LinearLayoutManager(MovieDetailsAndBookActivity.this, LinearLayoutManager.HORIZONTAL, false));
            crewRecyclerView.setLayoutManager(new LinearLayoutManager(MovieDetailsAndBookActivity.this, LinearLayoutManager.HORIZONTAL, false));

            // Must be created before the fetchBannerAds call further down, because that call goes
            // through this presenter.
            cinemaListContract = new CinemaListPresenter(MovieDetailsAndBookActivity.this, getApplicationContext());

            try {
                // The status and navigation bar colour calls exist only from API 21. The status
                // bar colour takes effect only when translucent status is cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why the flags change first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    // clear FLAG_TRANSLUCENT_STATUS flag:
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    // finally change the color
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mProgressDialog = new ProgressDialog(this);
            // The caller must put cinemaId and the Parcelable "cinemas" inside a "bundle" extra,
            // with MOVIE_ID outside it. The ad taps below launch this same activity in that same
            // shape.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            cinemaId = bundle.getString("cinemaId");
            cinemasData = bundle.getParcelable("cinemas");
            movieId = getIntent().getStringExtra("MOVIE_ID");

            // Without a "type" extra, movieType and perfCode keep their empty defaults, and the
            // streaming checks later compare against "".
            if(getIntent().getStringExtra("type") != null){
                movieType = getIntent().getStringExtra("type");
                perfCode = getIntent().getStringExtra("perf_code");
            }

            // The details answer arrives in processMovieDetailsApiResponse. The banner ad answer
            // arrives in processFetchAdApiResponseMlb, which then asks for the second ad slot.
            // Both requests carry the current time in milliseconds.
            movieDetailsContract = new MovieDetailsPresenter(this, MovieDetailsAndBookActivity.this);
            movieDetailsContract.fetchMovieDetails(cinemaId, movieId);
            cinemaListContract.fetchBannerAds(new Date().getTime(), cinemaId);


            // Opens the show and time picker with the whole details list and the cinema. For a
            // streaming title the bundle also carries movie_type "reeload".
            buttonBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(MovieDetailsAndBookActivity.this, SelectShowAndTimeActivity.class);
                        intent.putExtra("MOVIE_DATA", (Serializable) movieDetailsData);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        bundle.putString("cinemaId", cinemaId);
                        bundle.putParcelable("cinemas", cinemasData);
                        if(movieType.equals("streaming")){
                            bundle.putString("movie_type", "reeload");
                        }
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Reeload buys the streaming title. buyStreamingMovie picks the dialog form by login
            // state.
            buttonReeload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyStreamingMovie();
                }
            });

            // This control makes no login check. It sends userName and tokenId as they stand, and
            // both are still unset until onResume finds stored user details.
            imgWishList.setOnClickListener(view -> {
                // isWishlistClicked changes only in onResume and processWishListApiResponse, so a
                // second tap before the response repeats the same request.
                if (isWishlistClicked) {
                    movieDetailsContract.removeFromWishlist(movieId,
                            userName, tokenId);
                } else {
                    movieDetailsContract.addToWishlist(movieId,
                            userName, tokenId);
                }
            });

            wishlistButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // userData is refreshed in onResume and after a login through the dialog, and
                    // an empty value means not logged in.
                    // The like state is forced back to false so the heart does not stay filled
                    // without a server call.
                    if(!userData.equals("")){
                        wishlistButton.setLiked(true);
                        movieDetailsContract.addToWishlist(movieId,
                                userName, tokenId);
                    } else {
                        wishlistButton.setLiked(false);
                        new AlertDialog.Builder(MovieDetailsAndBookActivity.this)
                                .setTitle("You'ar not logged in")
                                .setMessage("Please Log in to Add this movie to your Wishlist!. ")
                                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                }).show();
                    }
                }

                // When logged in, the button is kept unliked and a remove request is sent.
                // processWishListApiResponse then brings the image and label into line. When no
                // user is stored, the login dialog opens, whereas a like in the same state shows
                // an alert.
                @Override
                public void unLiked(LikeButton likeButton) {

                    if(!userData.equals("")){
                        wishlistButton.setLiked(false);
                        movieDetailsContract.removeFromWishlist(movieId,
                                userName, tokenId);
                    } else {
                        wishlistButton.setLiked(false);
                        showLoginDialog();
                    }
                }
            });

            // Records the click with the stored tracking values first. With no movie id, the
            // stored link opens through ACTION_VIEW. Otherwise this screen opens again for that
            // movie at the current cinema. A failed launch, such as no app for the link, is caught
            // and printed.
            imageViewHomeBannerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cinemaListContract.recordAdClick(campaign, brand, venue);
                        if ((bannerMovieId == null || bannerMovieId.isEmpty())) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAdImageClickUrl));
                            startActivity(i);
                        } else {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(getApplicationContext(), MovieDetailsAndBookActivity.class);
                            intent.putExtra("MOVIE_ID", bannerMovieId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            bundle.putString("cinemaId", cinemaId);
                            bundle.putParcelable("cinemas", cinemasData);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // mpu2AdResponse is set only when the MPU2 answer carried an image, and that is also
            // the only case in which this image is visible. Any exception here, including a null
            // response, is caught and printed.
            imageViewMpu2Ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cinemaListContract.recordAdClick(mpu2AdResponse.getCampaign(), mpu2AdResponse.getBrand(), mpu2AdResponse.getVenue());
                        if ((mpu2AdResponse.getMovieId() == null || mpu2AdResponse.getMovieId().isEmpty())) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mpu2AdResponse.getHref()));
                            startActivity(i);
                        } else {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(getApplicationContext(), MovieDetailsAndBookActivity.class);
                            intent.putExtra("MOVIE_ID", mpu2AdResponse.getMovieId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            bundle.putString("cinemaId", cinemaId);
                            bundle.putParcelable("cinemas", cinemasData);
                            intent.putExtra("bundle", bundle);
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

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the screen, so a login or wishlist change
        // made on another screen shows up here.
        super.onResume();

        Gson gson = new Gson();

        // An empty string means nobody is logged in. In that case userName and tokenId keep their
        // earlier values.
        userData = SharedPrefsUtils.getInstance(this).getValue("user_details", "");

        if (!userData.equals("")) {
            UserDetails userDetails = gson.fromJson(userData, UserDetails.class);
            userName = userDetails.getUserName();
            String loginResponse = SharedPrefsUtils.getInstance(MovieDetailsAndBookActivity.this).getValue("login_response", "");
            tokenId = gson.fromJson(loginResponse, LoginResponse.class).getTokenString();
        }

        try {

            // With no "wishList" preference the default is null, Gson returns null for it, and
            // control goes to the not-wishlisted branch.
            String stringOfFavouritesList = SharedPrefsUtils.getInstance(this)
                    .getValue("wishList", null);
            // The anonymous TypeToken subclass keeps the generic List<String> type, which Gson
            // needs to build a list of strings.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            myWishList = gson.fromJson(stringOfFavouritesList, type);
            if (myWishList != null && myWishList.size() > 0) {

                for (int count = 0; count < myWishList.size(); count++) {

                    // Each stored entry is a movie id. The loop stops at the first entry equal
                    // to movieId, so the button ends liked if any entry matches and unliked
                    // otherwise.
                    if (myWishList.get(count).equals(movieId)) {
                        wishlistButton.setLiked(true);
                        lblWishList.setText("Added wishList");
                        break;
                    } else {
                        wishlistButton.setLiked(false);
                        lblWishList.setText("Add to wishList");
                    }
                }
            } else {
                wishlistButton.setLiked(false);
                lblWishList.setText("Add to wishList");
            }
            // The heart shows the same state as the like button.
            isWishlistClicked = wishlistButton.isLiked();
            // Once the heart image and isWishlistClicked follow the like button, all three agree.
            // The next heart tap then sends the opposite request.
            imgWishList.setImageResource(isWishlistClicked ? R.drawable.heart_icon : R.drawable.heart_icon_transparent);

            // Keeps the banner hidden if the trailer is still playing when the user comes back to
            // the screen.
            if (YTPlayer != null) {
                if (YTPlayer.isPlaying()) {
                    adMobViewBanner.setVisibility(View.GONE);
                } else {
                    adMobViewBanner.setVisibility(View.VISIBLE);
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processMovieDetailsApiResponse(List<MovieDetails> movieDetailsData) {
        try {
            // Content is shown and the loading animation hidden even when the list is empty or
            // null. In that case the text views keep their layout defaults.
            buttonBook.setVisibility(View.VISIBLE);
            lottieLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            if (movieDetailsData != null && movieDetailsData.size() > 0) {

                this.movieDetailsData = movieDetailsData;

                // Each entry overwrites the same views and fields, so with several entries the
                // last one decides the title, poster, synopsis, runtime, date, genre and people.
                for (MovieDetails movieDetails : movieDetailsData) {
                    textViewName.setText(movieDetails.getMovie().getTitle());
                    movieName = movieDetails.getMovie().getTitle();
                    moviePoster = movieDetails.getMovie().getPoster();
                    textviewSynopsisData.setText(movieDetails.getMovie().getSynopsis());

                    // An empty certificate makes the badge invisible but keeps its space.
                    if (!movieDetails.getMovie().getCert().isEmpty()) {
                        imageButton.setText("" + movieDetails.getMovie().getCert());
                    } else {
                        imageButton.setVisibility(View.INVISIBLE);
                    }

                    // posterImage joins the storage base path and the poster name. It stays ""
                    // when the poster is null or empty.
                    if (movieDetails.getMovie().getPoster() != null && !movieDetails.getMovie().getPoster().isEmpty()) {
                        posterImage = "https://storage.googleapis.com/coms-bucket/" + movieDetails.getMovie().getPoster();
                    }

                    try {
                        // Any non-null link, even an empty one, goes to the player. videoURL must
                        // be set before initialize, because the player calls back
                        // onInitializationSuccess or onInitializationFailure later and reads it
                        // there.
                        if (movieDetails.getMovie().getTrailerLink() != null) {
                            imageViewPoster.setVisibility(View.GONE);
                            youtubePlayerView.setVisibility(View.VISIBLE);
                            videoURL = movieDetails.getMovie().getTrailerLink();
                            youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
                        } else {
                            String poster = movieDetails.getMovie().getPoster();
                            Picasso.with(this)
                                    .load(R.mipmap.no_trailer)
                                    .into(imageViewPoster);
                            imageViewPoster.setVisibility(View.VISIBLE);
                            youtubePlayerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    personInMovies = movieDetails.getMovie().getPeopleInMovies();

                    // Runtime is in minutes and is split by integer division. For example 135
                    // gives 2 and 15, shown as "2hr 15m", and 45 shows as "0hr 45m".
                    if (movieDetails.getMovie().getRuntime() != null) {
                        int runtime = movieDetails.getMovie().getRuntime();
                        int hours = runtime / 60; //since both are ints, you get an int
                        int minutes = runtime % 60;

                        textViewTime.setText(hours + "hr " + minutes + "m");
                    } else {
                        textViewTime.setVisibility(View.GONE);
                    }

                    if (movieDetails.getMovie().getReleaseDate() != null) {
                        // The trailing Z is matched as a literal letter, so the time is read in
                        // the device's default time zone. It is then printed as day/month/year. A
                        // ParseException ends up in the outer catch and skips the genre, people
                        // and streaming steps.
                        SimpleDateFormat inSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        Date date = inSDF.parse(movieDetails.getMovie().getReleaseDate());
                        SimpleDateFormat outSDF = new SimpleDateFormat("dd/MM/yyyy");
                        String outSDFDate = outSDF.format(date);

                        textViewReleaseDate.setText("" + outSDFDate);
                        viewDate.setVisibility(View.VISIBLE);
                    } else {
                        viewDate.setVisibility(View.GONE);
                        textViewReleaseDate.setVisibility(View.GONE);
                    }

                    // Only the first genre is shown. An empty genre list throws, and the outer
                    // catch then skips the rest.
                    if (movieDetails.getMovie().getGenres() != null) {
                        textViewMovieType.setText(movieDetails.getMovie().getGenres().get(0));
                    } else {
                        textViewMovieType.setVisibility(View.GONE);
                    }
                }

                // With no people at all, both headers and the cast container are hidden. The crew
                // container stays, and it is empty.
                if (personInMovies != null && personInMovies.size() > 0) {
                    setCastToAdapter(personInMovies);
                } else {
                    textViewCast.setVisibility(View.GONE);
                    relativeCast.setVisibility(View.GONE);
                    textViewCrew.setVisibility(View.GONE);
                }

                if (movieType.equals("streaming")) {

                    List<ShowDate> showDates = new ArrayList<>();
                    List<ShowDate> streamingShows = new ArrayList<>();

                    // Scans every show time of every entry for the streaming type code. perfCode
                    // ends up holding the last matching performance code. A show date is added to
                    // streamingShows once per matching time, so a date with two streaming times
                    // counts twice. showDates is left holding the show dates of the last entry
                    // that has any.
                    for (int locateMovie = 0; locateMovie < movieDetailsData.size(); locateMovie++) {
                        for (int s = 0; s < movieDetailsData.get(locateMovie).getShowDates().size(); s++) {
                            showDates = movieDetailsData.get(locateMovie).getShowDates();

                            for (int i = 0; i < showDates.get(s).getTimes().size(); i++) {
                                if (showDates.get(s).getTimes().get(i).getType().getCode().equalsIgnoreCase("REELOAD - STREAMING")) {
                                    perfCode = showDates.get(s).getTimes().get(i).getPerfCode();
                                    streamingShows.add(showDates.get(s));
                                }
                            }
                        }
                    }

                    // showDates holds the last entry's dates, while streamingShows counts
                    // streaming times across all entries. For example, 3 dates with 1 streaming
                    // time gives 3 > 1, so both buttons show. 2 dates with one streaming time each
                    // gives 2 > 2, which is false, so only Reeload shows.
                    if (showDates.size() > streamingShows.size()) {
                        buttonBook.setVisibility(View.VISIBLE);
                        buttonReeload.setVisibility(View.VISIBLE);

                    } else {
                        buttonBook.setVisibility(View.GONE);
                        buttonReeload.setVisibility(View.VISIBLE);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processWishListApiResponse(String response, String action) {
        // Success is detected by the substring "Successfully". The action decides whether the
        // heart and the like button are filled or cleared and which way the next tap goes.
        if (response.contains("Successfully")) {
            if (action.equals("added")) {
                imgWishList.setImageResource(R.drawable.heart_icon);
                isWishlistClicked = true;
                wishlistButton.setLiked(true);
                lblWishList.setText("Added wishList");
                UIStyleUtils.showToast(this, "Movie added to wish list");

            } else if (action.equals("removed")) {
                imgWishList.setImageResource(R.drawable.heart_icon_transparent);
                isWishlistClicked = false;
                wishlistButton.setLiked(false);
                lblWishList.setText("Add to wishList");
                UIStyleUtils.showToast(this, "Movie removed from wish list");
            }
        } else {
            UIStyleUtils.showToast(this, response);
        }
    }

    /**
     * These presenter callbacks have empty bodies, so show lists and slider images sent to this
     * screen are dropped.
     */
    @Override
    public void processMovieShowsApiResponse(ArrayList<MovieShows> movieShows) {

    }

    @Override
    public void processStreamingMovieShowsApiResponse(ArrayList<MovieShows> movieShowsStreaming) {

    }

    @Override
    public void processEventShowsApiResponse(ArrayList<MovieShows> eventShows) {

    }

    @Override
    public void processSlidersApiResponse(ArrayList<String> slidersUrl) {

    }

    /**
     * Only ACTOR relations go to cast and only DIRECTOR relations to crew, both compared
     * case-insensitively. Other relations are dropped. Both lists are cleared first, so the
     * refetch after a login through the dialog lists each person once.
     */
    private void setCastToAdapter(List<PersonInMovies> personInMovies) {
        try {
            personInMovieListCast.clear();
            personInMovieListCrew.clear();
            for (int index = 0; index < personInMovies.size(); index++) {
                if (personInMovies.get(index).getRelation().equalsIgnoreCase("ACTOR"))
                    personInMovieListCast.add(personInMovies.get(index));
                else if (personInMovies.get(index).getRelation().equalsIgnoreCase("DIRECTOR"))
                    personInMovieListCrew.add(personInMovies.get(index));
            }
            // New adapters are built on every call over the same two list objects, which the
            // method has just cleared and refilled.
            castListRecyclerAdapter = new CastListRecyclerAdapter(MovieDetailsAndBookActivity.this, personInMovieListCast);
            castRecyclerView.setAdapter(castListRecyclerAdapter);
            castListRecyclerAdapter.notifyDataSetChanged();

            crewListRecyclerAdapter = new CastListRecyclerAdapter(MovieDetailsAndBookActivity.this, personInMovieListCrew);
            crewRecyclerView.setAdapter(crewListRecyclerAdapter);
            crewListRecyclerAdapter.notifyDataSetChanged();

            // An empty list hides both its header and its container, so a movie with actors but no
            // director shows only the cast row.
            if (personInMovieListCast.size() == 0) {
                textViewCast.setVisibility(View.GONE);
                relativeCast.setVisibility(View.GONE);
            }

            if (personInMovieListCrew.size() == 0) {
                textViewCrew.setVisibility(View.GONE);
                relativeCrew.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        try {
            // YTPlayer is saved before anything else, so onResume can read the playing state even
            // if cueing below throws.
            YTPlayer = player;
            if (videoURL != null) {
                // The part of the link after the third slash is taken as the id to cue. For
                // example "ab//cd/XYZ" has slashes at positions 2, 3 and 6, so "XYZ" is cued.
                String cueUrl = getCueUrl(videoURL, "/".charAt(0), 3);

                // A restored player keeps its earlier video and position, so the video is cued and
                // the fullscreen flags are set only on a fresh start. cueVideo shows the video
                // ready without starting playback.
                if (!wasRestored) {
                    player.cueVideo(cueUrl);
                    // Turning to landscape enters fullscreen. The player also controls
                    // orientation, and the custom-layout flag stops it from changing the system UI
                    // itself.
                    player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
                    player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
                    player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
                }
            }
            // Right after cueing nothing is playing, so this normally shows the banner container.
            if (YTPlayer != null) {
                if (YTPlayer.isPlaying()) {
                    adMobViewBanner.setVisibility(View.GONE);
                } else {
                    adMobViewBanner.setVisibility(View.VISIBLE);
                }
            }

            // Only onVideoStarted and onVideoEnded change the UI, hiding and then showing the
            // banner. Errors are only logged, so a failed video leaves the banner as it was.
            player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onLoading() {
                    Log.i(TAG, "onLoading");
                }

                @Override
                public void onLoaded(String videoId) {
                    Log.i(TAG, "onLoaded");
                }

                @Override
                public void onAdStarted() {
                    Log.i(TAG, "onAdStarted");
                }

                @Override
                public void onVideoStarted() {
                    adMobViewBanner.setVisibility(View.GONE);
                    Log.i(TAG, "onVideoStarted");
                }

                @Override
                public void onVideoEnded() {
                    adMobViewBanner.setVisibility(View.VISIBLE);
                    Log.i(TAG, "onVideoEnded");
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason reason) {
                    Log.i(TAG, "onError");
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        try {
            // A recoverable error, such as a missing or old player service, shows the platform's
            // dialog. Its result comes back to onActivityResult with RECOVERY_REQUEST.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
            } else {
                // Otherwise the error text is put into the youtube_player_error string, and the
                // poster is shown resized to 512 by 512 in place of the player.
                String errorMessage = String.format(getString(R.string.youtube_player_error), errorReason.toString());
                UIStyleUtils.showToast(this, errorMessage);
                Picasso.with(MovieDetailsAndBookActivity.this)
                        .load(posterImage)
                        .resize(512, 512)
                        .into(imageViewPoster);

                imageViewPoster.setVisibility(View.VISIBLE);
                youtubePlayerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Initialization is retried for any result code of the recovery dialog, so cancelling it
        // still leads to another attempt.
        if (requestCode == RECOVERY_REQUEST) {
            try {
                // Retry initialization after returning from the recovery dialog
                getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // The player view itself serves as the provider that onActivityResult initializes again.
        return youtubePlayerView;
    }

    /**
     * Counts the occurrences of a specific character in a string and
     * returns the rest of the string after the nth occurrence.
     */

    String getCueUrl(String videoUrl, char chr, int max) {
        // Walks the string counting chr and stops on the character that makes the count reach max.
        // The text after that character is returned.
        int count = 0;
        int index = 0;
        for (index = 0; index < videoUrl.length(); index++) {
            if (videoUrl.charAt(index) == chr) {
                count++;
            }
            if (count == max) {
                break;
            }
        }
        // If the string has fewer than max occurrences, index ends equal to the length.
        // substring(length + 1) then throws StringIndexOutOfBoundsException, and
        // onInitializationSuccess catches it before the video is cued.
        return videoUrl.substring(index + 1);
    }


    public void showLoginDialog() {
        // A new dialog is built on each call and replaces the loginDialog field. It cannot be
        // cancelled, so it closes only through the cancel image, the forgot link or
        // processUserDetailsResponse.
        loginDialog = new Dialog(this);
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(R.layout.layout_login_popup);
        loginDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loginDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);


        TextView headerText = loginDialog.findViewById(R.id.txtHeader);
        TextView descText = loginDialog.findViewById(R.id.txtDesc);
        EditText editEmail = loginDialog.findViewById(R.id.edit_email);
        EditText editPwd = loginDialog.findViewById(R.id.edit_password);
        ImageView cancelImage = loginDialog.findViewById(R.id.cancel_img);
        Button btnLogin = loginDialog.findViewById(R.id.btnLogin);
        TextView txtForgotPwd = loginDialog.findViewById(R.id.txt_forgot_pwd);
        TextView lblNoAccount = loginDialog.findViewById(R.id.lbl_no_account);
        TextView txtRegister = loginDialog.findViewById(R.id.txt_register);

        headerText.setTypeface(typeface);
        descText.setTypeface(typeface);
        editEmail.setTypeface(typeface);
        editPwd.setTypeface(typeface);
        btnLogin.setTypeface(typeface, Typeface.BOLD);
        txtForgotPwd.setTypeface(typeface, Typeface.BOLD);
        lblNoAccount.setTypeface(typeface);
        txtRegister.setTypeface(typeface);

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDialog.dismiss();
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check runs on the raw text and trimming comes after. An input of only
                // spaces passes the check and is sent as an empty string.
                if (!editEmail.getText().toString().equals("") && !editPwd.getText().toString().equals("")) {
                    String email = editEmail.getText().toString().trim();
                    String password = editPwd.getText().toString().trim();

                    doLogin(email, password);
                } else {
                    UIStyleUtils.showToast(getApplicationContext(), getResources().getString(R.string.empty_fields));
                }
            }
        });
        // The sign-up dialog opens over this one and the login dialog stays open underneath. The
        // sign-up dialog's login link relies on that.
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignUpDialog();
            }
        });
        txtForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset dialog opens first and the login dialog closes after it.
                showResetPwdDialog();
                loginDialog.dismiss();
            }
        });
        loginDialog.setCancelable(false);
        loginDialog.show();
    }


    public void showSignUpDialog() {
        // Like the login dialog, a new instance replaces the field each time and cannot be
        // cancelled.
        signUpDialog = new Dialog(this);
        signUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signUpDialog.setContentView(R.layout.layout_registration_popup);
        signUpDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        signUpDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);


        TextView headerText = signUpDialog.findViewById(R.id.txtHeader);
        final TextView descText = signUpDialog.findViewById(R.id.txtDesc);
        final Spinner spinnerPrefix = signUpDialog.findViewById(R.id.spinner_prefix);
        final Spinner spinnerGender = signUpDialog.findViewById(R.id.spinner_gender);
        Button btnRegister = signUpDialog.findViewById(R.id.btnRegister);
        ImageView cancelImage = signUpDialog.findViewById(R.id.cancel_img);
        TextView txtLogin = signUpDialog.findViewById(R.id.txt_login);
        final EditText editEmail = signUpDialog.findViewById(R.id.edit_email);
        final EditText editPwd = signUpDialog.findViewById(R.id.edit_pwd);
        final EditText editConfirmPwd = signUpDialog.findViewById(R.id.edit_confirm_pwd);
        final EditText editLoc = signUpDialog.findViewById(R.id.edit_location);
        final EditText editDOB = signUpDialog.findViewById(R.id.edit_dob);
        final EditText editName = signUpDialog.findViewById(R.id.edit_name);
        final EditText editLastName = signUpDialog.findViewById(R.id.edit_lastName);
        CheckBox cbNewsletter = signUpDialog.findViewById(R.id.cb_newsletter);
        CheckBox cbTerms = signUpDialog.findViewById(R.id.cb_terms);
        TextView lblAlreadyRegistered = signUpDialog.findViewById(R.id.lbl_already_registered);
        headerText.setTypeface(typeface);
        descText.setTypeface(typeface);
        editEmail.setTypeface(typeface);
        editPwd.setTypeface(typeface);
        btnRegister.setTypeface(typeface);
        txtLogin.setTypeface(typeface);
        editConfirmPwd.setTypeface(typeface);
        editLoc.setTypeface(typeface);
        editDOB.setTypeface(typeface);
        editName.setTypeface(typeface);
        cbNewsletter.setTypeface(typeface);
        cbTerms.setTypeface(typeface);
        lblAlreadyRegistered.setTypeface(typeface);


        // If a login dialog is already on screen underneath, only this dialog closes. Otherwise a
        // new login dialog opens in its place.
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loginDialog != null) {
                    if (loginDialog.isShowing())
                        signUpDialog.dismiss();
                    else {
                        signUpDialog.dismiss();
                        showLoginDialog();
                    }
                } else {
                    signUpDialog.dismiss();
                    showLoginDialog();
                }
            }
        });

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUpDialog.dismiss();
            }
        });

        editDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at today's date.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(MovieDetailsAndBookActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear counts from 0, so 1 is added. Day and month are not
                                // zero-padded, so the 5th of March becomes "5/3/" followed by the
                                // year.
                                editDOB.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // Reads the cached cinema list JSON and opens the venue picker. The picker writes the
        // chosen name into the location field and the venue id into selectedCinemaID.
        editLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String cinemasString = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("cinemasList", "");
                    if (cinemasString != null) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Cinemas>>() {
                        }.getType();
                        ArrayList<Cinemas> cinemas = gson.fromJson(cinemasString, listType);

                        showRadioButtonDialog(cinemas, editLoc);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });


        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A spinner still on its "Gender" entry counts as no choice in
                // validateSignUpCredentials.
                String prefix = spinnerPrefix.getSelectedItem().toString();
                String gender = spinnerGender.getSelectedItem().toString();

                String name = editName.getText().toString();
                String lastName = editLastName.getText().toString();
                String email = editEmail.getText().toString();
                String pwd = editPwd.getText().toString();
                String conPwd = editConfirmPwd.getText().toString();
                String dob = editDOB.getText().toString();
                String loc = editLoc.getText().toString();
                boolean isSubscribedNewsLetter = cbNewsletter.isChecked();
                boolean isReadTerms = cbTerms.isChecked();

                SignUpFields signUpFields = new SignUpFields();
                signUpFields.setPrefix(prefix);
                signUpFields.setName(name);
                // The first-name field fills both name and firstName. The last name is sent but
                // never checked.
                signUpFields.setFirstName(name);
                signUpFields.setLastName(lastName);
                signUpFields.setGender(gender);
                signUpFields.setEmail(email);
                signUpFields.setPassword(pwd);
                signUpFields.setConfPwd(conPwd);
                signUpFields.setDob(dob);
                signUpFields.setLocation(loc);
                signUpFields.setSubscribed(isSubscribedNewsLetter);
                signUpFields.setReadTerms(isReadTerms);
                // The venue id comes from the preference that the venue picker writes, not from
                // the location text.
                signUpFields.setVenue(SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinemaID", ""));

                validateSignUpCredentials(signUpFields, signUpDialog);
            }
        });
        signUpDialog.setCancelable(false);
        signUpDialog.show();
    }


    private void doLogin(String email, String password) {
        mProgressDialog.setMessage("logging in.. please wait");
        mProgressDialog.show();

        // A new presenter is made for each login. Its answer comes back in processLoginResponse.
        new AuthPresenter(this, this).loginUser(email, password);
    }


    public void showResetPwdDialog() {
        resetPwdDialog = new Dialog(this);
        resetPwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetPwdDialog.setContentView(R.layout.layout_forgot_pwd_popup);
        resetPwdDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        resetPwdDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

        TextView headerText = resetPwdDialog.findViewById(R.id.txtHeader);
        TextView descText = resetPwdDialog.findViewById(R.id.txtDesc);
        Button btnReset = resetPwdDialog.findViewById(R.id.btnReset);
        ImageView cancelImage = resetPwdDialog.findViewById(R.id.cancel_img);
        final EditText editEmail = resetPwdDialog.findViewById(R.id.edit_email);

        headerText.setTypeface(typeface);
        descText.setTypeface(typeface);
        editEmail.setTypeface(typeface);
        btnReset.setTypeface(typeface);

        // The button starts disabled and faded. Only the email watcher below enables it.
        btnReset.setEnabled(false);

        btnReset.setBackgroundColor(getResources().getColor(R.color.fade_blue));

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressDialog.setMessage("updating... please wait");
                mProgressDialog.show();

                authContract = new AuthPresenter(MovieDetailsAndBookActivity.this, MovieDetailsAndBookActivity.this);
                // The address is trimmed before sending. processResetPwdResponse closes the
                // progress dialog and this dialog.
                authContract.resetPassword(editEmail.getText().toString().trim());
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPwdDialog.dismiss();
            }
        });
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only while the whole text matches. The local part may use
                // letters, digits, dot, underscore or hyphen, followed by @. The domain is two or
                // more dot-separated labels of letters, digits or hyphens.
                if (editEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")
                        && editable.length() > 0) {
                    btnReset.setEnabled(true);
                    btnReset.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
                } else {
                    btnReset.setEnabled(false);
                    btnReset.setBackgroundColor(getResources().getColor(R.color.fade_blue));
                }
            }
        });
        resetPwdDialog.setCancelable(false);
        resetPwdDialog.show();
    }

    private void showRadioButtonDialog(final ArrayList<Cinemas> venuesList, final EditText editText) {
        // This local dialog hides the cinemasDialog field, so the field is never set here.
        final Dialog cinemasDialog = new Dialog(this);
        cinemasDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cinemasDialog.setContentView(R.layout.layout_radio_btn_dialog);
        cinemasDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

        RadioGroup rg = cinemasDialog.findViewById(R.id.radio_grp_loc);
        final Button btnOk = cinemasDialog.findViewById(R.id.btnOk);

        // One radio button is made per venue, in list order. RadioGroup gives each added button
        // without an id a generated one, which the change listener compares against checkedId.
        for (int i = 0; i < venuesList.size(); i++) {
            RadioButton rb = new RadioButton(this); //dynamically creating RadioButton and adding to RadioGroup.
            rb.setText(venuesList.get(i).getName());
            rb.setTextSize(20.0f);
            rb.setPadding(40, 20, 10, 20);
            rb.setTypeface(typeface);
            rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            rg.addView(rb);
        }
        // The prompt text marks "nothing chosen yet". The OK button refuses to go on while it is
        // still set.
        selectedRadioGrpitem = getString(R.string.select_your_cinema);
        int count = rg.getChildCount();
        // This check runs before the listener below is attached, so it leaves selectedRadioGrpitem
        // at the prompt text.
        for (int i = 0; i < count; i++) {
            RadioButton rb = (RadioButton) rg.getChildAt(0);
            if (rb.getVisibility() == View.VISIBLE) {
                rb.setChecked(true);
            }
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.getId() == checkedId) {
                        selectedRadioGrpitem = rb.getText().toString();
                    }
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedRadioGrpitem.equals(getString(R.string.select_your_cinema))) {
                    UIStyleUtils.showToast(getApplicationContext(), getString(R.string.select_a_venue));
                } else {
                    try {
                        // Venues are matched by name. With two venues of the same name, the later
                        // one is the one left in the preferences.
                        for (int locateVenue = 0; locateVenue < venuesList.size(); locateVenue++) {
                            if (selectedRadioGrpitem.equals(venuesList.get(locateVenue).getName())) {
                                // Both the venue id and the whole venue as JSON are stored. The
                                // sign-up button reads selectedCinemaID.
                                SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaID", venuesList.get(locateVenue).getId());

                                Gson gson = new Gson();
                                String selectedCinema = gson.toJson(venuesList.get(locateVenue), Cinemas.class);
                                SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinema", selectedCinema);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    editText.setText(selectedRadioGrpitem);
                    cinemasDialog.dismiss();
                }

            }
        });
        cinemasDialog.setCancelable(false);
        cinemasDialog.show();
    }

    private void validateSignUpCredentials(SignUpFields signUpFields, Dialog signUpDialog) {
        // Checks run in a fixed order and only the first failure's message is shown: required
        // fields (last name is not required), then gender, then matching passwords, then the terms
        // box. Only when all pass is the request sent and the dialog closed.
        if (!signUpFields.getName().equals("") && !signUpFields.getEmail().equals("") && !signUpFields.getDob().equals("") &&
                !signUpFields.getPassword().equals("") && !signUpFields.getConfPwd().equals("") && !signUpFields.getLocation().equals("")) {
            if (!signUpFields.getGender().equals("Gender")) {
                if (signUpFields.getPassword().equals(signUpFields.getConfPwd())) {
                    if (signUpFields.isReadTerms()) {

                        doSignUp(signUpFields);
                        signUpDialog.dismiss();
                    } else {
                        String msg = "Please read terms and conditions and confirm";
                        UIStyleUtils.showToast(getApplicationContext(), msg);
                    }
                } else {
                    String msg = "entered passwords didn't matched";
                    UIStyleUtils.showToast(getApplicationContext(), msg);
                }

            } else {
                String msg = "Please select a Gender";
                UIStyleUtils.showToast(getApplicationContext(), msg);
            }
        } else {
            String msg = "Please fill all the fields";
            UIStyleUtils.showToast(getApplicationContext(), msg);
        }
    }

    private void doSignUp(SignUpFields signUpFields) {
        // The answer comes back in processSignUpResponse, which only shows it. A sign-up does not
        // log the user in.
        mProgressDialog.setMessage("Signing up.. please wait");
        mProgressDialog.show();

        new AuthPresenter(this, this).registerUser(signUpFields);
    }

    //========================implemented methods of view interact of AuthPresenter=====================
    @Override
    public void processLoginResponse(String loginResponse) {
        // A successful reply is detected by the substring "Successfully". The token and user name
        // are read back from the login_response preference and used to ask for user details, and
        // processUserDetailsResponse continues from there.
        mProgressDialog.dismiss();
        if (loginResponse.contains("Successfully")) {
            UIStyleUtils.showToast(getApplicationContext(), "logged in");

            Gson gson = new Gson();
            String logResponse = SharedPrefsUtils.getInstance(MovieDetailsAndBookActivity.this).getValue("login_response", "");
            LoginResponse logResObj = gson.fromJson(logResponse, LoginResponse.class);
            String tokenString = logResObj.getTokenString();
            String loginUserName = logResObj.getUserName();

            new AuthPresenter(this, this).getUserDetails(tokenString, loginUserName);

        } else {
            UIStyleUtils.showToast(getApplicationContext(), loginResponse);
        }
    }

    @Override
    public void processSignUpResponse(String response) {
        mProgressDialog.dismiss();
        UIStyleUtils.showToast(getApplicationContext(), response);
    }

    @Override
    public void processUpdateProfileResponse(String updateProfileResponse) {

    }

    @Override
    public void processUserDetailsResponse(String favVenue) {
        // This arrives after getUserDetails, which follows a successful login. The login dialog is
        // closed here, the user and token are read as onResume reads them, and init runs again to
        // refetch details and ads and rebind the listeners.
        loginDialog.dismiss();
        Gson gson = new Gson();
        userData = SharedPrefsUtils.getInstance(this).getValue("user_details", "");
        userName = gson.fromJson(userData, UserDetails.class).getUserName();
        tokenId = gson.fromJson(SharedPrefsUtils.getInstance(this).getValue("login_response", ""), LoginResponse.class).getTokenString();
        // The refetch in init then uses the favourite venue. cinemasData still holds the venue
        // from the launching bundle.
        cinemaId = favVenue;
        init();
    }

    @Override
    public void processResetPwdResponse(String resPwdResponse) {
        // The dialog closes whatever the reply says. The user sees the reply text as a toast.
        mProgressDialog.dismiss();
        UIStyleUtils.showToast(getApplicationContext(), resPwdResponse);
        resetPwdDialog.dismiss();
    }

    @Override
    public void processUploadPhotoResponse(String response) {

    }

    @Override
    public void processChangePwdResponse(String changePwdResponse) {

    }

    @Override
    public void processFetchAdApiResponseMlb(AdDetailResponse response) {
        try {
            if (response != null) {
                // An image ad takes priority. Only a response without an image falls through to an
                // ad-library unit.
                if (response.getImageSrc() != null && !response.getImageSrc().isEmpty()) {
                    imageViewHomeBannerAd.setVisibility(View.VISIBLE);
                    bannerAdImageClickUrl = response.getHref();
                    Picasso.with(MovieDetailsAndBookActivity.this)
                            .load(response.getImageSrc())
                            .into(imageViewHomeBannerAd);

                    bannerMovieId = response.getMovieId();
                    campaign = response.getCampaign();
                    brand = response.getBrand();
                    venue = response.getVenue();
                } else {
                    imageViewHomeBannerAd.setVisibility(View.GONE);
                    // The container is made visible before the switch. An ad type other than the
                    // three listed leaves it visible with no new AdView added.
                    if (response.getAdType() != null && response.getAdUnitId() != null && !response.getAdType().isEmpty()) {
                        adMobViewBanner.setVisibility(View.VISIBLE);
                        switch (response.getAdType()) {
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
                        }
                    } else {
                        adMobViewBanner.setVisibility(View.GONE);
                    }

                }

            }
            // The MPU2 request follows the banner answer even when that answer is null. An
            // exception earlier in this method skips it.
            cinemaListContract.fetchBannerAdsMpu2(new Date().getTime(), cinemaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processFetchAdApiResponseMpu2(AdDetailResponse response) {

        if (response != null) {
            try {
                if (response.getImageSrc() != null && !response.getImageSrc().isEmpty()) {
                    imageViewMpu2Ad.setVisibility(View.VISIBLE);
                    mpu2AdResponse = response;
                    Picasso.with(MovieDetailsAndBookActivity.this)
                            .load(response.getImageSrc())
                            .into(imageViewMpu2Ad);
                } else {
                    imageViewMpu2Ad.setVisibility(View.GONE);

                    // The unit id is stored even when it is empty, and only a non-empty id loads
                    // an AdView.
                    adUnitIdMpu = response.getAdUnitId();
                    if (response.getAdUnitId() != null && !response.getAdUnitId().isEmpty()) {
                        adMobViewMpu.setVisibility(View.VISIBLE);
                        loadMpuBannerView();
                    } else {
                        adMobViewMpu.setVisibility(View.GONE);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void recordAdClickAdApiResponseMlb(String adDetailResponse) {
        try {
            adDetailResponse.equalsIgnoreCase("Success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureAPIResponse(String errorMsg) {
        // Hides the loading animation and shows the error text. Content views keep whatever state
        // they had.
        lottieLayout.setVisibility(View.GONE);
        UIStyleUtils.showToast(getApplicationContext(), errorMsg);
    }


    private void loadBannerAdView(String adType) {
        try {
            RelativeLayout adViewMediumBanner;
            // This is the same container as adMobViewBanner, looked up again by id.
            adViewMediumBanner = findViewById(R.id.adMobViewBanner);

            // init runs again after a login through the dialog: the earlier AdView is destroyed
            // and dropped, so the container holds one ad.
            if (adViewMediumBanner.getChildCount() > 0) {
                ((AdView) adViewMediumBanner.getChildAt(0)).destroy();
                adViewMediumBanner.removeAllViews();
            }
            AdView bannerAdView = new AdView(this);
            // "MEDIUM_RECTANGLE" and "LARGE_BANNER" map to their own sizes, and any other value
            // gives a standard banner.
            bannerAdView.setAdSize(adType.equals("MEDIUM_RECTANGLE") ? com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE
                    : adType.equals("LARGE_BANNER") ? com.google.android.gms.ads.AdSize.LARGE_BANNER : com.google.android.gms.ads.AdSize.BANNER);
            // Reads adUnitIdMlb, so the caller must set it before calling.
            // processFetchAdApiResponseMlb does so in each case of its switch.
            bannerAdView.setAdUnitId(adUnitIdMlb);
            adViewMediumBanner.addView(bannerAdView);
            AdRequest request = new AdRequest.Builder().build();
            bannerAdView.loadAd(request);

            // The listener is attached after loadAd, and its callbacks only log.
            bannerAdView.setAdListener(new AdListener() {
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

    private void loadMpuBannerView() {
        try {
            RelativeLayout adViewMpuBanner;
            adViewMpuBanner = findViewById(R.id.adMobViewMpu);

            // As with the banner, an earlier AdView is destroyed and removed, so a second run of
            // init leaves a single ad in the container.
            if (adViewMpuBanner.getChildCount() > 0) {
                ((AdView) adViewMpuBanner.getChildAt(0)).destroy();
                adViewMpuBanner.removeAllViews();
            }
            AdView bannerAdView = new AdView(this);
            bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
            bannerAdView.setAdUnitId(adUnitIdMpu);
            adViewMpuBanner.addView(bannerAdView);
            AdRequest request = new AdRequest.Builder().build();
            bannerAdView.loadAd(request);

            // The unit id is also stored under MPU_AD_UNIT_ID for reading elsewhere.
            SharedPrefsUtils.getInstance(this).setValue("MPU_AD_UNIT_ID", adUnitIdMpu);

            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("adViewMediumBanner", "--------onAdLoaded---------    ");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                    Log.d("adViewMediumBanner", "--------onAdOpened---------    ");
                }

                @Override
                public void onAdClicked() {
                    Log.d("adViewMediumBanner", "--------onAdClicked---------    ");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d("adViewMediumBanner", "--------onAdLeftApplication---------    ");
                }

                @Override
                public void onAdClosed() {
                    Log.d("adViewMediumBanner", "--------onAdClosed---------    ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------Booking method
    void buyStreamingMovie() {
        // Login is judged by the stored user_details preference right now, not by the userData
        // field.
        if (!SharedPrefsUtils.getInstance(getApplicationContext()).getValue("user_details", "").equals("")) {
            showBookingConfirmDialog(true);
        } else {
            showBookingConfirmDialog(false);
        }
    }

    /**
     * isLoggedIn is true when user_details is stored, which offers Confirm Booking. When it is
     * false, the same button leads to login.
     */
    private void showBookingConfirmDialog(boolean isLoggedIn) {
        try {
            // The dialog fills the window and can be closed by a tap outside. It is shown before
            // its views are looked up, which works because setContentView has already run.
            final Dialog bookingDialog = new Dialog(this);
            bookingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bookingDialog.setContentView(R.layout.layout_dialog_guest_user_booking);
            bookingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            bookingDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
            bookingDialog.getWindow().setGravity(Gravity.CENTER);

            bookingDialog.setCanceledOnTouchOutside(true);
            bookingDialog.setCancelable(true);


            bookingDialog.show();


            ImageView movieImage = bookingDialog.findViewById(R.id.movieImg);
            TextView txtMovieName = bookingDialog.findViewById(R.id.textView_movie_name);
            final TextView date_label = bookingDialog.findViewById(R.id.textView_date);
            final TextView date_value = bookingDialog.findViewById(R.id.textView_date_value);
            final TextView time_label = bookingDialog.findViewById(R.id.textView_time);
            final TextView time_value = bookingDialog.findViewById(R.id.textView_time_value);
            final TextView label_venue = bookingDialog.findViewById(R.id.label_venue);
            TextView venue = bookingDialog.findViewById(R.id.textView_venue);
            final Button btnLogin = bookingDialog.findViewById(R.id.btnLogin);
            Button btnRegister = bookingDialog.findViewById(R.id.btnRegister);
            TextView btnContinue = bookingDialog.findViewById(R.id.btnContinue);
            // Two of these are the same regular font and the third is the bold one. Buttons use
            // the bold font.
            Typeface typefaceOpenSans = UIStyleUtils.getFontType(this);
            Typeface typefaceSemiBoldArcher = UIStyleUtils.getFontType(this);
            Typeface typefaceSemiBoldArcherBlk = UIStyleUtils.getFontTypeBold(this);
            txtMovieName.setTypeface(typefaceOpenSans);

            date_label.setTypeface(typefaceOpenSans);
            date_value.setTypeface(typefaceSemiBoldArcher);

            time_label.setTypeface(typefaceOpenSans);
            time_value.setTypeface(typefaceSemiBoldArcher);
            label_venue.setTypeface(typefaceOpenSans);
            venue.setTypeface(typefaceSemiBoldArcher);
            btnLogin.setTypeface(typefaceSemiBoldArcherBlk);
            btnRegister.setTypeface(typefaceSemiBoldArcherBlk);
            btnContinue.setTypeface(typefaceSemiBoldArcher);
            Picasso.with(MovieDetailsAndBookActivity.this)
                    .load("https://storage.googleapis.com/coms-bucket/" + moviePoster)
                    .resize(512, 512)
                    .into(movieImage);

            txtMovieName.setText(movieName);
            // The venue shown is the cinema from the launching bundle.
            venue.setText(cinemasData.getName());

            // Only the poster, title, venue and one button stay visible. The register and continue
            // buttons are hidden, so their listeners below cannot be reached from this layout.
            date_label.setVisibility(View.GONE);
            date_value.setVisibility(View.GONE);
            time_label.setVisibility(View.GONE);
            time_value.setVisibility(View.GONE);
            btnRegister.setVisibility(View.GONE);
            btnContinue.setVisibility(View.GONE);

            if (isLoggedIn) {
                btnLogin.setVisibility(View.VISIBLE);
                btnLogin.setText("Confirm Booking");
            } else {
                btnLogin.setVisibility(View.VISIBLE);
                btnLogin.setText("Login");
            }

            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // perfCode is either the intent's value or the last streaming code found by
                    // the details scan. The customer's name and email come from user_details as it
                    // stands at the time of the tap.
                    if (isLoggedIn) {
                        Gson gson = new Gson();
                        UserDetails userDetails = gson.fromJson(SharedPrefsUtils.getInstance(getApplicationContext()).getValue("user_details", ""), UserDetails.class);

                        Intent intent = new Intent(MovieDetailsAndBookActivity.this, BookingWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("CINEMA", cinemasData.getSiteCode());
                        intent.putExtra("cinema_name", movieName);
                        intent.putExtra("PERF_CODE", perfCode);
                        intent.putExtra("SCREEN_ID", "");
                        intent.putExtra("cust_name", userDetails.getName());
                        intent.putExtra("email", userDetails.getEmail());
                        startActivity(intent);
                        bookingDialog.dismiss();

                    } else {
                        // After a login through the dialog, the user must tap Reeload again to
                        // reach the booking page.
                        bookingDialog.dismiss();
                        showLoginDialog();
                    }

                }
            });

            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSignUpDialog();
                }
            });

            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // This path takes the site code from the selectedSiteCode preference
                        // rather than from cinemasData, and sends no customer name or email.
                        String SITE_CODE = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedSiteCode", "");
                        Intent intent = new Intent(MovieDetailsAndBookActivity.this, BookingWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("CINEMA", SITE_CODE);
                        intent.putExtra("PERF_CODE", perfCode);
                        intent.putExtra("SCREEN_ID", "");
                        startActivity(intent);
                        bookingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
