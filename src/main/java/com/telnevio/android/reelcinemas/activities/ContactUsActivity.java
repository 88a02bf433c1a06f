/*
 * Runs a contact form that sends an enquiry through the accounts presenter. onCreate asks the
 * presenter for enquiry categories behind a progress dialog, reads the venue name handed in by the
 * intent, then prefills the form from the cached venue list and the stored user details. Venue and
 * category are picked in radio dialogs that cannot be cancelled and that write ids into the shared
 * EnquiryForm, while a text watcher and the title group re-check the required fields to enable
 * Send. The presenter answers through processCategoriesApiResponse with the category list and
 * through processEnquiryResponse after sending, which closes the screen.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.contract.AccountsDataContract;
import com.telnevio.android.reelcinemas.models.AboutCinema;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.EnquireCategories;
import com.telnevio.android.reelcinemas.models.EnquiryForm;
import com.telnevio.android.reelcinemas.models.EnquiryFormCategory;
import com.telnevio.android.reelcinemas.models.FAQ;
import com.telnevio.android.reelcinemas.models.LocalEventsResponse;
import com.telnevio.android.reelcinemas.models.PrivacyPolicyResponse;
import com.telnevio.android.reelcinemas.models.PrivateHire;
import com.telnevio.android.reelcinemas.models.UserDetails;
import com.telnevio.android.reelcinemas.presenter.AccountsDataPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter is built with this activity and reports its results
 * through the ViewInteract callbacks further down.
 */
