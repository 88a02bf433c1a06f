/*
 * Fetches the private hire page through AccountsDataPresenter and renders its HTML in a WebView.
 * onCreate binds the views, sets up the toolbar, shows the progress bar and then starts the fetch.
 * The presenter reports back through processPrivateHireApiResponse, which hides the bar and loads
 * the first item's content. The activity is passed to the presenter twice: as its ViewInteract in
 * the constructor, and as the argument of fetchPrivateHireDetails.
 */
package com.telnevio.android.reelcinemas.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.contract.AccountsDataContract;
import com.telnevio.android.reelcinemas.models.AboutCinema;
import com.telnevio.android.reelcinemas.models.EnquireCategories;
import com.telnevio.android.reelcinemas.models.FAQ;
import com.telnevio.android.reelcinemas.models.LocalEventsResponse;
import com.telnevio.android.reelcinemas.models.PrivacyPolicyResponse;
import com.telnevio.android.reelcinemas.models.PrivateHire;
import com.telnevio.android.reelcinemas.presenter.AccountsDataPresenter;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.ArrayList;

/**
 * Shows the private hire page fetched through AccountsDataPresenter in a WebView. Only the
 * private-hire callback does anything here; the other ViewInteract callbacks are left empty.
 */
public class PrivateHireWebViewActivity extends AppCompatActivity implements AccountsDataPresenter.ViewInteract {
    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before it runs, so no
     * code may touch them earlier.
     */
    @BindView(R.id.toolbar_button_back)
    ImageView toolbarButtonBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created in onCreate with this activity as its ViewInteract, which is how the result comes
     * back to processPrivateHireApiResponse.
     */
    AccountsDataContract accountsDataContract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_hire_web_view);
        // Binding must come after setContentView, because ButterKnife looks the ids up in the
        // layout that setContentView has just inflated.
        ButterKnife.bind(this);

        setUpToolBar();
        // The progress bar stays up until processPrivateHireApiResponse hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The presenter is built before the fetch so the callback target is in place when the
        // response arrives.
        accountsDataContract = new AccountsDataPresenter(this);
        accountsDataContract.fetchPrivateHireDetails(this);
    }

    /**
     * Hides the action bar's own title and home button and puts the fixed text "Private Hire" in
     * the bound title view. Any exception, such as getSupportActionBar returning null, is printed
     * and swallowed, which can leave the toolbar only partly set up.
     */
    private void setUpToolBar() {
        try {
            setSupportActionBar(toolbar);
            toolbarTitle.setTypeface(UIStyleUtils.getFontTypeBold(this));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            toolbarTitle.setText("Private Hire");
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
     * Hides the progress bar before touching the list, so it disappears even when the list is
     * empty or loading throws. Only index 0 is shown; an empty list leaves the WebView blank. A
     * null list throws inside the try block, where it is caught and printed. The HTML string is
     * loaded with no base URL and no history URL.
     */
    @Override
    public void processPrivateHireApiResponse(ArrayList<PrivateHire> privateHires) {
        progressBar.setVisibility(View.GONE);
        try {
            if (privateHires.size() > 0) {
                webView.loadDataWithBaseURL(null, privateHires.get(0).getContent(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by ViewInteract. This activity only ever calls fetchPrivateHireDetails, so these
     * callbacks have nothing to handle and are left empty.
     */
    @Override
    public void processLocalEventsResponse(ArrayList<LocalEventsResponse> localEventsResponses) {

    }

    @Override
    public void processPrivacyPolicyApiResponse(PrivacyPolicyResponse privacyPolicyResponses) {

    }

    @Override
    public void processFAQApiResponse(ArrayList<FAQ> faqs) {

    }

    @Override
    public void processAboutUsApiResponse(ArrayList<AboutCinema> aboutCinemas) {

    }

    @Override
    public void processCategoriesApiResponse(ArrayList<EnquireCategories> enquireCategories) {

    }

    @Override
    public void processEnquiryResponse(String response) {

    }
}
