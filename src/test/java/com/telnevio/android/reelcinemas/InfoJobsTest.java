/*
 * Drives the offers tab and the info screens opened from MainActivity's account tab under
 * Robolectric, checking what each screen shows against the data the shared backend serves. Most
 * tests first call startMain, which stores a venue through chooseCinema and builds MainActivity
 * into the field main. openAccountRow then taps a row in the account tab and returns the intent
 * that tap started, and build checks that intent's target class and creates the screen from it.
 * frame advances the main looper between steps, and texts flattens a view tree into its visible
 * strings so a whole screen can be compared with one list. The tall screen qualifier lets the
 * lists lay out every row these tests read.
 */
package com.telnevio.android.reelcinemas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnevio.android.reelcinemas.activities.AboutUsActivity;
import com.telnevio.android.reelcinemas.activities.ContactUsActivity;
import com.telnevio.android.reelcinemas.activities.CovidWebViewActivity;
import com.telnevio.android.reelcinemas.activities.FAQActivity;
import com.telnevio.android.reelcinemas.activities.LocalEventsActivity;
import com.telnevio.android.reelcinemas.activities.MainActivity;
import com.telnevio.android.reelcinemas.activities.PrivacyPolicyActivity;
import com.telnevio.android.reelcinemas.activities.PrivateHireWebViewActivity;
import com.telnevio.android.reelcinemas.activities.TicketPricesActivity;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.EnquiryForm;
import com.telnevio.android.reelcinemas.presenter.AccountsDataPresenter;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The info screens the account tab's rows open, and the offers tab. */
@Config(qualifiers = "h2400dp")
public class InfoJobsTest extends AppTestBase {

    /**
     * Set by startMain or by the offers test and read by openAccountRow, so a test must build
     * MainActivity before it opens any account row.
     */
    private MainActivity main;
    @Test
    public void offersTabShowsEachCategoryWithItsOffers() throws InterruptedException {
        // Stores Borehamwood as the selected venue in the preferences MainActivity reads when it
        // starts; the returned venue is later compared with the ad click's venue.
        Cinemas borehamwood = chooseCinema("borehamwood");
        // The backend answers once the screen has asked for all it asks at start, and the answers
        // wait for the main looper until all are in: the offers are handled before the MPU answer,
        // which is asked for after the banner's.
        synchronized (backend) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // Polls without idling the main looper, unlike await, so every answer's callback stays
        // queued until all requests are answered; the callbacks then run in the order the comment
        // above describes.
        while (!answered()) {
            Thread.sleep(20);
        }
        // Opening the offers tab shows the categories list, whose adapter is set only once the
        // offers answer has been handled.
        main.findViewById(R.id.navigation_offers).performClick();
        RecyclerView categories = main.findViewById(R.id.offers_main_RecyclerView);
        await(() -> categories.getAdapter() != null);
        // Lets the categories list lay out its rows, since getChildCount below counts only
        // attached item views.
        frame();

        // Four attached rows means every category is on screen at once, which the tall screen
        // configuration allows.
        assertEquals(4, categories.getChildCount());
        Map<String, List<String>> shown = new HashMap<>();
        View food = null;
        for (int i = 0; i < categories.getChildCount(); i++) {
            // Within a row the first visible text is the category title and the rest are its offer
            // titles, so texts returns, for example, "Tickets" then its three offers.
            List<String> texts = texts(categories.getChildAt(i));
            shown.put(texts.get(0), texts.subList(1, texts.size()));
            // Keeps the Food & Drink row for the popup check; if no row has that title, food stays
            // null and the click below throws.
            food = texts.get(0).equals("Food & Drink") ? categories.getChildAt(i) : food;
        }
        Map<String, List<String>> expected = new HashMap<>();
        expected.put("Food & Drink", Arrays.asList("Popcorn Combo"));
        expected.put("Family", Arrays.asList("Kids Club Saturdays"));
        expected.put("Tickets", Arrays.asList("Recliner Upgrade", "Early Bird Tickets", "Senior Matinees"));
        expected.put("Top Offers", Arrays.asList("Members' Mondays"));
        // HashMap equality ignores the order of the categories but keeps the order of the offers
        // inside each one.
        assertEquals(expected, shown);

        // Tapping the offer image opens a popup dialog, which becomes the latest dialog
        // Robolectric has seen.
        food.findViewById(R.id.offerImg).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        // The expected dates are computed from today in dd-MM-yyyy form: the start is ten days
        // back with 00:00:00 and the end thirty days ahead with 23:59:59.
        assertEquals(Arrays.asList("Popcorn Combo", "A large popcorn and two drinks for £9.",
                        "Start date: " + LocalDate.now().minusDays(10).format(day) + " 00:00:00",
                        "End date: " + LocalDate.now().plusDays(30).format(day) + " 23:59:59"),
                texts(popup.getWindow().getDecorView()));

        // The third Tickets row carries the MPU slot.
        tapAd(main, R.id.imageView_mpu2_ad, Map.of("6041aa00b2c3d40019f50003", "608f8691e9049984a05a3101"), borehamwood);
    }