public class ContactUsActivity extends AppCompatActivity implements AccountsDataPresenter.ViewInteract {
    TextView lblHeading, lblInstruction, lblWarning, lblTitle, lblFName, lbl_description,
            lblLName, lblEmail, lblMsg;
    EditText edit_FName, edit_LName, edit_Msg, edit_Email, editCategory, editLocation;
    RadioGroup radioGroup;
    RadioButton rb1,rb2,rb3,rb4;
    Button btnSend;
    /**
     * These hold the label last tapped in the category and venue dialogs; each dialog resets its
     * own one to a placeholder string when it opens.
     */
    String selectedCategoryRadioGrpItem;
    String selectedCinemaRadioGrpItem;
    /**
     * Title text sent with the enquiry, set from the stored user title or from a tapped title
     * button, and null when neither has happened.
     */
    String selectedTitle;
    Typeface typeface;
    ProgressDialog mProgressDialog;
    AccountsDataContract accountsDataContract;
    /**
     * One form is kept for the life of the screen. It takes the id of the venue the screen opens
     * with, and the venue and category dialogs write their ids into it as soon as a choice is
     * confirmed. The send button fills in the remaining text fields just before sending.
     */
    EnquiryForm enquiryForm = new EnquiryForm();
    /**
     * Null until processCategoriesApiResponse stores the fetched list; until then a tap on the
     * category field opens nothing.
     */
    ArrayList<EnquireCategories> enquireCategoriesArrayList;
    /**
     * Venue name from the intent extra "venue_name"; it stays null when the screen starts without
     * extras.
     */
    String venue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The progress dialog goes up before the category fetch starts and is dismissed in
        // processCategoriesApiResponse when the list arrives.
        mProgressDialog = new ProgressDialog(this);
        typeface= UIStyleUtils.getFontType(getApplicationContext());
        accountsDataContract =new AccountsDataPresenter(this);
        mProgressDialog.setMessage("loading...please wait");
        mProgressDialog.show();
        accountsDataContract.fetchEnquireCategories(this);
        // The venue must be read before initViews, which writes it into the location field and
        // looks up its id by name.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            venue = bundle.getString("venue_name");
        }

        // The toolbar's navigation button closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initViews attaches the watcher and prefills the fields; validateForm then runs once more
        // so that a title checked during prefill is counted, because the title group's listener is
        // attached only further down.
        initViews();
        validateForm();
        editLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The venue list is cached in shared preferences as JSON under "cinemasList";
                    // a malformed value throws JsonSyntaxException, which is caught, so the tap
                    // then just opens no dialog.
                    String venues = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("cinemasList", "");
                    if(venues != null){
                        // A TypeToken subclass carries the List<Cinemas> element type, which Gson
                        // could not learn from a plain class literal.
                        ArrayList<Cinemas> venuesArrayList = new Gson().fromJson(venues, new TypeToken<List<Cinemas>>(){}.getType());
                        showCinemaRadioButtonDialog(venuesArrayList, editLocation);
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        });

        editCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Before the categories have arrived there is nothing to choose from.
                    if (enquireCategoriesArrayList != null) {
                        showCategoryRadioButtonDialog(enquireCategoriesArrayList, editCategory);
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The checked id belongs to one of the title buttons in this layout, so
                // findViewById finds it, and its label becomes the title that is sent.
                RadioButton rb = findViewById(id);
                selectedTitle = rb.getText().toString();
                validateForm();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text fields are read only at send time. Venue and category are already in
                // the form.
                enquiryForm.setFirstname(edit_FName.getText().toString());
                enquiryForm.setSurname(edit_LName.getText().toString());
                enquiryForm.setEmail(edit_Email.getText().toString());
                enquiryForm.setMessage(edit_Msg.getText().toString());
                enquiryForm.setTitle(selectedTitle);
                mProgressDialog.setMessage("sending enquiry..please wait");
                mProgressDialog.show();
                // The presenter answers through processEnquiryResponse, which dismisses this
                // dialog and closes the screen.
                accountsDataContract.sendEnquiry(enquiryForm);

            }
        });
    }
    /**
     * Binds the views, applies the app font, starts Send disabled and prefills the location,
     * names, email and title. The watchers are attached before any setText, so each prefilled
     * value re-runs validateForm.
     */
    void initViews(){
        lblHeading = findViewById(R.id.lbl_contact_us);
        lbl_description = findViewById(R.id.txt_contact_us_description);
        lblInstruction = findViewById(R.id.lbl_form_instruction);
        lblWarning = findViewById(R.id.lbl_warning);
        lblTitle = findViewById(R.id.lbl_title);
        lblFName = findViewById(R.id.lbl_fName);
        lblLName = findViewById(R.id.lbl_lName);
        lblEmail = findViewById(R.id.lbl_email);
        lblMsg = findViewById(R.id.lbl_msg);
        edit_FName = findViewById(R.id.edit_fName);
        edit_LName = findViewById(R.id.edit_lName);
        edit_Msg = findViewById(R.id.edit_message);
        edit_Email = findViewById(R.id.edit_email);
        radioGroup=findViewById(R.id.radio_grp_title);
        editCategory=findViewById(R.id.edit_category);
        editLocation=findViewById(R.id.edit_location);
        rb1 =findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        rb3 = findViewById(R.id.rb3);
        rb4 = findViewById(R.id.rb4);
        btnSend = findViewById(R.id.btnSend);

        lblHeading.setTypeface(typeface, Typeface.BOLD);
        lbl_description.setTypeface(typeface);
        lblInstruction.setTypeface(typeface);
        lblTitle.setTypeface(typeface);
        lblWarning.setTypeface(typeface);
        lblFName.setTypeface(typeface);
        lblLName.setTypeface(typeface);
        lblEmail.setTypeface(typeface);
        lblMsg.setTypeface(typeface);
        edit_FName.setTypeface(typeface);
        edit_LName.setTypeface(typeface);
        edit_Msg.setTypeface(typeface);
        edit_Email.setTypeface(typeface);
        rb1.setTypeface(typeface);
        rb2.setTypeface(typeface);
        rb3.setTypeface(typeface);
        rb4.setTypeface(typeface);
        btnSend.setTypeface(typeface);
        editLocation.setTypeface(typeface);
        editCategory.setTypeface(typeface);

        // Send starts disabled and faded to alpha 75 out of 255; validateForm puts back the normal
        // background when it enables the button.
        btnSend.setEnabled(false);
        btnSend.getBackground().setAlpha(75);
        editCategory.addTextChangedListener(mWatcher);
        editLocation.addTextChangedListener(mWatcher);
        edit_Email.addTextChangedListener(mWatcher);
        edit_FName.addTextChangedListener(mWatcher);
        edit_LName.addTextChangedListener(mWatcher);
        edit_Msg.addTextChangedListener(mWatcher);

        // A null venue leaves the location field empty.
        editLocation.setText(venue);
        // The form sends the venue it shows: its id is found by name, as the venue dialog finds it.
        ArrayList<Cinemas> venuesList = new Gson().fromJson(SharedPrefsUtils.getInstance(this).getValue("cinemasList", ""), new TypeToken<List<Cinemas>>(){}.getType());
        // Names are compared exactly; if two venues share a name the later id is kept, and with no
        // match setVenue is not called at all.
        for (int i = 0; i < venuesList.size(); i++) {
            if (venuesList.get(i).getName().equals(venue)) {
                enquiryForm.setVenue(venuesList.get(i).getId());
            }
        }

        UserDetails userDetails;
        Gson gson = new Gson();
        // The signed-in user's details are cached as JSON under "user_details"; an empty string
        // means there are none, and the fields are left blank.
        String userDetailsJson = SharedPrefsUtils.getInstance(this).getValue("user_details", "");
        if(!userDetailsJson.equals("")) {
            userDetails = gson.fromJson(userDetailsJson, UserDetails.class);
            String title = userDetails.getTitle();
            // A stored first name wins. Otherwise the full name is split at its first space:
            // "Ann Lee" gives "Ann" and "Lee", and "Ann Mary Lee" gives "Ann" and "Mary Lee".
            if (userDetails.getFirstName() != null) {
                edit_FName.setText(userDetails.getFirstName());
            } else if (userDetails.getName().contains(" ")) {
                String[] name = userDetails.getName().split(" ", 2);
                edit_FName.setText(name[0]);
                edit_LName.setText(name[1]);
            }else{
                edit_FName.setText(userDetails.getName());
            }

            // A stored last name wins over the split done above; with a one-word name and no
            // stored last name the field stays empty.
            if (userDetails.getLastName() != null) {
                edit_LName.setText(userDetails.getLastName());
            } else if (userDetails.getName().contains(" ")) {
                String[] name = userDetails.getName().split(" ", 2);
                edit_LName.setText(name[1]);
            }
            edit_Email.setText(userDetails.getEmail());
            // Only the exact strings Mr, Mrs and Miss check rb1, rb2 and rb3; any other title
            // checks nothing, so Send stays disabled until a title is tapped.
            if(title.equals("Mr")){
                rb1.setChecked(true);
            }else if(title.equals("Mrs")){
                rb2.setChecked(true);
            }else if(title.equals("Miss")){
                rb3.setChecked(true);
            }
            // The prefilled title is sent unless the user taps another; it counts only when checked.
            selectedTitle = title;
        }
    }

    /**
     * Enables Send once category, location, first name, email and message are non-empty and a
     * title button is checked; last name is not required. It runs from every watcher event, from
     * the title listener and from onCreate.
     */
    void validateForm(){
        if(!TextUtils.isEmpty(editCategory.getText()) && !TextUtils.isEmpty(editLocation.getText()) && !TextUtils.isEmpty(edit_FName.getText()) &&
                !TextUtils.isEmpty(edit_Email.getText()) && !TextUtils.isEmpty(edit_Msg.getText()) && radioGroup.getCheckedRadioButtonId() != -1){
            btnSend.setEnabled(true);
            btnSend.setBackground(getResources().getDrawable(R.drawable.submit_btn_button));
        }
    }

    /**
     * One watcher is shared by all six inputs; only onTextChanged is used, so the form is
     * re-checked on every edit.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            validateForm();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Lists each cached venue as a radio button. OK records the matching venue id in enquiryForm
     * and writes the name into the given field, which fires the text watcher. The dialog cannot be
     * cancelled, so OK is the only way out, and OK refuses while nothing has been picked.
     */
    private void showCinemaRadioButtonDialog(final ArrayList<Cinemas> venuesList,final EditText editText){
        final Dialog dialog = new Dialog(ContactUsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_radio_btn_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_grp_loc);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        for (int i=0; i<venuesList.size();i++){
            RadioButton rb = new RadioButton(this);
            rb.setText(venuesList.get(i).getName());
            rb.setTextSize(20);
            rb.setPadding(40, 20, 10, 20);
            rb.setTypeface(typeface);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(params);
            radioGroup.addView(rb);
        }

        // The placeholder means no choice yet; while the selection still equals it, OK shows a
        // toast instead of closing.
        selectedCinemaRadioGrpItem = getString(R.string.select_your_cinema);
        for (int index = 0; index < radioGroup.getChildCount(); index++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
            if (radioButton.getVisibility() == View.VISIBLE) {
                radioButton.setChecked(true);
            }
        }

        // A RadioGroup gives an id to each button added without one, so checkedId can be matched
        // against each child's id to find the tapped venue name.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                for (int index = 0; index < group.getChildCount(); index++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(index);
                    if (radioButton.getId() == checkedId) {
                        selectedCinemaRadioGrpItem = radioButton.getText().toString();

                    }
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCinemaRadioGrpItem.equals(getString(R.string.select_your_cinema))){
                    UIStyleUtils.showToast(getApplicationContext(), getString(R.string.select_a_venue));
                } else {
                    try {
                        // Venues are matched by display name, so with duplicate names the id of
                        // the last one is kept.
                        for (int i = 0; i < venuesList.size(); i++) {
                            if (selectedCinemaRadioGrpItem.equals(venuesList.get(i).getName())) {
                                enquiryForm.setVenue(venuesList.get(i).getId());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Setting the text fires the watcher, which may enable Send.
                    editText.setText(selectedCinemaRadioGrpItem);
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Works like the venue dialog but over the fetched categories, and it stores a category object
     * holding the chosen entry's id, brand and name instead of a plain id.
     */
    private void showCategoryRadioButtonDialog(final ArrayList<EnquireCategories> categoriesArrayList, final EditText editText){
        final Dialog dialog = new Dialog(ContactUsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_radio_btn_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_grp_loc);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        for (int i=0; i<categoriesArrayList.size();i++){
            RadioButton rb = new RadioButton(this);
            rb.setText(categoriesArrayList.get(i).getName());
            rb.setTextSize(20);
            rb.setPadding(40, 20, 10, 20);
            rb.setTypeface(typeface);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(params);
            radioGroup.addView(rb);
        }

        // The same placeholder check as the venue dialog: OK shows a toast until a category is
        // tapped.
        selectedCategoryRadioGrpItem = getString(R.string.choose_a_category);
        for (int index = 0; index < radioGroup.getChildCount(); index++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
            if (radioButton.getVisibility() == View.VISIBLE) {
                radioButton.setChecked(true);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                for (int index = 0; index < group.getChildCount(); index++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(index);
                    if (radioButton.getId() == checkedId) {
                        selectedCategoryRadioGrpItem = radioButton.getText().toString();

                    }
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCategoryRadioGrpItem.equals(getString(R.string.choose_a_category))){
                    UIStyleUtils.showToast(getApplicationContext(), getString(R.string.please_select_a_category));
                } else {
                    try {
                        for (int i = 0; i < categoriesArrayList.size(); i++) {
                            if (selectedCategoryRadioGrpItem.equals(categoriesArrayList.get(i).getName())) {
                                // A new category object is built on each name match, so with
                                // duplicate names the last one replaces the earlier ones.
                                EnquiryFormCategory enquiryFormCategory = new EnquiryFormCategory();
                                enquiryFormCategory.set_id(categoriesArrayList.get(i).getId());
                                enquiryFormCategory.setBrand(categoriesArrayList.get(i).getBrand());
                                enquiryFormCategory.setName(categoriesArrayList.get(i).getName());
                                enquiryForm.setCategories(enquiryFormCategory);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editText.setText(selectedCategoryRadioGrpItem);
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Only the category and enquiry callbacks matter to this screen; the other ViewInteract
     * callbacks are left empty.
     */
    @Override
    public void processPrivacyPolicyApiResponse(PrivacyPolicyResponse privacyPolicyResponse) {

    }

    @Override
    public void processCategoriesApiResponse(ArrayList<EnquireCategories> categoriesArrayList) {
        // Ends the loading dialog from onCreate; from here on a tap on the category field opens
        // its dialog.
        mProgressDialog.dismiss();
        enquireCategoriesArrayList=categoriesArrayList;
    }

    @Override
    public void processEnquiryResponse(String successMessage) {
        mProgressDialog.dismiss();
        // The toast uses the application context, so it still shows after the screen has finished.
        finish();
        UIStyleUtils.showToast(getApplicationContext(), successMessage);
    }


    @Override
    public void processAboutUsApiResponse(ArrayList<AboutCinema> aboutCinemaArrayList) {

    }

    @Override
    public void processFAQApiResponse(ArrayList<FAQ> faqArrayList) {

    }

    @Override
    public void processLocalEventsResponse(ArrayList<LocalEventsResponse> localEventsResponses) {

    }

    @Override
    public void processPrivateHireApiResponse(ArrayList<PrivateHire> privateHires) {

    }

    @Override
    protected void onDestroy() {
        // A loading dialog still up when the screen goes would leak its window.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
