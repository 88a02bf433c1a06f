/*
 * Robolectric tests drive the app's movie flows through its real activities. A title is picked
 * from a home list, which opens the details screen with its trailer, cast and wishlist heart. Its
 * book button opens the show times screen, and a confirm dialog there starts the booking web view,
 * whose page is fetched back from the test backend. Each step reads the intent the previous
 * activity started from its shadow and builds the next activity from it, so a screen can only be
 * set up after the click that starts it. Wishlist changes are checked against the backend's stored
 * user record, and sign-in state carries across screens within a test.
 */
package com.telnevio.android.reelcinemas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.like.LikeButton;
import com.telnevio.android.reelcinemas.activities.BookingWebViewActivity;
import com.telnevio.android.reelcinemas.activities.MainActivity;
import com.telnevio.android.reelcinemas.activities.MovieDetailsAndBookActivity;
import com.telnevio.android.reelcinemas.activities.MyWishListActivity;
import com.telnevio.android.reelcinemas.activities.SelectShowAndTimeActivity;
import com.telnevio.android.reelcinemas.activities.WishListMovieDetailsActivity;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.MovieDetails;
import com.telnevio.android.reelcinemas.presenter.MovieDetailsPresenter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of a movie, from the home lists and the account tab to the booking page. A
 * phone-sized screen leaves the show time grid room below the banner and the date strip.
 */
@Config(qualifiers = "w411dp-h891dp")
public class MovieJobsTest extends AppTestBase {

    /**
     * Movie ids compared as exact JSON array entries against the backend's stored wishlist; SUMMER
     * is also injected as a MOVIE_ID extra to load a second title.
     */
    private static final String LIGHTHOUSE = "6031f2c4a5b7e90012c20001";
    private static final String NIGHT_SHIFT = "6031f2c4a5b7e90012c20003";
    private static final String HARBOUR = "6031f2c4a5b7e90012c20004";
    private static final String SUMMER = "6031f2c4a5b7e90012c20005";
    /**
     * Shared by signIn, by the registration form's password and confirm fields, and by the later
     * dialog login, which must match what was registered.
     */
    private static final String PASSWORD = "Secret-pass";

    /**
     * Set before every test from the borehamwood cinema; registration asserts the stored Venue
     * equals it, even in tests that later switch cinema.
     */
    private String venueId;

    /**
     * Runs before each test, so every test starts at borehamwood; tests that call
     * chooseCinema("fareham") switch only after this.
     */
    @Before
    public void pickVenue() {
        venueId = chooseCinema("borehamwood").getId();
    }

