/*
 * Shows the cinema's FAQs in an expandable list. onCreate shows a loading dialog, creates an
 * AccountsDataPresenter with this activity as its view and asks it to fetch the FAQs. The
 * presenter answers through processFAQApiResponse, which dismisses the dialog, hands the FAQ list
 * to FAQsExpandableListAdapter and moves the group indicator to the right edge. The other
 * ViewInteract callbacks do nothing here, because this screen makes only the FAQ request.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.ProgressDialog;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.FAQsExpandableListAdapter;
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

public class FAQActivity extends AppCompatActivity implements AccountsDataPresenter.ViewInteract{

    /**
     * Parallel lists filled from the same loop, so index i holds the question and the answer of
     * the same FAQ; they are appended to on each response.
     */
    ArrayList<String> faqsQuestions = new ArrayList<>();
    ArrayList<String> faqsAnswers = new ArrayList<>();

    Typeface typeface;

    AccountsDataContract accountsDataContract;

    ExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    TextView lblHeading;

    ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        typeface = UIStyleUtils.getFontType(this);

        // Shown before the fetch so it covers the whole wait; it is dismissed either when the
        // response arrives or in onDestroy.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("loading...please wait");
        mProgressDialog.show();

        accountsDataContract = new AccountsDataPresenter(FAQActivity.this);
        accountsDataContract.fetchFAQs(this);

        expandableListView = findViewById(R.id.expandableListView);
        lblHeading = findViewById(R.id.txt_faqHeading);

        lblHeading.setTypeface(typeface, Typeface.BOLD);

        // The toolbar's navigation icon acts as a back button and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FAQActivity.this.finish();
            }
        });
    }


    @Override
    public void processFAQApiResponse(ArrayList<FAQ> faqs) {

        try {
            // Dismissed first, so the dialog goes away even if building the list below throws.
            mProgressDialog.dismiss();

            for(int i=0;i<faqs.size();i++){
                faqsQuestions.add(faqs.get(i).getQuestion());
                faqsAnswers.add(faqs.get(i).getAnswer());
            }

            expandableListAdapter = new FAQsExpandableListAdapter(this, faqs);
            expandableListView.setAdapter(expandableListAdapter);

            // Indicator bounds span the right-most 80dp of the screen width; for example, a 1080
            // px wide screen at density 3 gives 80dp = 240 px, so the bounds are 840 to 1080.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int widthPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());

            // setIndicatorBoundsRelative only exists from API 18 on and measures from the start
            // and end edges, so it mirrors in right-to-left layouts; older devices fall back to
            // the absolute left/right version.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                expandableListView.setIndicatorBounds(width - widthPixels, width);
            } else {
                expandableListView.setIndicatorBoundsRelative(width - widthPixels, width);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void processLocalEventsResponse(ArrayList<LocalEventsResponse> localEventsResponse) {

    }

    @Override
    public void processAboutUsApiResponse(ArrayList<AboutCinema> aboutCinema) {

    }

    @Override
    public void processPrivacyPolicyApiResponse(PrivacyPolicyResponse privacyPolicyResponse) {

    }

    @Override
    public void processPrivateHireApiResponse(ArrayList<PrivateHire> privateHire) {

    }

    @Override
    public void processCategoriesApiResponse(ArrayList<EnquireCategories> categories) {

    }

    @Override
    public void processEnquiryResponse(String response) {

    }

    @Override
    protected void onDestroy() {
        // A loading dialog still up when the screen goes would leak its window.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