    @Test
    public void contactUsSendsTheFullForm() {
        // Starts from a plain visitor with Borehamwood stored as the venue and nobody signed in.
        startMain("borehamwood");
        Intent open = openAccountRow("Contact Us", R.id.accounts_details_row);
        ContactUsActivity contact;
        synchronized (backend) {
            // A tap on the category field before the categories arrive opens nothing.
            contact = build(ContactUsActivity.class, open);
            contact.findViewById(R.id.edit_category).performClick();
        }
        // The loading dialog appears while the categories are fetched; once it closes, the
        // categories have arrived.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        await(() -> !loading.isShowing());
        View send = contact.findViewById(R.id.btnSend);
        // The location field is filled from the stored venue before the user touches it.
        assertEquals("Borehamwood", text(contact, R.id.edit_location));

        ((EditText) contact.findViewById(R.id.edit_fName)).setText("Ada");
        ((EditText) contact.findViewById(R.id.edit_email)).setText("info-contact@example.test");
        ((EditText) contact.findViewById(R.id.edit_message)).setText("Is there parking nearby?");
        // A first name, an e-mail and a message alone are not enough to enable Send.
        assertFalse(send.isEnabled());

        contact.findViewById(R.id.edit_category).performClick();
        // The category dialog first refuses OK while only its hint is selected, then accepts Lost
        // Property.
        chooseInRadioDialog("Lost Property", "Please select a category");
        assertEquals("Lost Property", text(contact, R.id.edit_category));
        contact.findViewById(R.id.edit_location).performClick();
        chooseInRadioDialog("Borehamwood", "Please select a venue");
        // Even with category and venue chosen, Send stays disabled until a title is picked.
        assertFalse(send.isEnabled());

        // The second title radio button enables Send, and the enquiry is expected to carry Mrs as
        // its title.
        contact.findViewById(R.id.rb2).performClick();
        assertTrue(send.isEnabled());
        JsonObject stored = send(contact, "info-contact@example.test");
        assertEquals("Ada", stored.get("Firstname").getAsString());
        assertEquals("Mrs", stored.get("Title").getAsString());
        assertEquals("Is there parking nearby?", stored.get("Message").getAsString());
        // The enquiry carries the venue's id, not its name, and the category goes out as a nested
        // object keyed by _id.
        assertEquals("5dcf119935fcdf49008e60d6", stored.get("Venue").getAsString());
        assertEquals("5e2f00a1b2c3d40018e40002", stored.getAsJsonObject("Category").get("_id").getAsString());

        // Signed in as Mr Ann Mary Lee: the cinema and the title the form opens with are sent untouched.
        signIn("info-ann@example.test", "Secret1", "5dcf119935fcdf49008e60d6", "Ann", "Mary Lee");
        // Registration stored the name Ann Mary Lee, so the form should open with a first name, a
        // surname and the title Mr.
        ContactUsActivity prefilled = build(ContactUsActivity.class, openAccountRow("Contact Us", R.id.accounts_details_row));
        // Waits for the form's startup requests to be answered and handled before typing, so the
        // prefill is not done after the message is set.
        settle();
        ((EditText) prefilled.findViewById(R.id.edit_message)).setText("Do you show subtitled films?");
        prefilled.findViewById(R.id.edit_category).performClick();
        chooseInRadioDialog("Lost Property", "Please select a category");
        stored = send(prefilled, "info-ann@example.test");
        assertEquals("Ann", stored.get("Firstname").getAsString());
        // The expected values split the stored name after its first word, so a two-word surname
        // stays whole.
        assertEquals("Mary Lee", stored.get("Surname").getAsString());
        assertEquals("Mr", stored.get("Title").getAsString());
        assertEquals("5dcf119935fcdf49008e60d6", stored.get("Venue").getAsString());

        // A stored name with no surname after its space prefills the first name alone.
        JsonObject user = new Gson().fromJson(prefs().getValue("user_details", ""), JsonObject.class);
        // A trailing space leaves nothing after the split point, which is the one-name case the
        // comment above describes.
        user.addProperty("Name", "Ann ");
        prefs().setValue("user_details", user.toString());
        ContactUsActivity oneName = build(ContactUsActivity.class, openAccountRow("Contact Us", R.id.accounts_details_row));
        assertEquals("Ann", text(oneName, R.id.edit_fName));
        // The surname field is expected to be empty, not to hold whitespace.
        assertEquals("", text(oneName, R.id.edit_lName));
    }

