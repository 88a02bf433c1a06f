/*
 * Shows the privacy policy text, fetched through AccountsDataPresenter, with this activity acting
 * as the presenter's ViewInteract. The order is fixed: the dialog is shown, the presenter is built
 * with this activity, the fetch starts, and the presenter later calls
 * processPrivacyPolicyApiResponse with the result. mProgressDialog is shared by onCreate, that
 * callback and onDestroy. The other callbacks of the interface are left empty.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
 * Must implement every ViewInteract callback, but only fetchPrivacyPolicy is requested here.
 */
public class PrivacyPolicyActivity extends AppCompatActivity implements AccountsDataPresenter.ViewInteract {

    RelativeLayout mainLayout;
    TextView txtContent;

    AccountsDataContract accountsDataContract;
    ProgressDialog mProgressDialog;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mainLayout = findViewById(R.id.main_layout);
        txtContent = findViewById(R.id.pp_content);

        // Loaded once and kept in a field so the response callback can apply it later.
        typeface = UIStyleUtils.getFontType(this);

        // The dialog is shown before the fetch starts, so it is already up while the request runs.
        // It is dismissed in processPrivacyPolicyApiResponse, or in onDestroy.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("loading...please wait");
        mProgressDialog.show();

        // The presenter gets this activity as its ViewInteract, so it can call the process methods
        // back.
        accountsDataContract = new AccountsDataPresenter(this);

        // call this to get the privacy policy content
        accountsDataContract.fetchPrivacyPolicy(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen runs onDestroy, which also removes the dialog if the request
                // has not answered yet.
                finish();
            }
        });
    }

    /**
     * The bodies are empty because this screen never asks for these results.
     */
    @Override
    public void processAboutUsApiResponse(ArrayList<AboutCinema> list) {

    }

    @Override
    public void processLocalEventsResponse(ArrayList<LocalEventsResponse> list) {

    }

    @Override
    public void processPrivacyPolicyApiResponse(PrivacyPolicyResponse privacyPolicyResponse) {
        // Dismissed before parsing, so the dialog goes away even if the text fails below.
        mProgressDialog.dismiss();
        // The typeface is set before the text, so the parsed HTML is drawn in the app font.
        txtContent.setTypeface(typeface);
        try {
            // From API 24 (N) the two-argument overload with FROM_HTML_MODE_LEGACY is used; older
            // devices only have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtContent.setText(Html.fromHtml(privacyPolicyResponse.getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtContent.setText(Html.fromHtml(privacyPolicyResponse.getContent()));
            }
        } catch (Exception e) {
            // On any failure the text view keeps its layout text and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void processFAQApiResponse(ArrayList<FAQ> list) {

    }

    @Override
    public void processCategoriesApiResponse(ArrayList<EnquireCategories> list) {

    }

    @Override
    public void processEnquiryResponse(String response) {

    }

    @Override
    public void processPrivateHireApiResponse(ArrayList<PrivateHire> list) {

    }

    @Override
    protected void onDestroy() {
        // A loading dialog still up when the screen goes would leak its window.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
