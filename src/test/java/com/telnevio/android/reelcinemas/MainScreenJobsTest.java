/*
 * Tests that drive MainActivity and the screens it starts under Robolectric, checking the venue
 * picker, the bottom tabs, the home sliders and lists, the view-all screens and the ads. Shared
 * state lives in the preferences read through prefs(): "selectedCinema" holds the venue as JSON
 * text, next to "selectedSiteCode" and "selectedCinemaId". Each test that needs a venue stores it
 * with chooseCinema before building the activity. List contents are read by binding fresh view
 * holders rather than from laid-out rows. Taps are checked through the intents the shadow activity
 * records, and the next screen is then built from that intent.
 */
package com.telnevio.android.reelcinemas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telnevio.android.reelcinemas.activities.MainActivity;
import com.telnevio.android.reelcinemas.activities.MovieDetailsAndBookActivity;
import com.telnevio.android.reelcinemas.activities.ViewAllDetailsActivity;
import com.telnevio.android.reelcinemas.adapters.HomePageSliderPagerAdapter;
import com.telnevio.android.reelcinemas.models.Cinemas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the main screen, from MainActivity as the platform starts it. */
public class MainScreenJobsTest extends AppTestBase {

    /**
     * Ids expected in "selectedCinemaId" for the two venues the picker offers; the Borehamwood id
     * is also given to signIn as the account's venue.
     */
    private static final String BOREHAMWOOD_ID = "5d1b8a0e9c1f4a0017a10001";
    private static final String FAREHAM_ID = "5d1b8a0e9c1f4a0017a10002";

    @Test
    public void firstRunPickerStoresTheVenueAndRestartsWithIt() {
        // No venue is stored before setup, so the activity opens the picker by itself; the wait
        // needs the dialog to exist and also to be showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner spinner = picker.findViewById(R.id.spinner_cinema_locations);
        // Position 0 is a prompt entry, not a venue, so real venues start at 1 and position 2 is
        // Fareham in every continueWith call here.
        assertEquals(Arrays.asList("Select Your Cinema", "Borehamwood", "Fareham"), venueNames(spinner));
        // On first run the cancel icon is hidden, so the picker cannot be closed without a venue;
        // the toolbar test expects it visible.
        assertEquals(View.GONE, picker.findViewById(R.id.cancel_img).getVisibility());

        // Continue with the prompt still selected is refused: a toast appears, the dialog stays up
        // and the activity does not finish.
        picker.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select a venue", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        assertFalse(activity.isFinishing());

        // After the restart the stored id, the toolbar label and the movie list all follow the
        // pick, and Fareham lists two films.
        MainActivity restarted = continueWith(activity, picker, 2);
        assertEquals(FAREHAM_ID, prefs().getValue("selectedCinemaId", ""));
        assertEquals("Fareham", ((TextView) restarted.findViewById(R.id.txt_selectedCinema)).getText().toString());
        RecyclerView movies = restarted.findViewById(R.id.moviesRecyclerView);
        // The adapter is set only once loading finishes, so reading titles before this wait would
        // fail.
        await(() -> movies.getAdapter() != null);
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Paper Kites"), titles(movies, R.id.movieTitle));
    }

    @Test
    public void toolbarPickerChangesTheVenueAndItsLists() {
        // The returned Cinemas is kept to compare against the venue bundle sent with the screens
        // started later.
        Cinemas borehamwood = chooseCinema("borehamwood");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView movies = activity.findViewById(R.id.moviesRecyclerView);
        await(() -> movies.getAdapter() != null);
        // Borehamwood lists three movies, the same three titles the home test reads.
        assertEquals(3, movies.getAdapter().getItemCount());

        // Opened from the toolbar, the picker shows its cancel icon, unlike the first-run picker.
        activity.findViewById(R.id.spinner_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.cancel_img).getVisibility());
        Spinner spinner = picker.findViewById(R.id.spinner_cinema_locations);
        assertEquals(Arrays.asList("Select Your Cinema", "Borehamwood", "Fareham"), venueNames(spinner));