    @Test
    public void contactUsSaysWhenTheEnquiryCannotGoOut() throws IOException {
        startMain("borehamwood");
        ContactUsActivity contact = build(ContactUsActivity.class, openAccountRow("Contact Us", R.id.accounts_details_row));
        // The network is gone by the time the enquiry is sent: nothing listens on the port.
        int port;
        // Binding to port 0 takes a free port from the system; closing the socket at the end of
        // the try leaves that port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The enquiry below goes out with the API URL property pointing at the closed port, so its
        // request fails to connect.
        System.setProperty("reelcinemas.api.url", "http://127.0.0.1:" + port + "/");
        try {
            new AccountsDataPresenter(contact).sendEnquiry(new EnquiryForm());
            // The failure is reported to the user only as this toast, so the test waits for its
            // text.
            await(() -> "Something went wrong.. please try later".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally because the property is shared by every later test in the same
            // sandbox.
            System.setProperty("reelcinemas.api.url", backend.baseUrl());
        }
    }

    /** Sends the form and returns the enquiry the backend recorded for the e-mail. */
    private static JsonObject send(ContactUsActivity contact, String email) {
        // Send finishes the screen once the backend accepts the enquiry, so finishing is the
        // signal that the answer has been handled.
        contact.findViewById(R.id.btnSend).performClick();
        await(contact::isFinishing);
        assertEquals("Thank you for contacting us\nA member of staff will get in touch in 24-48 hours", ShadowToast.getTextOfLatestToast());
        JsonObject stored = null;
        // Scans every enquiry the backend holds; the last one with the e-mail wins, and null comes
        // back if none matches.
        for (JsonObject enquiry : backend.enquiries()) {
            if (enquiry.get("Email").getAsString().equals(email)) {
                stored = enquiry;
            }
        }
        return stored;
    }

    @Test
    public void faqQuestionsExpandToTheirAnswers() {
        startMain("borehamwood");
        FAQActivity faq = build(FAQActivity.class, openAccountRow("FAQ", R.id.accounts_details_row));
        ExpandableListView list = faq.findViewById(R.id.expandableListView);
        // The adapter is set only once the FAQ answer has been handled, so waiting on it also
        // waits on the backend.
        await(() -> list.getAdapter() != null);
        frame();
        // With every group collapsed, only the questions are shown.
        assertEquals(Arrays.asList("Can I bring my own food?", "How do I get a refund?", "Do you have step-free access?",
                "What does Reeload mean?"), texts(list));

        // Position 1 is the second question while nothing is expanded; clicking it inserts its
        // answer straight after it in the flattened list.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        frame();
        assertEquals(Arrays.asList("Can I bring my own food?", "How do I get a refund?",
                "Tickets can be refunded up to two hours before the show at the box office.",
                "Do you have step-free access?", "What does Reeload mean?"), texts(list));
    }

    @Test
    public void aboutUsShowsTheStoredVenue() {
        startMain("borehamwood");
        // The About Cinema row holds more than one link, so the row's details view is tapped first
        // and then the about-us text inside it.
        AboutUsActivity about = build(AboutUsActivity.class, openAccountRow("About Cinema", R.id.accounts_details_row, R.id.txt_aboutUS));
        frame();
        assertEquals("Borehamwood", text(about, R.id.txt_venue));
        // The address is joined with commas and no spaces, repeating the town as both line and
        // city.
        assertEquals("1 Station Parade,Borehamwood,Hertfordshire,Borehamwood,AA1 1AA,United Kingdom", text(about, R.id.txt_address));
        assertEquals("44 20 7946 0001", text(about, R.id.txt_phoneNo));
        assertTrue(text(about, R.id.txt_about).startsWith("Six screens in the town centre"));
        RecyclerView photos = about.findViewById(R.id.photos_recyclerView);
        assertEquals(3, photos.getAdapter().getItemCount());
        // A tapped photo is framed, and only it.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A second of looper time lets the click's background change run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Integer> borders = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // getCreatedFromResId names the drawable each background came from, which is how the
            // selected border is told apart.
            borders.add(shadowOf(photos.findViewHolderForAdapterPosition(i).itemView.getBackground()).getCreatedFromResId());
        }
        // Only the photo tapped last carries the selected border; the one tapped before it is
        // expected to go back to unselected.
        assertEquals(Arrays.asList(R.drawable.unselected_image_border, R.drawable.unselected_image_border,
                R.drawable.selected_image_border), borders);

        about.findViewById(R.id.btnDirection).performClick();
        Intent maps = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The directions intent opens a maps URL with the venue's latitude and longitude as the
        // destination.
        assertEquals("http://maps.google.com/maps?daddr=51.66,-0.27", maps.getDataString());
    }

