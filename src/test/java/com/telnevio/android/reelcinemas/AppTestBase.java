package com.telnevio.android.reelcinemas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.telnevio.android.reelcinemas.activities.MovieDetailsAndBookActivity;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.SignUpFields;
import com.telnevio.android.reelcinemas.network.RetrofitClient;
import com.telnevio.android.reelcinemas.presenter.AuthPresenter;
import com.telnevio.android.reelcinemas.presenter.CinemaLocationsPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import reelbackend.BackendServer;

/**
 * Runs the app as Robolectric hosts it, against the backend replacement on 127.0.0.1. One backend
 * serves all the test classes of a sandbox, so each test uses user names of its own.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static final String BRAND_ID = "5772cc3927b2828846fd7bfd";

    protected static BackendServer backend;
    private Picasso picasso;

    /** Picasso would fetch the images the code names from outside hosts: here every load fails. */
    @Before
    public void noOutsideImages() throws Exception {
        picasso = new Picasso.Builder(context()).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                throw new IOException("no outside network in tests: " + uri);
            }

            @Override
            public void shutdown() {
            }
        }).build();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }

    @After
    public void dropImageLoader() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        picasso.shutdown();
    }

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty("reelcinemas.api.url", backend.baseUrl());
        System.setProperty("reelcinemas.booking.url", backend.baseUrl() + "booking");
    }

    /** Lets the main looper run and the backend answer until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** True when every request sent to the backend has its answer; the answers' callbacks may still wait on the main looper. */
    protected static boolean answered() {
        RetrofitClient client = RetrofitClient.getRetrofitInstance();
        return ((OkHttpClient) client.getRetrofit().callFactory()).dispatcher().runningCallsCount() == 0
                && ((OkHttpClient) client.getLocalRetrofit().callFactory()).dispatcher().runningCallsCount() == 0;
    }

    /** Lets the main looper run until every request has its answer and every answer has been handled. */
    protected static void settle() {
        await(() -> answered() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Taps a screen's image ad once every answer is in and the screen is laid out again: the click
     * recorded is one of the given campaigns, for the brand and the venue, and that campaign's film
     * opens at the venue.
     */
    protected static Intent tapAd(Activity screen, int adId, Map<String, String> films, Cinemas venue) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int before = backend.adClicks().size();
        screen.findViewById(adId).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        await(() -> backend.adClicks().size() == before + 1);
        JsonObject click = backend.adClicks().get(before);
        assertEquals(films.get(click.get("Campaign").getAsString()), details.getStringExtra("MOVIE_ID"));
        assertEquals(BRAND_ID, click.get("Brand").getAsString());
        assertEquals(venue.getId(), click.get("Venue").getAsString());
        assertEquals(MovieDetailsAndBookActivity.class.getName(), details.getComponent().getClassName());
        assertCinemaBundle(details, venue);
        return details;
    }

    protected static void assertCinemaBundle(Intent intent, Cinemas cinema) {
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(cinema.getPermaLink(), bundle.getString("cinemaId"));
        assertEquals(cinema.getName(), ((Cinemas) bundle.getParcelable("cinemas")).getName());
    }

    /** A finger tap on the laid-out item at the position, for lists that listen to touches. */
    protected static void tap(RecyclerView list, int position) {
        await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills a sign-up form's date of birth (5/2/1990) and location through their own pickers. */
    protected static void pickBirthDateAndVenue(Dialog form, String venueName) {
        form.findViewById(R.id.edit_dob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 1, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !date.isShowing());
        form.findViewById(R.id.edit_location).performClick();
        Dialog venues = ShadowDialog.getLatestDialog();
        RadioGroup group = venues.findViewById(R.id.radio_grp_loc);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(venueName)) {
                group.getChildAt(i).performClick();
            }
        }
        venues.findViewById(R.id.btnOk).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPrefsUtils prefs() {
        return SharedPrefsUtils.getInstance(context());
    }

    /**
     * Fetches the venues through the app's presenter and picks one by PermaLink, storing what
     * MainActivity and its cinema picker store. Returns the venue.
     */
    protected static Cinemas chooseCinema(String permaLink) {
        List<ArrayList<Cinemas>> answer = new ArrayList<>();
        new CinemaLocationsPresenter(context(), answer::add).fetchCinemas(context());
        await(() -> !answer.isEmpty());
        Gson gson = new Gson();
        prefs().setValue("cinemasList", gson.toJson(answer.get(0)));
        for (Cinemas cinemas : answer.get(0)) {
            if (permaLink.equals(cinemas.getPermaLink())) {
                prefs().setValue("selectedCinema", gson.toJson(cinemas, Cinemas.class));
                prefs().setValue("selectedSiteCode", cinemas.getSiteCode());
                prefs().setValue("selectedCinemaId", cinemas.getId());
                return cinemas;
            }
        }
        throw new AssertionError("no venue " + permaLink);
    }

    /** Registers Mr Test User for the venue and signs in through AuthPresenter, as the login dialog does. */
    protected static void signIn(String email, String password, String venueId) {
        signIn(email, password, venueId, "Test", "User");
    }

    protected static void signIn(String email, String password, String venueId, String firstName, String lastName) {
        register(email, password, venueId, firstName, lastName);
        List<String> messages = new ArrayList<>();
        AuthPresenter presenter = new AuthPresenter(new Recorder(messages), context());
        presenter.loginUser(email, password);
        await(() -> messages.size() == 1);
        LoginResponse login = new Gson().fromJson(prefs().getValue("login_response", ""), LoginResponse.class);
        presenter.getUserDetails(login.getTokenString(), login.getUserName());
        await(() -> !prefs().getValue("user_details", "").equals(""));
    }

    /** Registers Mr firstName lastName for the venue through AuthPresenter, as the sign-up form does. */
    protected static void register(String email, String password, String venueId, String firstName, String lastName) {
        List<String> messages = new ArrayList<>();
        SignUpFields fields = new SignUpFields();
        fields.setPrefix("Mr");
        fields.setFirstName(firstName);
        fields.setLastName(lastName);
        fields.setGender("Male");
        fields.setEmail(email);
        fields.setPassword(password);
        fields.setDob("01/02/1990");
        fields.setVenue(venueId);
        new AuthPresenter(new Recorder(messages), context()).registerUser(fields);
        await(() -> !messages.isEmpty());
    }

    /** Keeps every message AuthPresenter reports. */
    protected static class Recorder implements AuthPresenter.ViewInteract {
        final List<String> messages;

        Recorder(List<String> messages) {
            this.messages = messages;
        }

        @Override public void processLoginResponse(String response) { messages.add(response); }
        @Override public void processSignUpResponse(String response) { messages.add(response); }
        @Override public void processUserDetailsResponse(String response) { messages.add(response); }
        @Override public void processUpdateProfileResponse(String response) { messages.add(response); }
        @Override public void processChangePwdResponse(String response) { messages.add(response); }
        @Override public void processResetPwdResponse(String response) { messages.add(response); }
        @Override public void processUploadPhotoResponse(String response) { messages.add(response); }
    }
}
