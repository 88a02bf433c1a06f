/*
 * Builds a local events page from HTML content fetched through AccountsDataPresenter. onCreate
 * binds the views, sets fonts, loads a background image, shows a loading dialog and requests the
 * events. The presenter answers through processLocalEventsResponse, which dismisses the dialog and
 * picks fields out of the content by their data-field attributes with Jsoup, cleaning each against
 * a text whitelist before showing it through Html.fromHtml. Image URLs are read separately and
 * feed a main image view and two horizontal RecyclerViews, one for the current event's extra
 * images and one for recent events. For any selected venue other than Borehamwood, the content is
 * replaced by a single coming-soon heading.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.CurrentEventImagesRecyclerAdapter;
import com.telnevio.android.reelcinemas.adapters.RecentEventItemsRecyclerAdapter;
import com.telnevio.android.reelcinemas.contract.AccountsDataContract;
import com.telnevio.android.reelcinemas.models.AboutCinema;
import com.telnevio.android.reelcinemas.models.EnquireCategories;
import com.telnevio.android.reelcinemas.models.FAQ;
import com.telnevio.android.reelcinemas.models.LocalEventsResponse;
import com.telnevio.android.reelcinemas.models.PrivacyPolicyResponse;
import com.telnevio.android.reelcinemas.models.PrivateHire;
import com.telnevio.android.reelcinemas.models.RecentEvents;
import com.telnevio.android.reelcinemas.presenter.AccountsDataPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class LocalEventsActivity extends AppCompatActivity implements AccountsDataPresenter.ViewInteract {

    ImageView mainImg, imgBack;
    TextView txtPageHeader, txtPageDesc, txtCurrEventTitle, txtCurrEventDate, txtCurrEventDesc, txtRecentEvntTitle, lblTitle;
    LinearLayout headerLayout;

    Typeface typeface;

    ProgressDialog mProgressDialog;

    AccountsDataContract accountsDataContract;

    String venue;
    /**
     * Hold the title and content of the last entry in the most recent response.
     */
    String title;
    String content;


    RecyclerView currEventImgsRecyclerView, recentEventsRecyclerView;

    ImageView bgImg;

    /**
     * Fixed remote image shown behind the header; it is the same whatever venue is selected.
     */
    String bgImgUrl = "https://www.venue-site.example/includes/images/local-events-background.jpg";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_events);

        // All setup sits in one try, so an exception part-way is printed and the remaining steps,
        // possibly including the fetch, are skipped.
        try {
            headerLayout = findViewById(R.id.header_layout);
            txtPageHeader = findViewById(R.id.page_header);
            txtPageDesc = findViewById(R.id.page_desc);
            txtCurrEventTitle = findViewById(R.id.curr_event_title);
            txtCurrEventDate = findViewById(R.id.curr_event_date);
            txtCurrEventDesc = findViewById(R.id.curr_event_desc);
            txtRecentEvntTitle = findViewById(R.id.recent_event_title);

            bgImg = findViewById(R.id.img_bg_localevents);
            lblTitle = findViewById(R.id.localevents_title);
            imgBack = findViewById(R.id.img_back);

            mainImg = findViewById(R.id.main_img);

            currEventImgsRecyclerView = findViewById(R.id.curr_event_images_recyclerView);
            recentEventsRecyclerView = findViewById(R.id.recent_event_recyclerView);

            typeface = UIStyleUtils.getFontType(LocalEventsActivity.this);

            // The activity may be started without extras, in which case venue stays null.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                venue = extras.getString("venue_name");
            }

            txtPageHeader.setTypeface(typeface, Typeface.BOLD);
            txtPageDesc.setTypeface(typeface);
            txtCurrEventTitle.setTypeface(typeface, Typeface.BOLD);
            txtCurrEventDate.setTypeface(typeface, Typeface.BOLD);
            txtCurrEventDesc.setTypeface(typeface);
            txtRecentEvntTitle.setTypeface(typeface);

            DisplayMetrics displayMetrics = new DisplayMetrics();//get metrics of screen
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            lblTitle.setTypeface(typeface, Typeface.BOLD);

            // resize fixes the target box at the screen width by 700 px and centerCrop fills it;
            // for example, a 1080 px wide screen gives a 1080 x 700 crop.
            Picasso.with(LocalEventsActivity.this).load(bgImgUrl).centerCrop().resize(width, 700).into(bgImg);

            // If setup throws before this line, mProgressDialog stays null, which is why onDestroy
            // checks for null.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("loading local events...");
            mProgressDialog.show();

            accountsDataContract = new AccountsDataPresenter(LocalEventsActivity.this);
            accountsDataContract.fetchLocalEvents(this);

            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalEventsActivity.this.finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void processLocalEventsResponse(ArrayList<LocalEventsResponse> localEventsResponse) {

        RecentEvents recentEvent = null;
        ArrayList<RecentEvents> arrayList_recentEvents = new ArrayList<>();

        Elements recentEventElements = null;
        ArrayList<String> currentEventImages = null;

        try {
            // Dismissed first, so the dialog goes away even if parsing below throws.
            mProgressDialog.dismiss();

            // Each pass overwrites the fields, so only the last entry's content and title are
            // kept; an empty list leaves both as they were.
            for (int i = 0; i < localEventsResponse.size(); i++) {
                content = localEventsResponse.get(i).getContent();
                title = localEventsResponse.get(i).getTitle();
            }

            // A missing preference falls back to the default, which is not Borehamwood, so it also
            // gets the placeholder content.
            String selectedVenue = SharedPrefsUtils.getInstance(this).getValue("selectedUserVenue", "");

            // The placeholder carries only a page_header field, so every other select below
            // matches nothing and its view gets empty text, with no images and no recent events.
            if (!selectedVenue.equalsIgnoreCase("Borehamwood"))
                content = "<div id=\"local-events\">\n" +
                        "<h2 data-field=\"page_header\">Local Events at " + selectedVenue + " are coming soon.</h2>\n";

            // simpleText keeps only basic inline formatting tags; div and span are added. Clean
            // drops img elements, which is why image URLs are read from the raw content further
            // down.
            Whitelist whitelist = Whitelist.simpleText();
            whitelist.addTags("div", "span");

            // Elements.toString gives the outer HTML of every match joined together, so several
            // elements with the same data-field are shown together and no match yields an empty
            // string.
            Document pageHeaderDoc = Jsoup.parse(content);
            Elements pageHeaderElement = pageHeaderDoc.select("[data-field='page_header']");
            String cleanPageHeader = Jsoup.clean(pageHeaderElement.toString(), whitelist);

            Document pageDescDoc = Jsoup.parse(content);
            Elements pageDescElement = pageDescDoc.select("[data-field='page_description']");
            String cleanPageDesc = Jsoup.clean(pageDescElement.toString(), whitelist);

            Document currentEventTitleDoc = Jsoup.parse(content);
            Elements currentEventTitleElements = currentEventTitleDoc.select("[data-field='current_event_title']");
            String cleanCurrEventTitle = Jsoup.clean(currentEventTitleElements.toString(), whitelist);

            Document currentEventDescDoc = Jsoup.parse(content);
            Elements currentEventDescElement = currentEventDescDoc.select("[data-field='current_event_description']");
            String cleanCurrEventDesc = Jsoup.clean(currentEventDescElement.toString(), whitelist);

            Document currentEventDateDoc = Jsoup.parse(content);
            Elements currentEventDateElement = currentEventDateDoc.select("[data-field='current_event_date']");
            String cleanCurrentEventDate = Jsoup.clean(currentEventDateElement.toString(), whitelist);

            Document recentEventHeaderDoc = Jsoup.parse(content);
            Elements recentEventHeaderElement = recentEventHeaderDoc.select("[data-field='recent_event_header']");
            String cleanRecentEventHeader = Jsoup.clean(recentEventHeaderElement.toString(), whitelist);

            headerLayout.setBackgroundColor(getResources().getColor(R.color.light_grey));

            // From API 24 fromHtml takes a mode flag; older versions only have the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                txtPageHeader.setText(Html.fromHtml(cleanPageHeader, Html.FROM_HTML_MODE_LEGACY));

                txtPageDesc.setText(Html.fromHtml(cleanPageDesc, Html.FROM_HTML_MODE_LEGACY));
                txtCurrEventTitle.setText(Html.fromHtml(cleanCurrEventTitle, Html.FROM_HTML_MODE_LEGACY));
                txtCurrEventDesc.setText(Html.fromHtml(cleanCurrEventDesc, Html.FROM_HTML_MODE_LEGACY));
                txtCurrEventDate.setText(Html.fromHtml(cleanCurrentEventDate, Html.FROM_HTML_MODE_LEGACY));
                txtRecentEvntTitle.setText(Html.fromHtml(cleanRecentEventHeader, Html.FROM_HTML_MODE_LEGACY));
            } else {

                txtPageHeader.setText(Html.fromHtml(cleanPageHeader));
                txtPageDesc.setText(Html.fromHtml(cleanPageDesc));
                txtCurrEventTitle.setText(Html.fromHtml(cleanCurrEventTitle));
                txtCurrEventDesc.setText(Html.fromHtml(cleanCurrEventDesc));
                txtCurrEventDate.setText(Html.fromHtml(cleanCurrentEventDate));
                txtRecentEvntTitle.setText(Html.fromHtml(cleanRecentEventHeader));
            }

            // The current_event_images block is re-parsed on its own and every element with a src
            // attribute is taken. abs:src resolves against the base URI, and parse is given none
            // here, so only src values that are already absolute come back non-empty.
            Document currentEventImagesDoc = Jsoup.parse(content);
            Elements currentEventImagesElement = currentEventImagesDoc.select("[data-field='current_event_images']");
            Elements allImgElems = Jsoup.parse(currentEventImagesElement.toString()).select("[src]");

            currentEventImages = new ArrayList<>();

            // The first image goes to the main view and the rest to the list; for example, 4
            // images give 1 main image and 3 list entries. With no images, the main view is left
            // as it was and the list stays empty.
            if (allImgElems.size() > 0) {

                String mainImgUrl = allImgElems.get(0).attr("abs:src");

                Picasso.with(LocalEventsActivity.this).load(mainImgUrl).into(mainImg);

                for (int i = 1; i < allImgElems.size(); i++) {
                    currentEventImages.add(allImgElems.get(i).attr("abs:src"));
                }
            }

            // The adapter is set even when the list is empty, so the RecyclerView always has an
            // adapter.
            CurrentEventImagesRecyclerAdapter currentEventImagesRecyclerAdapter = new CurrentEventImagesRecyclerAdapter(LocalEventsActivity.this, currentEventImages);
            currEventImgsRecyclerView.setLayoutManager(new LinearLayoutManager(LocalEventsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            currEventImgsRecyclerView.setAdapter(currentEventImagesRecyclerAdapter);


            Document recentEventDoc = null;

            recentEventDoc = Jsoup.parse(content);
            recentEventElements = recentEventDoc.select("[data-field='recent_event']");

            for (int j = 0; j < recentEventElements.size(); j++) {

                // The content is re-parsed each pass, but the selection order is the same as in
                // recentEventElements, so index j picks the same element.
                Elements recntEventElement = Jsoup.parse(content).select("[data-field='recent_event']");
                Element eachRecentEvent = recntEventElement.get(j);

                recentEvent = new RecentEvents();

                // Re-parsing just this event's outer HTML keeps the artist and date selects from
                // matching fields of other events.
                Document recentEventArtistDoc = Jsoup.parse(eachRecentEvent.toString());
                Elements recentEventArtistElement = recentEventArtistDoc.select("[data-field='recent_event_artist']");
                String cleanRecentEventArtist = Jsoup.clean(recentEventArtistElement.toString(), whitelist);
                recentEvent.setRecent_event_artist(cleanRecentEventArtist);


                Document recentEventDateDoc = Jsoup.parse(eachRecentEvent.toString());
                Elements recentEventDateElement = recentEventDateDoc.select("[data-field='recent_event_date']");
                String cleanRecentEventDate = Jsoup.clean(recentEventDateElement.toString(), whitelist);
                recentEvent.setRecent_event_date(cleanRecentEventDate);


                // Every element with a src inside this event is taken, in document order.
                Elements allImageElems = Jsoup.parse(eachRecentEvent.toString()).select("[src]");

                ArrayList<String> img_urls_list = new ArrayList<>();

                for (int k = 0; k < allImageElems.size(); k++) {
                    img_urls_list.add(allImageElems.get(k).attr("abs:src"));
                }

                recentEvent.setRecent_event_images(img_urls_list);

                // One RecentEvents object is added per recent_event element, in document order.
                arrayList_recentEvents.add(recentEvent);
            }

            RecentEventItemsRecyclerAdapter recentEventsRecyclerAdapter = new RecentEventItemsRecyclerAdapter(LocalEventsActivity.this, arrayList_recentEvents);
            recentEventsRecyclerView.setLayoutManager(new LinearLayoutManager(LocalEventsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            recentEventsRecyclerView.setAdapter(recentEventsRecyclerAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining callbacks do nothing, because this screen requests only local events.
     */
    @Override
    public void processAboutUsApiResponse(ArrayList<AboutCinema> aboutCinema) {

    }

    @Override
    public void processPrivacyPolicyApiResponse(PrivacyPolicyResponse privacyPolicyResponse) {

    }

    @Override
    public void processFAQApiResponse(ArrayList<FAQ> faqs) {

    }

    @Override
    public void processCategoriesApiResponse(ArrayList<EnquireCategories> categories) {

    }

    @Override
    public void processPrivateHireApiResponse(ArrayList<PrivateHire> privateHire) {

    }

    @Override
    public void processEnquiryResponse(String response) {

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