    @Test
    public void movieFromHomeShowsItsDetailsAndCuesItsTrailer() {
        // details() returns only after the name field is filled, so the assertions below see
        // loaded data rather than an empty layout.
        MovieDetailsAndBookActivity screen = details(fromHome(R.id.moviesRecyclerView, "The Lighthouse Keeper"));

        assertEquals("The Lighthouse Keeper", text(screen, R.id.textView_name));
        assertEquals("12A", text(screen, R.id.imageButton));
        assertEquals("1hr 58m", text(screen, R.id.textView_time));
        // The expected release date is computed as twelve days before today, in the same
        // day/month/year pattern the screen shows.
        assertEquals(day(-12, "dd/MM/yyyy"), text(screen, R.id.textView_release_date));
        assertEquals("Drama", text(screen, R.id.textView_movie_type));
        assertTrue(text(screen, R.id.textview_synopsis_data).startsWith("A keeper on a remote rock"));
        assertEquals(Arrays.asList("Idris Calloway", "Sofia Brennan"), texts(screen.findViewById(R.id.castRecyclerView), R.id.textView_cast_name));
        assertEquals(Arrays.asList("Maren Holt"), texts(screen.findViewById(R.id.crewRecyclerView), R.id.textView_cast_name));
        YouTubePlayerView player = screen.findViewById(R.id.youtube_player_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The trailer is only cued on the player, not played, so the check reads the cued id.
        assertEquals("Lk7pQ2mT9aA", player.getPlayer().getCuedVideoId());
    }

    @Test
    public void movieWithoutTrailerShowsTheNoTrailerImage() {
        // The home tile's intent is reused and its MOVIE_ID extra overwritten, so the screen loads
        // whatever id that extra carries.
        Intent intent = fromHome(R.id.moviesRecyclerView, "The Lighthouse Keeper");
        intent.putExtra("MOVIE_ID", SUMMER);
        MovieDetailsAndBookActivity screen = details(intent);

        assertEquals("Summer of Stones", text(screen, R.id.textView_name));
        YouTubePlayerView player = screen.findViewById(R.id.youtube_player_view);
        assertEquals(View.GONE, player.getVisibility());
        // With no trailer, no player is created at all, not just hidden.
        assertNull(player.getPlayer());
        ImageView poster = screen.findViewById(R.id.imageView_poster);
        assertEquals(View.VISIBLE, poster.getVisibility());
        await(() -> {
            // Picasso hands its images over in batches 200 ms apart, on the looper clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return poster.getDrawable() instanceof BitmapDrawable;
        });
        // Proves the loaded bitmap is the no_trailer placeholder resource, not a downloaded
        // poster.
        assertEquals(R.mipmap.no_trailer, shadowOf(((BitmapDrawable) poster.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void heartAndLikeButtonAddAndRemoveTheMovie() {
        String email = "movie-heart@test.example";
        // Signed in, so wishlist clicks write to the backend; signed out they open the login
        // prompt instead.
        signIn(email, PASSWORD, venueId);
        Intent intent = fromHome(R.id.moviesRecyclerView, "The Lighthouse Keeper");
        MovieDetailsAndBookActivity screen = details(intent);
        ImageView heart = screen.findViewById(R.id.img_Wishlist);
        LikeButton like = screen.findViewById(R.id.wishlist_button);

        // Heart and like button drive one shared state: a heart click adds, the next like click
        // removes, and both views and the label follow each change.
        heart.performClick();
        awaitToast("Movie added to wish list");
        assertEquals(R.drawable.heart_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertTrue(like.isLiked());
        assertEquals("Added wishList", text(screen, R.id.lbl_wishlist));
        // JsonArray equality compares ids and their order, so the list must hold exactly this one
        // id.
        assertEquals(wishlist(LIGHTHOUSE), backend.user(email).get("Wishlist"));

        like.performClick();
        awaitToast("Movie removed from wish list");
        assertEquals(R.drawable.heart_icon_transparent, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("Add to wishList", text(screen, R.id.lbl_wishlist));
        assertEquals(wishlist(), backend.user(email).get("Wishlist"));

        like.performClick();
        awaitToast("Movie added to wish list");
        assertEquals(wishlist(LIGHTHOUSE), backend.user(email).get("Wishlist"));

        // A fresh activity from the same intent must restore the liked state from stored data, not
        // from the earlier screen.
        MovieDetailsAndBookActivity again = details(intent);
        ImageView againHeart = again.findViewById(R.id.img_Wishlist);
        LikeButton againLike = again.findViewById(R.id.wishlist_button);
        assertTrue(againLike.isLiked());
        assertEquals(R.drawable.heart_icon, shadowOf(againHeart.getDrawable()).getCreatedFromResId());
        assertEquals("Added wishList", text(again, R.id.lbl_wishlist));
        againHeart.performClick();
        awaitToast("Movie removed from wish list");
        assertFalse(againLike.isLiked());
        assertEquals(wishlist(), backend.user(email).get("Wishlist"));
    }

    @Test
    public void likingSignedOutAsksToLogIn() {
        MovieDetailsAndBookActivity screen = details(fromHome(R.id.moviesRecyclerView, "The Lighthouse Keeper"));
        LikeButton like = screen.findViewById(R.id.wishlist_button);

        like.performClick();

        // The prompt is the newest dialog; the title must equal the app's string exactly.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("You'ar not logged in", shadowOf(alert).getTitle().toString());
        // The like click must not flip the button while nobody is signed in.
        assertFalse(like.isLiked());
    }

    @Test
    public void showTimesOfADateAreBookedOnTheBookingPage() throws IOException {
        signIn("movie-book@test.example", PASSWORD, venueId);
        MovieDetailsAndBookActivity movie = details(fromHome(R.id.moviesRecyclerView, "The Lighthouse Keeper"));
        SelectShowAndTimeActivity screen = showTimes(movie);
        RecyclerView dates = screen.findViewById(R.id.recycle_view_date);
        RecyclerView times = screen.findViewById(R.id.recyclerView_time);
        // Borehamwood offers three dates; waiting on the count avoids reading half-bound tiles.
        await(() -> dates.getChildCount() == 3);

        // Each date tile splits today and the next two days into day name, day number and month,
        // in English.
        assertEquals(Arrays.asList(day(0, "EEE"), day(1, "EEE"), day(2, "EEE")), texts(dates, R.id.textView_day));
        assertEquals(Arrays.asList(day(0, "dd"), day(1, "dd"), day(2, "dd")), texts(dates, R.id.textView_date));
        assertEquals(Arrays.asList(day(0, "MMM"), day(1, "MMM"), day(2, "MMM")), texts(dates, R.id.textView_month));
        // The first date is selected on open, so its times show without a tap.
        assertEquals(Arrays.asList("14:10", "19:30"), texts(times, R.id.textView_time));
        assertLegend(screen, "Standard", "#2E7D32", "Recliner", "#C62828");

        // Selecting the second date replaces both the time list and the colour legend.
        tap(dates, 1);
        assertEquals(Arrays.asList("16:00", "20:15"), texts(times, R.id.textView_time));
        assertLegend(screen, "Standard", "#2E7D32", "Subtitled", "#F9A825");
        // Proceeding with a date but no time only shows a toast; no dialog opens.
        screen.findViewById(R.id.button_proceed).performClick();
        assertEquals("Please select show time.", ShadowToast.getTextOfLatestToast());

        // Picks the 20:15 show, whose performance code and page text are checked below.
        tap(times, 1);
        screen.findViewById(R.id.button_proceed).performClick();
        // Signed in, the dialog's button with id btnLogin reads Confirm Booking; signed out the
        // same id reads Login.
        Button confirm = ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin);
        assertEquals("Confirm Booking", confirm.getText().toString());
        confirm.performClick();
        Intent booking = shadowOf(screen).getNextStartedActivity();
        assertEquals("BHW-10014", booking.getStringExtra("PERF_CODE"));
        assertEquals("BHW", booking.getStringExtra("CINEMA"));
        // The backend's page echoes title, venue, the chosen date and the chosen time back, so all
        // four must reach the booking intent intact.
        assertEquals("<html><body><h1>The Lighthouse Keeper</h1><p>Borehamwood, " + day(1, "EEE dd/MM/yyyy") + " 20:15</p></body></html>",
                bookingPage(booking));
    }

    @Test
    public void aDateWithoutTimesLeavesTheOtherDatesBookable() {
        // Switched after pickVenue, still signed out; the show times screen opens without sign-in.
        chooseCinema("fareham");
        MovieDetailsAndBookActivity movie = details(fromHome(R.id.moviesRecyclerView, "The Lighthouse Keeper"));
        SelectShowAndTimeActivity screen = showTimes(movie);
        RecyclerView dates = screen.findViewById(R.id.recycle_view_date);
        RecyclerView times = screen.findViewById(R.id.recyclerView_time);
        Button proceed = screen.findViewById(R.id.button_proceed);
        await(() -> dates.getChildCount() == 3);
        // Fareham has no image banner: the ad network's large banner is asked.
        RelativeLayout banner = screen.findViewById(R.id.adMobViewBanner);
        // The AdView is added asynchronously, so the banner is read only once it holds one child.
        await(() -> banner.getChildCount() == 1);
        assertEquals(AdSize.LARGE_BANNER, ((AdView) banner.getChildAt(0)).getAdSize());

        // The third date has no times: the empty message shows, the list is empty and proceed is
        // disabled.
        tap(dates, 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textview_no_times).getVisibility());
        assertEquals(Arrays.asList(), texts(times, R.id.textView_time));
        assertFalse(proceed.isEnabled());

        // Going back to a date with times must undo all three effects.
        tap(dates, 1);
        assertEquals(Arrays.asList("17:00", "20:30"), texts(times, R.id.textView_time));
        assertEquals(View.GONE, screen.findViewById(R.id.textview_no_times).getVisibility());
        assertTrue(proceed.isEnabled());
    }

    @Test
    public void proceedingSignedOutOpensTheLoginDialog() {
        MovieDetailsAndBookActivity movie = details(fromHome(R.id.moviesRecyclerView, "Paper Kites"));
        movie.findViewById(R.id.button_book).performClick();
        // Unlike showTimes(), this intent is not passed through a Parcel.
        SelectShowAndTimeActivity screen = Robolectric.buildActivity(SelectShowAndTimeActivity.class,
                shadowOf(movie).getNextStartedActivity()).setup().get();
        RecyclerView times = screen.findViewById(R.id.recyclerView_time);
        await(() -> times.getChildCount() == 2);

        tap(times, 0);
        screen.findViewById(R.id.button_proceed).performClick();
        Button login = ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin);
        // Signed out, the same button id offers Login.
        assertEquals("Login", login.getText().toString());
        login.performClick();

        // The login click replaces the prompt with the login form and starts no activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.edit_email));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Registration leaves the address on the backend; it is not reused below.
        registerThroughLoginDialog(dialog, "movie-nina@test.example");

        // A streaming title's screen offers the same way in.
        MovieDetailsAndBookActivity streaming = details(fromHome(R.id.streamingListRecyclerView, "Harbour Lights"));
        // Streaming titles show this button instead of the book button, and signed out it gives
        // the same login prompt.
        streaming.findViewById(R.id.button_reeload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin).performClick();
        Dialog streamingLogin = ShadowDialog.getLatestDialog();
        String email = "movie-nina@stream.test.example";
        registerThroughLoginDialog(streamingLogin, email);

        // Its reset link takes her address, whose domain has three labels.
        streamingLogin.findViewById(R.id.txt_forgot_pwd).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.edit_email)).setText(email);
        // The reset button must be enabled once the three-label address is typed.
        assertTrue(reset.findViewById(R.id.btnReset).isEnabled());
        reset.findViewById(R.id.btnReset).performClick();
        // The success text comes from the app's string resources, so it is compared as the screen
        // shows it.
        awaitToast(context().getString(R.string.reset_pwd_success_msg));

        // Logged in through the dialog, the screen likes the title for her at once.
        streaming.findViewById(R.id.button_reeload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.edit_email)).setText(email);
        ((EditText) again.findViewById(R.id.edit_password)).setText(PASSWORD);
        // Logs in with the newly registered address; the dialog closing marks success.
        again.findViewById(R.id.btnLogin).performClick();
        await(() -> !again.isShowing());
        // After the dialog login the like click adds straight away, without asking again.
        streaming.findViewById(R.id.wishlist_button).performClick();
        awaitToast("Movie added to wish list");
        assertEquals(wishlist(HARBOUR), backend.user(email).get("Wishlist"));
        // Lets pending work finish before the cast list is read, so it is fully bound.
        settle();
        assertEquals(Arrays.asList("Rhys Mallory"), texts(streaming.findViewById(R.id.castRecyclerView), R.id.textView_cast_name));
    }

    @Test
    public void streamingTitleIsBoughtOnTheBookingPage() throws IOException {
        signIn("movie-stream@test.example", PASSWORD, venueId);
        MovieDetailsAndBookActivity screen = details(fromHome(R.id.streamingListRecyclerView, "Harbour Lights"));
        Button buy = screen.findViewById(R.id.button_reeload);
        // Streaming titles swap the book button for this buy button.
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.button_book).getVisibility());

