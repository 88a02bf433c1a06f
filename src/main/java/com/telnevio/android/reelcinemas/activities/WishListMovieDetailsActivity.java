/*
 * Shows one wish-listed movie's details and lets a logged-in user remove it from the wish list.
 * onCreate reads the cinema id and a Cinemas parcel from the "bundle" extra, and init then styles
 * the views, reads the movie id, asks the presenter for the details and restores login and
 * wish-list state from shared preferences. The presenter answers through
 * processMovieDetailsApiResponse, which fills the text views and the cast and crew lists and
 * starts the YouTube player; onInitializationSuccess then cues the video id that getCueUrl cuts
 * from the trailer link. Tapping the heart asks the presenter to remove the movie, and
 * processWishListApiResponse shows a toast, closes this screen and reopens MyWishListActivity for
 * the same cinema.
 */
package com.telnevio.android.reelcinemas.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.CastListRecyclerAdapter;
import com.telnevio.android.reelcinemas.contract.MovieDetailsContract;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.MovieDetails;
import com.telnevio.android.reelcinemas.models.PersonInMovies;
import com.telnevio.android.reelcinemas.models.UserDetails;
import com.telnevio.android.reelcinemas.presenter.MovieDetailsPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends YouTubeBaseActivity because a YouTubePlayerView has to live in one, and is both the
 * presenter's view and the player's initialization listener.
 */
public class WishListMovieDetailsActivity extends YouTubeBaseActivity implements MovieDetailsPresenter.ViewInteract, YouTubePlayer.OnInitializedListener {