        // A pick closed with the cancel icon leaves the choice as it was.
        spinner.setSelection(2);
        // Selecting a spinner entry already writes the new venue into "selectedCinema" before
        // Continue; waiting for that write makes the later checks prove that cancel put the old
        // venue back.
        await(() -> prefs().getValue("selectedCinema", "").contains("\"Fareham\""));
        picker.findViewById(R.id.cancel_img).performClick();
        assertFalse(picker.isShowing());
        // Name, site code and id must all be back to Borehamwood after the cancel, not only the
        // JSON record.
        assertTrue(prefs().getValue("selectedCinema", "").contains("\"Borehamwood\""));
        assertEquals(borehamwood.getSiteCode(), prefs().getValue("selectedSiteCode", ""));
        assertEquals(BOREHAMWOOD_ID, prefs().getValue("selectedCinemaId", ""));
        // A movie tapped after the cancel still sends Borehamwood's bundle, and a freshly started
        // MainActivity still shows Borehamwood, so the restore reached both the running screen and
        // the stored preferences.
        bound(movies, 0).itemView.performClick();
        assertCinemaBundle(shadowOf(activity).getNextStartedActivity(), borehamwood);
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Borehamwood", ((TextView) next.findViewById(R.id.txt_selectedCinema)).getText().toString());