        buy.performClick();
        Button confirm = ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin);
        assertEquals("Confirm Booking", confirm.getText().toString());
        // Confirming starts the booking screen directly from the details screen, with no show
        // times step.
        confirm.performClick();

        Intent booking = shadowOf(screen).getNextStartedActivity();
        assertEquals("BHW-10041", booking.getStringExtra("PERF_CODE"));
        assertTrue(bookingPage(booking).contains("<h1>Harbour Lights</h1>"));
    }

    @Test
    public void streamingTitleWithoutCinemaTimesShowsNoDates() {
        MovieDetailsAndBookActivity movie = details(fromHome(R.id.streamingListRecyclerView, "The Long Meadow"));
        SelectShowAndTimeActivity screen = showTimes(movie);

        // With no cinema dates the no dates message shows and proceed stays disabled.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textview_no_dates).getVisibility());
        assertFalse(screen.findViewById(R.id.button_proceed).isEnabled());
    }

    @Test
    public void myWishlistShowsTheWishlistedMoviesTheVenueShows() {
        signIn("movie-list@test.example", PASSWORD, venueId);
        // Three ids are stored, but the list below expects only two: SUMMER is absent from it.
        addToWishlist(LIGHTHOUSE, SUMMER, NIGHT_SHIFT);

        MyWishListActivity screen = myWishlist();

        assertEquals(Arrays.asList("The Lighthouse Keeper", "Night Shift"), texts(screen.findViewById(R.id.wishlist_RecyclerView), R.id.movieTitle));
        // The empty message stays hidden when tiles are shown.
        assertEquals(View.GONE, screen.findViewById(R.id.txetView_empty).getVisibility());
    }

    @Test
    public void myWishlistAsksToLogInOrSaysItIsEmpty() {
        MyWishListActivity signedOut = myWishlist();
        // Signed out, the screen asks for login instead of loading a list.
        assertEquals("Login to see the My Wishlist", text(signedOut, R.id.txetView_empty));

        signIn("movie-empty@test.example", PASSWORD, venueId);
        MyWishListActivity empty = myWishlist();
        assertEquals("My WishList is empty.", text(empty, R.id.txetView_empty));
        // A signed-in user with no wishlist gets the empty message and no tiles.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.wishlist_RecyclerView)).getChildCount());
    }

    @Test
    public void myWishlistWithoutAnImageAdAsksForTheBannerSizeTheAdNames() {
        chooseCinema("fareham");
        RelativeLayout banner = myWishlist().findViewById(R.id.adMobViewBanner);
        await(() -> banner.getChildCount() > 0);
        // At fareham the list screen requests the same large banner as the show times screen.
        assertEquals(AdSize.LARGE_BANNER, ((AdView) banner.getChildAt(0)).getAdSize());
    }

    @Test
    public void wishlistedMovieOpensAndItsHeartRemovesIt() {
        String email = "movie-tile@test.example";
        signIn(email, PASSWORD, venueId);
        addToWishlist(LIGHTHOUSE, NIGHT_SHIFT);
        MyWishListActivity list = myWishlist();
        // Opening a wishlist tile starts a separate details activity, not the book-capable one.
        tile(list.findViewById(R.id.wishlist_RecyclerView), "Night Shift").findViewById(R.id.singleRow).performClick();

        WishListMovieDetailsActivity screen = Robolectric.buildActivity(WishListMovieDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Waits on the name, since the screen fills its fields asynchronously.
        await(() -> text(screen, R.id.textView_name).equals("Night Shift"));
        assertEquals("15", text(screen, R.id.imageButton));
        assertEquals("1hr 44m", text(screen, R.id.textView_time));
        // This screen's label differs from the details screen's, and each is compared exactly.
        assertEquals("Added to wishList", text(screen, R.id.lbl_wishlist));
        ImageView heart = screen.findViewById(R.id.img_Wishlist);

        heart.performClick();
        awaitToast("Movie removed from wish list");
        assertEquals(wishlist(LIGHTHOUSE), backend.user(email).get("Wishlist"));

        // Removing from this screen starts My Wishlist again, which must now list only the
        // remaining movie.
        MyWishListActivity reopened = Robolectric.buildActivity(MyWishListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView tiles = reopened.findViewById(R.id.wishlist_RecyclerView);
        await(() -> tiles.getChildCount() > 0);
        assertEquals(Arrays.asList("The Lighthouse Keeper"), texts(tiles, R.id.movieTitle));

        // With no wishlist stored on the phone, the heart still removes the movie.
        tile(tiles, "The Lighthouse Keeper").findViewById(R.id.singleRow).performClick();
        Intent lighthouse = shadowOf(reopened).getNextStartedActivity();
        prefs().setValue("wishList", "");
        // The heart must still reach the backend after the stored phone-side wishlist is replaced
        // by an empty value.
        Robolectric.buildActivity(WishListMovieDetailsActivity.class, lighthouse).setup().get().findViewById(R.id.img_Wishlist).performClick();
        awaitToast("Movie removed from wish list");
        assertEquals(wishlist(), backend.user(email).get("Wishlist"));
    }

    // region helpers

    /** Taps the movie's book button and opens the show times screen it starts. */
    private static SelectShowAndTimeActivity showTimes(MovieDetailsAndBookActivity movie) {
        // Passes the intent through a Parcel, so extras arrive as they would on a device, not as
        // the same in-memory objects.
        movie.findViewById(R.id.button_book).performClick();
        return Robolectric.buildActivity(SelectShowAndTimeActivity.class,
                parcelled(shadowOf(movie).getNextStartedActivity())).setup().get();
    }

    /** Registers through the login dialog's register link: the backend holds the whole name, the gender and the venue. */
    private void registerThroughLoginDialog(Dialog login, String email) {
        // The register link opens the form as the newest dialog, which is then filled field by
        // field in the order of the two arrays.
        login.findViewById(R.id.txt_register).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.edit_name, R.id.edit_lastName, R.id.edit_email, R.id.edit_pwd, R.id.edit_confirm_pwd};
        String[] values = {"Nina", "de Vries", email, PASSWORD, PASSWORD};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        ((Spinner) form.findViewById(R.id.spinner_gender)).setSelection(2);
        pickBirthDateAndVenue(form, "Borehamwood");
        ((CheckBox) form.findViewById(R.id.cb_terms)).setChecked(true);
        form.findViewById(R.id.btnRegister).performClick();
        // Registration reaches the backend asynchronously, so this waits until the user record
        // exists.
        await(() -> backend.user(email) != null);
        assertEquals("Nina de Vries", backend.user(email).get("Name").getAsString());
        assertEquals("Female", backend.user(email).get("Gender").getAsString());
        assertEquals(venueId, backend.user(email).get("Venue").getAsString());
    }

    /** Starts MainActivity and taps the tile of a title in one of the home lists. */
    private static Intent fromHome(int listId, String title) {
        // Each call builds a new home screen and returns the started intent, leaving the caller to
        // build the next activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(listId);
        // Tiles bind after data arrives; tile() returns null until then.
        await(() -> tile(list, title) != null);
        tile(list, title).findViewById(R.id.singleRow).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens My Wishlist from the account tab, as the user does. */
    private static MyWishListActivity myWishlist() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_accounts).performClick();
        RecyclerView rows = main.findViewById(R.id.accounts_info_RecyclerView);
        await(() -> rows.getChildCount() > 0);
        // The first account row is the one that starts My Wishlist.
        rows.getChildAt(0).findViewById(R.id.accounts_details_row).performClick();
        MyWishListActivity screen = Robolectric.buildActivity(MyWishListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Returns once the screen has settled into one of its two end states: the message shown or
        // at least one tile bound.
        await(() -> screen.findViewById(R.id.txetView_empty).getVisibility() == View.VISIBLE
                || ((RecyclerView) screen.findViewById(R.id.wishlist_RecyclerView)).getChildCount() > 0);
        return screen;
    }

    private static MovieDetailsAndBookActivity details(Intent intent) {
        MovieDetailsAndBookActivity screen = Robolectric.buildActivity(MovieDetailsAndBookActivity.class, intent).setup().get();
        // An empty name means the details request has not answered yet.
        await(() -> !text(screen, R.id.textView_name).isEmpty());
        return screen;
    }

    /** Adds movies to the signed-in user's wishlist through the app's presenter. */
    private static void addToWishlist(String... movieIds) {
        // Reads the sign-in response stored in preferences, so this must run after signIn; the
        // user name and token come from it.
        LoginResponse login = new Gson().fromJson(prefs().getValue("login_response", ""), LoginResponse.class);
        List<String> answers = new ArrayList<>();
        // Only wishlist answers are recorded; the details callback is ignored.
        MovieDetailsPresenter presenter = new MovieDetailsPresenter(new MovieDetailsPresenter.ViewInteract() {
            @Override public void processMovieDetailsApiResponse(List<MovieDetails> movieDetailsList) { }
            @Override public void processWishListApiResponse(String message, String action) { answers.add(message); }
        }, context());
        for (String movieId : movieIds) {
            // Each add waits for its own answer before the next starts, so calls reach the backend
            // one at a time and in order.
            int before = answers.size();
            presenter.addToWishlist(movieId, login.getUserName(), login.getTokenString());
            await(() -> answers.size() > before);
        }
    }

    /** The intent as the platform hands it to the next screen: through a Parcel, movie data and cinema bundle included. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read must start from the beginning of what was just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Sets the class loader the app's Parcelable extras are unmarshalled with.
        copy.setExtrasClassLoader(MovieJobsTest.class.getClassLoader());
        return copy;
    }

    /** Starts the booking screen and reads the page its web view loaded from the backend. */
    private static String bookingPage(Intent booking) throws IOException {
        BookingWebViewActivity page = Robolectric.buildActivity(BookingWebViewActivity.class, booking).setup().get();
        // The web view loads a URL only; the page is fetched separately to inspect its content.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is the failure message, so a wrong host or path shows in the report.
        assertTrue(url, url.startsWith(backend.baseUrl() + "booking?"));
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response as UTF-8 text for an exact comparison.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void assertLegend(Activity screen, String name1, String color1, String name2, String color2) {
        RecyclerView legend = screen.findViewById(R.id.recyclerView_color_hint);
        // Legend rows are checked in order: names first, then each swatch's background colour.
        assertEquals(Arrays.asList(name1, name2), texts(legend, R.id.textView_color_hint));
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < legend.getChildCount(); i++) {
            colors.add(((ColorDrawable) legend.getChildAt(i).findViewById(R.id.textView_color).getBackground()).getColor());
        }
        // parseColor turns "#2E7D32" into 0xFF2E7D32, with the alpha byte set to FF, matching an
        // opaque ColorDrawable.
        assertEquals(Arrays.asList(Color.parseColor(color1), Color.parseColor(color2)), colors);
    }

    private static View tile(RecyclerView list, String title) {
        // Searches only children currently laid out, so a title scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.movieTitle)).getText().toString())) {
                return child;
            }
        }
        // Null means not bound yet; callers wait on it.
        return null;
    }

    private static List<String> texts(RecyclerView list, int textId) {
        // Idling the main looper first lets pending adapter updates bind before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing lets the next wait see a fresh toast, so the same text twice in a row, such as
        // an add after an add, is not matched by the stale one.
        ShadowToast.reset();
    }

    /**
     * With no ids it builds an empty array, the expected value once the last movie is removed.
     */
    private static JsonArray wishlist(String... movieIds) {
        JsonArray ids = new JsonArray();
        for (String movieId : movieIds) {
            ids.add(new JsonPrimitive(movieId));
        }
        return ids;
    }

    /** A day counted from today, in the given pattern. */
    private static String day(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls over months and years, so offset 1 on the last day of a month gives "01"
        // of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // The English locale keeps day and month names like "Mon" and "Jan" stable whatever the
        // machine's default locale.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    // endregion
}