    @Test
    public void ticketPricesShowEachCategoryInPounds() {
        startMain("borehamwood");
        // Same About Cinema row as the about-us test, but this time its ticket-prices link is
        // tapped.
        TicketPricesActivity prices = build(TicketPricesActivity.class, openAccountRow("About Cinema", R.id.accounts_details_row, R.id.txt_tktPrices));
        frame();
        assertEquals("Prices at Borehamwood", text(prices, R.id.lbl_prices_heading));
        // Flattened in screen order: each screen type, then each format with a Category/Price
        // header and then category and price pairs; prices show as the plain decimal, so six
        // pounds reads £6.0.
        assertEquals(Arrays.asList(
                "Standard", "2D", "Category", "Price", "Adult", "£8.5", "Child", "£6.0", "Senior", "£6.5",
                "3D", "Category", "Price", "Adult", "£10.0", "Child", "£7.5",
                "Recliner", "2D", "Category", "Price", "Adult", "£11.5", "Child", "£9.0"),
                texts(prices.findViewById(R.id.prices_categories_recyclerView)));
    }

    @Test
    public void privacyPolicyShowsThePage() {
        startMain("borehamwood");
        PrivacyPolicyActivity policy = build(PrivacyPolicyActivity.class, openAccountRow("Privacy Policy", R.id.accounts_details_row));
        // The policy text arrives after the screen opens, so the test waits until the field has
        // content.
        await(() -> !text(policy, R.id.pp_content).isEmpty());
        String content = text(policy, R.id.pp_content);
        assertTrue(content.contains("We keep your name, email address, date of birth and chosen cinema to run your account."));
        assertTrue(content.contains("We never sell your details."));
    }