        activity.findViewById(R.id.spinner_layout).performClick();
        // The same pick as before, but confirmed with Continue, so this time it takes effect.
        MainActivity restarted = continueWith(activity, ShadowDialog.getLatestDialog(), 2);
        assertEquals("Fareham", ((TextView) restarted.findViewById(R.id.txt_selectedCinema)).getText().toString());
        RecyclerView newMovies = restarted.findViewById(R.id.moviesRecyclerView);
        RecyclerView events = restarted.findViewById(R.id.eventsRecyclerView);
        RecyclerView streaming = restarted.findViewById(R.id.streamingListRecyclerView);
        // Three lists load at once, so this waits for the loading as a whole rather than for one
        // adapter.
        settle();
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Paper Kites"), titles(newMovies, R.id.movieTitle));
        assertEquals(Arrays.asList("Live Orchestra: Winter Suite"), titles(events, R.id.eventTitle));
        // Fareham streams nothing.
        assertEquals(View.GONE, streaming.getVisibility());
        // The streaming list's place is taken by the no-streaming label.
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.lbl_no_reload).getVisibility());
    }

    @Test
    public void signedInUserStartsAtTheAccountVenueButAToolbarPickWins() {
        // The phone stores Fareham while the account's venue is Borehamwood; the account venue
        // wins at start.
        chooseCinema("fareham");
        signIn("mainscreen-jobs@example.com", "Reel-pass", BOREHAMWOOD_ID);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Borehamwood", ((TextView) activity.findViewById(R.id.txt_selectedCinema)).getText().toString());

        activity.findViewById(R.id.spinner_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // With a user signed in, the picker hides its login/register link.
        assertEquals(View.GONE, picker.findViewById(R.id.txt_login_register).getVisibility());
        // A pick made in the toolbar after sign-in overrides the account venue in the restarted
        // activity.
        MainActivity restarted = continueWith(activity, picker, 2);
        assertEquals("Fareham", ((TextView) restarted.findViewById(R.id.txt_selectedCinema)).getText().toString());
        RecyclerView movies = restarted.findViewById(R.id.moviesRecyclerView);
        await(() -> movies.getAdapter() != null);
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Paper Kites"), titles(movies, R.id.movieTitle));
    }

    @Test
    public void bottomTabsSwitchFragmentsAndTheActionBar() {
        chooseCinema("borehamwood");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab fragments are tagged "1" for home, "2" for offers and "3" for accounts; the home
        // tab must be added before the other tabs are tapped.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("1") != null);

        activity.findViewById(R.id.navigation_offers).performClick();
        // shownFragment equals a single tag only when exactly that fragment is visible, so this
        // also proves the previous tab was hidden.
        await(() -> shownFragment(activity).equals("2"));
        // The action bar is hidden on offers and accounts and comes back only on home.
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.findViewById(R.id.navigation_accounts).performClick();
        await(() -> shownFragment(activity).equals("3"));
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.findViewById(R.id.navigation_home).performClick();
        await(() -> shownFragment(activity).equals("1"));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void homeShowsTheVenueSlidersAndListsAndOpensAMovie() {
        Cinemas borehamwood = chooseCinema("borehamwood");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager slider = activity.findViewById(R.id.slider_view_pager);
        RecyclerView movies = activity.findViewById(R.id.moviesRecyclerView);
        RecyclerView events = activity.findViewById(R.id.eventsRecyclerView);
        RecyclerView streaming = activity.findViewById(R.id.streamingListRecyclerView);
        // The four adapters are set independently, so the wait needs all four before anything is
        // read.
        await(() -> slider.getAdapter() != null && movies.getAdapter() != null && events.getAdapter() != null
                && streaming.getAdapter() != null);

        HomePageSliderPagerAdapter sliders = (HomePageSliderPagerAdapter) slider.getAdapter();
        List<String> images = new ArrayList<>();
        for (int i = 0; i < sliders.getCount(); i++) {
            // Each slider page is a fragment whose "ViewPagerFragment" argument holds its image
            // path, so the collected list checks both the order and the count of the pages.
            images.add(sliders.getItem(i).getArguments().getString("ViewPagerFragment"));
        }
        assertEquals(Arrays.asList("sliders/lighthouse-keeper.jpg", "sliders/recliners.jpg", "sliders/kids-club.jpg"), images);
        // The pages belong to the home fragment: the activity holds the three tabs alone.
        await(() -> slider.getChildCount() > 0);
        // If the pages were added to the activity's own manager, this count would be larger than
        // the three tab fragments.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        View indicator = activity.findViewById(R.id.indicator);
        // Drawing the indicator onto a 200x40 bitmap and counting circle draws checks one dot per
        // page: three pages, three circles.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888));
        indicator.draw(canvas);
        assertEquals(3, shadowOf(canvas).getCirclePaintHistoryCount());

        // Night Shift has no times left today and stays listed.
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Paper Kites", "Night Shift"), titles(movies, R.id.movieTitle));
        assertEquals(Arrays.asList("Live Orchestra: Winter Suite", "Ballet Live: The Firebird"), titles(events, R.id.eventTitle));
        // The Long Meadow streams twice today and is listed once.
        assertEquals(Arrays.asList("Harbour Lights", "The Long Meadow"), titles(streaming, R.id.movieTitle));

        // Position 1 is Paper Kites; its intent carries the film's id and Borehamwood's venue
        // bundle.
        bound(movies, 1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailsAndBookActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("608f8691e9049984a05a3101", details.getStringExtra("MOVIE_ID"));
        assertCinemaBundle(details, borehamwood);

        // Position 1 of the streaming list is The Long Meadow; a streaming start also carries type
        // "streaming" and the performance code.
        bound(streaming, 1).itemView.performClick();
        Intent stream = shadowOf(activity).getNextStartedActivity();
        assertEquals("6031f2c4a5b7e90012c20008", stream.getStringExtra("MOVIE_ID"));
        assertEquals("streaming", stream.getStringExtra("type"));
        assertEquals("BHW-10081", stream.getStringExtra("perf_code"));
        assertCinemaBundle(stream, borehamwood);
    }

    @Test
    public void aVenueTheBackendNoLongerServesEndsTheLoadingWithAMessage() {
        // The venue stored on the phone has since closed: the backend answers its shows with 404.
        chooseCinema("borehamwood");
        // Only the quoted lower-case value inside the stored JSON is rewritten, so the rest of the
        // venue record stays valid while its shows are requested for "elstree".
        prefs().setValue("selectedCinema", prefs().getValue("selectedCinema", "").replace("\"borehamwood\"", "\"elstree\""));
        MainActivity activity = homeWithLists();
        // Even after the failed load the loading animation must be hidden, and a generic toast is
        // shown.
        assertEquals(View.GONE, activity.findViewById(R.id.lottie_layout).getVisibility());
        assertEquals("Something went wrong, please try again later", ShadowToast.getTextOfLatestToast());

        // The view-all screen opened after the same failure must also end its loading animation.
        ViewAllDetailsActivity movies = viewAll(activity, R.id.lbl_viewAllMovies);
        settle();
        assertEquals(View.GONE, movies.findViewById(R.id.lottie_layout).getVisibility());
    }

    @Test
    public void viewAllShowsFiltersAndTheChosenFilterShows() {
        chooseCinema("borehamwood");
        MainActivity home = homeWithLists();

        // viewAll builds each screen from the intent the home activity recorded, so the same home
        // can open all three screens in turn.
        ViewAllDetailsActivity movies = viewAll(home, R.id.lbl_viewAllMovies);
        RecyclerView filters = movies.findViewById(R.id.filtersRecyclerView);
        RecyclerView grid = movies.findViewById(R.id.moviesRecyclerView);
        await(() -> grid.getAdapter() != null);
        assertEquals("Movies", toolbarTitle(movies));
        // Borehamwood offers two filters of its own.
        assertEquals(Arrays.asList("Now Showing", "Coming Soon"), titles(filters, R.id.txt_filmFilter));
        // Night Shift has no times left today and stays listed.
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Paper Kites", "Night Shift"), titles(grid, R.id.movieTitle));
        // The adapter already exists here, so the wait watches the item count changing to the
        // single Coming Soon film.
        tap(filters, 1);
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Summer of Stones"), titles(grid, R.id.movieTitle));

        ViewAllDetailsActivity events = viewAll(home, R.id.lbl_viewAllEvents);
        RecyclerView eventGrid = events.findViewById(R.id.moviesRecyclerView);
        await(() -> eventGrid.getAdapter() != null);
        assertEquals("Event Cinemas", toolbarTitle(events));
        // The events screen has no filters, so the filter row is hidden.
        assertEquals(View.GONE, events.findViewById(R.id.filtersRecyclerView).getVisibility());
        assertEquals(Arrays.asList("Live Orchestra: Winter Suite", "Ballet Live: The Firebird"), titles(eventGrid, R.id.movieTitle));

        ViewAllDetailsActivity streaming = viewAll(home, R.id.lbl_viewAllReloads);
        RecyclerView streamGrid = streaming.findViewById(R.id.moviesRecyclerView);
        await(() -> streamGrid.getAdapter() != null);
        assertEquals("Streaming Now", toolbarTitle(streaming));
        // The Long Meadow streams twice today and is listed once.
        assertEquals(Arrays.asList("Harbour Lights", "The Long Meadow"), titles(streamGrid, R.id.movieTitle));
    }

    @Test
    public void viewAllOfAVenueWithoutFiltersUsesTheBrandsAndShowsNoMoviesForAnEmptyOne() {
        // Fareham has no filters of its own, so the screen falls back to the brand filters, which
        // add a third, "Kids".
        chooseCinema("fareham");
        ViewAllDetailsActivity movies = viewAll(homeWithLists(), R.id.lbl_viewAllMovies);
        RecyclerView filters = movies.findViewById(R.id.filtersRecyclerView);
        RecyclerView grid = movies.findViewById(R.id.moviesRecyclerView);
        TextView noMovies = movies.findViewById(R.id.lbl_no_movies);
        await(() -> grid.getAdapter() != null);
        assertEquals(Arrays.asList("Now Showing", "Coming Soon", "Kids"), titles(filters, R.id.txt_filmFilter));
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Paper Kites"), titles(grid, R.id.movieTitle));

        // Five films: four in the grid, the fifth in the grid after the ad.
        RecyclerView afterAd = movies.findViewById(R.id.moviesRecyclerView_AfterAdView);
        tap(filters, 2);
        // The list after the ad stays hidden until a filter gives more films than the first grid
        // takes, so its visibility marks the end of the load.
        await(() -> afterAd.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Paper Kites", "Night Shift", "Summer of Stones"), titles(grid, R.id.movieTitle));
        assertEquals(Arrays.asList("Ballet Live: The Firebird"), titles(afterAd, R.id.movieTitle));

        // Coming Soon is empty at Fareham: both grids are hidden and the empty label is shown.
        tap(filters, 1);
        await(() -> noMovies.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.GONE, afterAd.getVisibility());

        // Going back to a filter with films shows the grid again and hides the empty label.
        tap(filters, 2);
        await(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noMovies.getVisibility());
        // Three lists with films: the MPU slot holds one ad.
        assertEquals(1, ((RelativeLayout) movies.findViewById(R.id.adMobViewMpu)).getChildCount());
    }

    @Test
    public void imageAdsRecordTheirOwnClickAndOpenTheirOwnMovie() {
        Cinemas borehamwood = chooseCinema("borehamwood");
        // The lists are allowed to finish loading before any ad is tapped.
        MainActivity activity = homeWithLists();
        // Borehamwood's banner campaigns and its MPU campaign, each with the film it advertises.
        Map<String, String> banners = Map.of("6041aa00b2c3d40019f50001", "6031f2c4a5b7e90012c20001",
                "6041aa00b2c3d40019f50002", "6031f2c4a5b7e90012c20003");
        Map<String, String> mpu = Map.of("6041aa00b2c3d40019f50003", "608f8691e9049984a05a3101");

        // Each tap is matched against the map from campaign to advertised film, so whichever
        // campaign is on show can be checked; the intent from the home banner opens the details
        // screen below.
        Intent details = tapAd(activity, R.id.imageView_home_banner_ad, banners, borehamwood);
        // The details screen built from that intent has its own banner slot and an MPU slot, and
        // both are tapped.
        MovieDetailsAndBookActivity movie = Robolectric.buildActivity(MovieDetailsAndBookActivity.class, details).setup().get();
        tapAd(movie, R.id.imageView_home_banner_ad, banners, borehamwood);
        tapAd(movie, R.id.imageView_mpu2_ad, mpu, borehamwood);

        ViewAllDetailsActivity viewAll = viewAll(activity, R.id.lbl_viewAllMovies);
        tapAd(viewAll, R.id.imageView_home_banner_ad, banners, borehamwood);
        // The view-all screen holds its MPU campaign in a different view, the big MPU image.
        tapAd(viewAll, R.id.imageView_mpu2_big_ad, mpu, borehamwood);
    }

    @Test
    public void withoutAnImageAdTheAdMobBannerIsAskedAndHomeStaysUsable() {
        Cinemas fareham = chooseCinema("fareham");
        MainActivity activity = homeWithLists();
        RelativeLayout banner = activity.findViewById(R.id.adMobViewBanner);
        // Fareham has no image ad, so the AdMob container becomes visible while the image view
        // stays hidden.
        await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.imageView_home_banner_ad).getVisibility());
        assertEquals("ca-app-pub-0000000000000000/1000000001", ((AdView) banner.getChildAt(0)).getAdUnitId());
        // The unit is a large banner, in the offers tab's slot (found first) and in home's.
        assertEquals(AdSize.LARGE_BANNER, ((AdView) banner.getChildAt(0)).getAdSize());
        // activity.findViewById returns the first match in the hierarchy, which is the offers
        // tab's slot, so the home fragment's slot is fetched through its own view.
        View home = activity.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertEquals(AdSize.LARGE_BANNER, ((AdView) ((RelativeLayout) home.findViewById(R.id.adMobViewBanner)).getChildAt(0)).getAdSize());

        RecyclerView movies = activity.findViewById(R.id.moviesRecyclerView);
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Paper Kites"), titles(movies, R.id.movieTitle));
        // With the AdMob banner in place, a tapped movie still opens its details screen with
        // Fareham's bundle.
        bound(movies, 0).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("6031f2c4a5b7e90012c20001", details.getStringExtra("MOVIE_ID"));
        assertCinemaBundle(details, fareham);
    }

    // region helpers


    /** Chooses the entry in the open picker, taps Continue and starts the activity it restarts with. */
    private static MainActivity continueWith(MainActivity activity, Dialog picker, int position) {
        // The picker must already be open. The name is read before selecting, and the wait for
        // that quoted name in "selectedCinema" makes sure the selection was stored before Continue
        // is tapped.
        Spinner spinner = picker.findViewById(R.id.spinner_cinema_locations);
        String name = ((Cinemas) spinner.getItemAtPosition(position)).getName();
        spinner.setSelection(position);
        await(() -> prefs().getValue("selectedCinema", "").contains("\"" + name + "\""));
        picker.findViewById(R.id.btnContinue).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(picker.isShowing());
        // Continue finishes the activity and starts MainActivity again; the new instance is built
        // from that intent, so any extras it carries reach the restarted screen.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    private static MainActivity homeWithLists() {
        // settle runs after setup so that the loads begun at creation have ended before callers
        // read lists or ads.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static ViewAllDetailsActivity viewAll(MainActivity home, int label) {
        // The label's click starts the view-all screen; its recorded intent tells that screen
        // which list to show.
        home.findViewById(label).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ViewAllDetailsActivity.class, intent).setup().get();
    }

    private static String toolbarTitle(ViewAllDetailsActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** The tag of the one fragment on screen. */
    private static String shownFragment(MainActivity activity) {
        // Tags of every visible tagged fragment are joined, so one visible tab gives its tag, two
        // visible give for example "12", and none gives an empty string; callers compare with a
        // single tag.
        String shown = "";
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.isVisible()) {
                shown += fragment.getTag();
            }
        }
        return shown;
    }

    /**
     * The spinner's items are Cinemas objects, the prompt entry at position 0 included, so its
     * name is listed too.
     */
    private static List<String> venueNames(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            names.add(((Cinemas) spinner.getItemAtPosition(i)).getName());
        }
        return names;
    }

    /** What the list's adapter binds at each position, read from the given text view. */
    private static List<String> titles(RecyclerView list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) bound(list, i).itemView.findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    // endregion
}