    @BindView(R.id.textView_name)
    TextView textViewName;
    @BindView(R.id.imageButton)
    TextView imageButton;
    @BindView(R.id.relative_name)
    RelativeLayout relativeName;
    @BindView(R.id.textView_movie_type)
    TextView textViewMovieType;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.textView_time)
    TextView textViewTime;
    @BindView(R.id.relative_movie_type)
    RelativeLayout relativeMovieType;
    @BindView(R.id.view_bellow)
    View viewBellow;
    @BindView(R.id.textView_synopsis)
    TextView textViewSynopsis;
    @BindView(R.id.textview_synopsis_data)
    TextView textviewSynopsisData;
    @BindView(R.id.relative_synopsis)
    RelativeLayout relativeSynopsis;
    @BindView(R.id.textView_cast)
    TextView textViewCast;
    @BindView(R.id.textView_crew)
    TextView textViewCrew;
    @BindView(R.id.castRecyclerView)
    RecyclerView castRecyclerView;
    @BindView(R.id.relative_cast)
    RelativeLayout relativeCast;
    @BindView(R.id.crewRecyclerView)
    RecyclerView crewRecyclerView;
    @BindView(R.id.relative_crew)
    RelativeLayout relativeCrew;

    /**
     * Both lists use the same adapter class: this one gets the actors and the next one the crew.
     */
    private CastListRecyclerAdapter castListRecyclerAdapter;
    private CastListRecyclerAdapter crewListRecyclerAdapter;
    /**
     * Request code handed to the player's error dialog and matched again in onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youtubePlayerView;

    private MovieDetailsContract movieDetailsContract;
    private String movieId = "";
    private String cinemaId = "";
    private String videoURL = "";
    /**
     * Holds the people of the last movie entry handled; the cast and crew lists below only ever
     * grow, by appending in setCastToAdapter.
     */
    private List<PersonInMovies> personInMovies = new ArrayList<>();
    private List<PersonInMovies> personInMovieListCast = new ArrayList<>();
    private List<PersonInMovies> personInMovieListCrew = new ArrayList<>();
    private Typeface typeface;
    private static final String TAG = MovieDetailsAndBookActivity.class.getSimpleName();
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lottie_layout)
    FrameLayout lottieLayout;
    @BindView(R.id.lbl_wishlist)
    TextView lblWishList;
    @BindView(R.id.img_Wishlist)
    ImageView imgWishList;


    Cinemas cinemas;
    /**
     * Movie ids parsed from the stored wish list; stays null when nothing is stored.
     */
    ArrayList<String> myWishList;
    YouTubePlayer mYouTubePlayer;
    @BindView(R.id.imageView_poster)
    ImageView imageViewPoster;
    @BindView(R.id.wishlist_layout)
    LinearLayout wishListLayout;

    /**
     * Passed to the removal call; userName stays null and tokenId stays empty unless stored user
     * details are found.
     */
    String userName, tokenId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list_movie_details);
        ButterKnife.bind(this);
        // SRC_IN keeps the spinner's shape and replaces its colour with the brand colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.brand_blue), PorterDuff.Mode.SRC_IN);
        // Callers must supply a "bundle" extra; without it the next line throws, since onCreate
        // has no catch.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        cinemaId = bundle.getString("cinemaId");
        cinemas = bundle.getParcelable("cinemas");
        // Must run after binding and after cinemaId is read, because init uses the bound views and
        // sends cinemaId with the details request.
        init();
    }

    private void init() {
        try {
            typeface = UIStyleUtils.getFontType(this);
            textViewName.setTypeface(typeface, Typeface.BOLD);
            imageButton.setTypeface(typeface, Typeface.BOLD);
            textViewMovieType.setTypeface(typeface, Typeface.NORMAL);
            textViewTime.setTypeface(typeface, Typeface.NORMAL);
            textViewSynopsis.setTypeface(typeface, Typeface.NORMAL);
            textviewSynopsisData.setTypeface(typeface, Typeface.NORMAL);
            textViewCast.setTypeface(typeface, Typeface.NORMAL);
            textViewCrew.setTypeface(typeface, Typeface.NORMAL);
            lblWishList.setTypeface(typeface);

            castRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            crewRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            Intent intent = getIntent();
            // The movie id comes as a top-level extra, not inside the bundle.
            movieId = intent.getStringExtra("MOVIE_ID");
            movieDetailsContract = new MovieDetailsPresenter(this, this);
            // The answer arrives in processMovieDetailsApiResponse, the ViewInteract callback
            // implemented below.
            movieDetailsContract.fetchMovieDetails(cinemaId, movieId);
            Gson gson = new Gson();
            String userDetailsJson = SharedPrefsUtils.getInstance(WishListMovieDetailsActivity.this).getValue("user_details", "");
            // Stored user details decide whether the wish-list row shows. An exception from here
            // on jumps to the outer catch, which skips both the wish-list check and the click
            // listener.
            if (!userDetailsJson.equals("")) {
                wishListLayout.setVisibility(View.VISIBLE);
                UserDetails userDetails = gson.fromJson(userDetailsJson, UserDetails.class);
                userName = userDetails.getUserName();
                String loginResponseJson = SharedPrefsUtils.getInstance(WishListMovieDetailsActivity.this).getValue("login_response", "");

                LoginResponse loginResponse = gson.fromJson(loginResponseJson, LoginResponse.class);

                tokenId = loginResponse.getTokenString();

            } else {
                wishListLayout.setVisibility(View.GONE);
            }
            // This inner try keeps a bad wish-list value from also skipping the click listener set
            // after it.
            try {
                Type listtype = new TypeToken<List<String>>() {
                }.getType();
                // The wish list is kept as a JSON string array. With none stored, or on a parse
                // error caught just below, the default "not added" state stays.
                myWishList = gson.fromJson(SharedPrefsUtils.getInstance(WishListMovieDetailsActivity.this).getValue("wishList", null), listtype);
                if (myWishList != null && myWishList.size() > 0) {
                    for (int i = 0; i < myWishList.size(); i++) {
                        // A stored entry equal to movieId marks it added. This can show the wish
                        // list row even when no user details are stored.
                        if (myWishList.get(i).equals(movieId)) {
                            wishListLayout.setVisibility(View.VISIBLE);
                            imgWishList.setImageResource(R.drawable.heart_icon);
                            lblWishList.setText("Added to wishList");
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A tap always asks for removal, whatever the heart shows; the result comes back in
            // processWishListApiResponse.
            imgWishList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    movieDetailsContract.removeFromWishlist(movieId, userName, tokenId);

                }
            });
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processMovieDetailsApiResponse(List<MovieDetails> movieDetailsList) {
        try {
            lottieLayout.setVisibility(View.GONE);
            if (movieDetailsList != null && movieDetailsList.size() > 0) {
                for (MovieDetails movieDetails : movieDetailsList) {

                    textViewName.setText(movieDetails.getMovie().getTitle());
                    textviewSynopsisData.setText(movieDetails.getMovie().getSynopsis());
                    // An empty certificate hides the badge with INVISIBLE, so it keeps its space
                    // in the layout.
                    if (!movieDetails.getMovie().getCert().isEmpty()) {
                        imageButton.setText("" + movieDetails.getMovie().getCert());
                    } else {
                        imageButton.setVisibility(View.INVISIBLE);
                    }
                    videoURL = movieDetails.getMovie().getTrailerLink();
                    youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
                    personInMovies = movieDetails.getMovie().getPeopleInMovies();
                    if (movieDetails.getMovie().getRuntime() != null) {
                        int run_time = movieDetails.getMovie().getRuntime();
                        // For example, a runtime of 135 gives 2 hours and 15 minutes, shown as
                        // "2hr 15m".
                        int hours = run_time / 60; //since both are ints, you get an int
                        int minutes = run_time % 60;
                        textViewTime.setText(hours + "hr" + " " + minutes + "m");
                    } else {
                        textViewTime.setVisibility(View.GONE);
                    }
                    if (movieDetails.getMovie().getGenres() != null) {
                        // Only the first genre is shown; an empty but non-null list throws here,
                        // and the catch below stops the rest of the filling.
                        textViewMovieType.setText((movieDetails.getMovie().getGenres().get(0)));
                    } else {
                        textViewMovieType.setVisibility(View.GONE);
                    }
                    // With a trailer link, the player takes the poster's place; without one, a
                    // fixed no-trailer image shows and the player is hidden.
                    if (movieDetails.getMovie().getTrailerLink() != null) {
                        imageViewPoster.setVisibility(View.GONE);
                        youtubePlayerView.setVisibility(View.VISIBLE);
                        videoURL = movieDetails.getMovie().getTrailerLink();
                        youtubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

                    } else {
                        String posterImage = movieDetails.getMovie().getPoster();
                        Picasso.with(this).load(R.mipmap.no_trailer).into(imageViewPoster);
                        imageViewPoster.setVisibility(View.VISIBLE);
                        youtubePlayerView.setVisibility(View.GONE);
                    }

                }


                // A null or empty people list hides both the cast label and its section.
                if (personInMovies != null && personInMovies.size() > 0) {
                    setCastToAdapter(personInMovies);
                } else {
                    textViewCast.setVisibility(View.GONE);
                    relativeCast.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processWishListApiResponse(String message, String movieTitle) {
        try {
            if (message.contains("Successfully")) {
                UIStyleUtils.showToast(this, "Movie removed from wish list");
            } else {
                UIStyleUtils.showToast(this, message);
            }
            // finish only marks the activity to close, so the intent built below is still started.
            finish();
            Bundle bundle = new Bundle();
            Intent intent = new Intent(this, MyWishListActivity.class);
            bundle.putString("cinemaId", cinemas.getPermaLink());
            bundle.putParcelable("cinemas", cinemas);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cast needs relation ACTOR and a first people type of ACTOR. Crew needs a relation other than
     * WRITER and a first type that is neither DISTRIBUTOR nor WRITER. Matching ignores case. For
     * example, relation "director" with type ["DIRECTOR"] goes to crew, while relation "ACTOR"
     * with type ["PRODUCER"] goes to neither list. A null relation or an empty type list throws,
     * and the catch then leaves both adapters unset.
     */
    private void setCastToAdapter(List<PersonInMovies> personInMovies) {
        try {
            for (int i = 0; i < personInMovies.size(); i++) {
                if (personInMovies.get(i).getRelation().equalsIgnoreCase("ACTOR")) {
                    if (personInMovies.get(i).getPeople().getType().get(0).equalsIgnoreCase("ACTOR")) {
                        personInMovieListCast.add(personInMovies.get(i));
                    }
                } else {
                    if (!personInMovies.get(i).getRelation().equalsIgnoreCase("WRITER")) {
                        if (!personInMovies.get(i).getPeople().getType().get(0).equalsIgnoreCase("DISTRIBUTOR")) {
                            if (!personInMovies.get(i).getPeople().getType().get(0).equalsIgnoreCase("WRITER")) {
                                personInMovieListCrew.add(personInMovies.get(i));
                            }
                        }
                    }
                }
            }
            castListRecyclerAdapter = new CastListRecyclerAdapter(this, personInMovieListCast);
            castRecyclerView.setAdapter(castListRecyclerAdapter);
            castListRecyclerAdapter.notifyDataSetChanged();

            crewListRecyclerAdapter = new CastListRecyclerAdapter(this, personInMovieListCrew);
            crewRecyclerView.setAdapter(crewListRecyclerAdapter);
            crewListRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        try {
            if (videoURL != null) {
                // Keeps the text after the third '/'. For "a//b/c1" the slashes sit at indexes 1,
                // 2 and 4, so the id is "c1".
                String url = getCueUrl(videoURL, '/', 3);
                if (!wasRestored) {
                    youTubePlayer.cueVideo(url);
                    youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
                    youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        try {
            if (youTubeInitializationResult.isUserRecoverableError()) {
                youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
            } else {
                UIStyleUtils.showToast(this, String.format(getString(R.string.youtube_player_error), youTubeInitializationResult.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so returning from the dialog in any way retries
        // initialization.
        if (requestCode == RECOVERY_REQUEST) {
            try {
                // Retry initialization if user performed a recovery action
                getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bound player view is the provider that onActivityResult initializes again.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youtubePlayerView;
    }

    /**
     * Counts delim characters from the start and stops on the occurrence-th one, then returns
     * everything after it. With fewer delimiters, idx ends at the length and substring throws
     * StringIndexOutOfBoundsException, which onInitializationSuccess catches; an empty url throws
     * the same way.
     */
    String getCueUrl(String url, char delim, int occurrence) {
        int idx = 0;
        int count = 0;
        while (idx < url.length()) {
            if (url.charAt(idx) == delim) {
                count++;
            }
            if (count == occurrence) {
                break;
            }
            idx++;
        }
        return url.substring(idx + 1);
    }

}