    @Test
    public void localEventsShowTheVenuesEvents() {
        startMain("borehamwood");
        LocalEventsActivity events = build(LocalEventsActivity.class, openAccountRow("Local Events", R.id.accounts_details_row));
        RecyclerView recent = events.findViewById(R.id.recent_event_recyclerView);
        // The adapter is set only once the events answer has been handled.
        await(() -> recent.getAdapter() != null);
        frame();
        assertEquals("Local Events at Borehamwood", text(events, R.id.page_header));
        assertEquals("Film Quiz Night", text(events, R.id.curr_event_title));
        assertEquals("First Friday of every month, 7pm", text(events, R.id.curr_event_date));
        assertEquals("Teams of up to six, with prizes from the cafe bar.", text(events, R.id.curr_event_desc));
        assertEquals(2, ((RecyclerView) events.findViewById(R.id.curr_event_images_recyclerView)).getAdapter().getItemCount());
        // The adapter holds four past events, but only two are laid out at first, which is why
        // texts below yields two pairs.
        assertEquals(4, recent.getAdapter().getItemCount());
        // Each recent event gives its artist and then its date.
        assertEquals(Arrays.asList("Poetry & Projector", "19 March", "Borehamwood Youth Choir", "12 March"), texts(recent));

        recent.getChildAt(0).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Poetry & Projector", ((TextView) popup.findViewById(R.id.item_event_artist)).getText().toString());
        assertEquals("19 March", ((TextView) popup.findViewById(R.id.item_event_date)).getText().toString());

        // An event without photos still shows its own text and opens its own popup.
        recent.scrollToPosition(3);
        // After scrolling, a frame is needed before the fourth item has a view holder; without it
        // findViewHolderForAdapterPosition returns null.
        frame();
        View photoless = recent.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(Arrays.asList("Open Mic Night", "5 February"), texts(photoless));
        photoless.performClick();
        assertEquals("Open Mic Night", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.item_event_artist)).getText().toString());
    }

    @Test
    public void localEventsElsewhereAreComingSoon() {
        // Fareham is expected to have no events, so the screen shows a coming-soon header and no
        // current event.
        startMain("fareham");
        LocalEventsActivity events = build(LocalEventsActivity.class, openAccountRow("Local Events", R.id.accounts_details_row));
        // The header is set only once the events answer is handled, so waiting on it also waits on
        // the backend.
        await(() -> !text(events, R.id.page_header).isEmpty());
        assertEquals("Local Events at Fareham are coming soon.", text(events, R.id.page_header));
        assertEquals("", text(events, R.id.curr_event_title));
    }

    @Test
    public void covidPageLoadsAndBackCloses() {
        startMain("borehamwood");
        CovidWebViewActivity covid = build(CovidWebViewActivity.class, openAccountRow("COVID - 19", R.id.accounts_details_row));
        WebView web = covid.findViewById(R.id.webView);
        // The screen loads a fixed page URL without asking the backend first, so its value can be
        // read straight after build.
        assertEquals("https://picturehouse.example/covid-19?h=b2Zm&f=b2Zm", shadowOf(web).getLastLoadedUrl());
        covid.findViewById(R.id.toolbar_button_back).performClick();
        // Tapping the toolbar's back button finishes the screen.
        assertTrue(covid.isFinishing());
    }

    @Test
    public void privateHireShowsThePage() {
        startMain("borehamwood");
        Intent intent = openAccountRow("Private Hire", R.id.accounts_details_row);
        PrivateHireWebViewActivity hire = build(PrivateHireWebViewActivity.class, intent);
        View progress = hire.findViewById(R.id.progressBar);
        // The progress bar is hidden once the page data is loaded, so its GONE state marks the
        // moment the page can be read.
        await(() -> progress.getVisibility() == View.GONE);
        // The page is loaded as an HTML string, not by URL, so the shown content is read from the
        // last loadDataWithBaseURL call.
        String page = shadowOf((WebView) hire.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Hire a whole screen for birthdays"));
        assertTrue(page.contains("<li>Screens from 40 to 220 seats</li>"));
    }

    private void startMain(String permaLink) {
        // Must come before the activity is built, because MainActivity reads the stored venue
        // while it starts.
        chooseCinema(permaLink);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        frame();
    }

    /** Opens the account tab, taps the views with the given ids in the named row and returns the intent started. */
    private Intent openAccountRow(String name, int... viewIds) {
        // Switching to the account tab and running a frame lays out its rows, so their view
        // holders exist.
        main.findViewById(R.id.navigation_accounts).performClick();
        frame();
        RecyclerView rows = main.findViewById(R.id.accounts_info_RecyclerView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A row that is not laid out has no view holder, so this would throw; the tall screen
            // keeps every row on screen.
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.item_name)).getText().toString())) {
                for (int viewId : viewIds) {
                    row.findViewById(viewId).performClick();
                    // Each tap gets a frame so any view revealed by it can be found by the next
                    // id.
                    frame();
                }
                // Takes the oldest started intent not yet taken, which here is the one the last
                // tap started; it is null if no tap started a screen.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** In the open radio dialog: OK on the hint is refused with its message, then the named entry is taken. */
    private static void chooseInRadioDialog(String entry, String refusal) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing OK with nothing chosen must show the refusal toast and leave the dialog open.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        RadioGroup group = dialog.findViewById(R.id.radio_grp_loc);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(entry)) {
                // Clicks every button whose text matches; if none matches, the second OK is
                // refused and the assertion after it fails.
                button.performClick();
            }
        }
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // Checking the target class first makes a wrong row fail with both class names instead of
        // a later cast or setup error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new screen through create, start and resume, as a real launch would.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        frame();
        return activity;
    }

    /** Lets queued work and a few drawing frames run. */
    private static void frame() {
        // Advances the paused looper's clock by 100 ms and runs whatever falls due, including
        // posted layout and drawing work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The non-empty texts of the shown TextViews under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // EditText is a kind of TextView, so input fields are left out explicitly; what the user
        // types is not part of the shown text.
        if (view instanceof TextView && !(view instanceof EditText)) {
            String text = ((TextView) view).getText().toString().trim();
            // Trimmed text that is empty is dropped, so spacer views and blank labels do not shift
            // positions in the list.
            if (!text.isEmpty()) {
                texts.add(text);
            }
        } else if (view instanceof ViewGroup) {
            // Recurses depth-first in child order, so the list follows each group's layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
