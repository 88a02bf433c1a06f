/*
 * Shows the signed-in user's profile and lets them edit it, change their password, and replace or
 * delete their photo. onCreate binds the views and listeners, then initViews styles them, creates
 * the AuthPresenter and calls loadDetails, which fills the form from JSON cached by
 * SharedPrefsUtils. Every server request first shows the shared mProgressDialog and then goes
 * through authContract. The presenter answers through the ViewInteract callbacks at the end, which
 * dismiss that dialog and toast the response text. userId, tokenId and userName are read once in
 * loadDetails and reused by every request, and the venue spinner listener keeps selectedItem and
 * the selected venue name and id current for saving and for the final write to preferences.
 */
package com.telnevio.android.reelcinemas.activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.contract.AuthContract;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.UpdateProfileFields;
import com.telnevio.android.reelcinemas.models.UserDetails;
import com.telnevio.android.reelcinemas.presenter.AuthPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Implements AuthPresenter.ViewInteract so the presenter can report back. Only the update-profile,
 * change-password and upload-photo callbacks act; the others are left empty.
 */
public class MyAccountActivity extends AppCompatActivity implements AuthPresenter.ViewInteract {
    /**
     * Request codes shared by permission requests and startActivityForResult. onActivityResult
     * acts only on RESULT_LOAD_IMAGE, while onRequestPermissionsResult also switches on the
     * literal codes 1 and 101 used by the edit-photo tap and by captureImage.
     */
    private final int PICK_IMAGE_CAMERA = 100;
    private final int PICK_IMAGE_GALLERY = 102;
    private final int REQUEST_WRITE_PERMISSION = 103;
    private final int RESULT_LOAD_IMAGE = 5;
    EditText editName;
    EditText editDOB;
    EditText editEmail;
    EditText editLName;
    Button btnSaveProfile;
    Button btnUpdatePassword;
    Switch toggleSubscribed;
    TextView txtWarning;
    TextView txtPrivacyPolicy;

    TextView lblEmail;
    TextView lblName;
    TextView lblLastName;
    TextView lblFName;
    TextView lblSubscribe;
    TextView lblDOB;
    TextView lblCinema;
    TextView lblGender;
    TextView toolbarTitle;

    Spinner spinnerTitle;
    Spinner spinnerVenue;
    Spinner spinnerGender;
    ImageView profileImg;
    TextView lblEditPhoto;
    TextView lblRemovePhoto;

    Typeface typeface;
    /**
     * Read from the optional venue_name extra; it stays null when the intent has no extras.
     */
    String venue;
    ProgressDialog mProgressDialog;
    /**
     * Filled by loadDetails from cached JSON and passed unchanged to every presenter call; they
     * stay null when no user details are cached.
     */
    String userId;
    String tokenId;
    String cinemasData;
    String userName;
    /**
     * Millisecond timestamp used by captureImage as the photo file name.
     */
    String capturedImg;
    AuthContract authContract;
    /**
     * Set only by the venue spinner listener; saveNewData reads its id for the venue field.
     */
    Cinemas selectedItem;

    /**
     * Start empty and are overwritten by the saved-venue match in loadDetails and by each spinner
     * selection. processUpdateProfileResponse stores whatever they hold at that moment.
     */
    String selectedVenueName = "";
    String selectedCenimasId = "";

    /**
     * Target file location chosen by captureImage and handed to the camera as its output.
     */
    private Uri uriImage;
    private File destination;
    private Bitmap bitmap;
    private String imgPath=null;
    /**
     * Reset to null at the start of every onActivityResult.
     */
    private InputStream inputStreamImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        Toolbar toolbar = findViewById(R.id.toolbar);
        typeface = UIStyleUtils.getFontType(this);
        mProgressDialog = new ProgressDialog(MyAccountActivity.this);

        editLName = findViewById(R.id.edit_LName);
        editName = findViewById(R.id.edit_name);
        lblFName = findViewById(R.id.lbl_fName);
        lblLastName = findViewById(R.id.lbl_lName);
        editDOB = findViewById(R.id.edit_dob);
        editEmail = findViewById(R.id.edit_email);
        spinnerTitle = findViewById(R.id.spinner_prefix);
        spinnerVenue = findViewById(R.id.spinner_venue);
        profileImg = findViewById(R.id.profile_img);

        btnSaveProfile = findViewById(R.id.btnSaveProfile);
        btnUpdatePassword = findViewById(R.id.btnChangePwd);
        toggleSubscribed = findViewById(R.id.toggle_subscribed);
        txtWarning = findViewById(R.id.lbl_warning);
        txtPrivacyPolicy = findViewById(R.id.lbl_privacypolicy);

        lblName = findViewById(R.id.lbl_name);
        lblDOB = findViewById(R.id.lbl_dob);
        lblCinema = findViewById(R.id.lbl_venue);
        lblEmail = findViewById(R.id.lbl_email);
        lblSubscribe = findViewById(R.id.lbl_subscribed);

        lblEditPhoto = findViewById(R.id.lbl_editPhoto);
        toolbarTitle = findViewById(R.id.toolbar_title);

        lblRemovePhoto = findViewById(R.id.lbl_removePhoto);
        lblGender = findViewById(R.id.lbl_gender);
        spinnerGender = findViewById(R.id.spinner_gender);
        // Extras are optional, so the read is guarded against a null bundle.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            venue = bundle.getString("venue_name");
        }
        // Must run after every findViewById above, because initViews styles these views and
        // loadDetails writes into them.
        initViews();

        btnSaveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validates and builds the update, then asks for confirmation before anything is
                // sent.
                saveNewData();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        editDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, not on the date already shown in the field.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MyAccountActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1, and nothing is
                        // zero-padded. For example, 5 March 2001 becomes "5-3-2001", whereas
                        // loadDetails writes "05-03-2001"; saveNewData sends whichever text the
                        // field holds.
                        editDOB.setText(day + "-" + (month + 1) + "-" + year);
                    }
                }, year, month, day);

                datePickerDialog.show();
            }
        });

        btnUpdatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangePwdDialog();
            }
        });
        lblEditPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is reached only above API 22; on older versions this tap does
                // nothing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if(!checkIfAlreadyhavePermission()) {
                        // Request code 1 is handled in onRequestPermissionsResult, which opens the
                        // same gallery picker.
                        ActivityCompat.requestPermissions(MyAccountActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                    else {
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        // The chosen image comes back to onActivityResult under RESULT_LOAD_IMAGE,
                        // where it is previewed and uploaded.
                        startActivityForResult(i, RESULT_LOAD_IMAGE);
                    }
                }
            }

        });
        lblRemovePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens a confirmation; the delete request is sent from its Delete button.
                showRemovePhotoDialog();
            }
        });

        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyAccountActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Applies the shared typeface to every label, field and button, bold for buttons and action
     * links. It then sets the privacy link text, creates the presenter and loads the cached
     * profile.
     */
    void initViews() {
        editName.setTypeface(typeface);
        editDOB.setTypeface(typeface);
        editEmail.setTypeface(typeface);
        btnSaveProfile.setTypeface(typeface, Typeface.BOLD);
        btnUpdatePassword.setTypeface(typeface, Typeface.BOLD);
        toggleSubscribed.setTypeface(typeface);
        txtWarning.setTypeface(typeface);
        txtPrivacyPolicy.setTypeface(typeface,Typeface.BOLD);
        lblName.setTypeface(typeface);
        lblDOB.setTypeface(typeface);
        lblCinema.setTypeface(typeface);
        lblLastName.setTypeface(typeface);
        lblFName.setTypeface(typeface);
        lblEmail.setTypeface(typeface);
        lblSubscribe.setTypeface(typeface);
        lblGender.setTypeface(typeface);
        lblEditPhoto.setTypeface(typeface,Typeface.BOLD);
        lblRemovePhoto.setTypeface(typeface,Typeface.BOLD);
        toolbarTitle.setTypeface(typeface, Typeface.BOLD);
        // The anchor markup is turned into a Spanned so the label shows link styling; the tap
        // itself is handled by the click listener set in onCreate.
        Spanned spanned =  HtmlCompat.fromHtml("<a href='https://filmhouse.example/privacy-policy'>Privacy Policy</a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY);

        txtPrivacyPolicy.setText(spanned);
        // The presenter must exist before loadDetails so that later dialogs can call it. The
        // activity passes itself both as the context and as the ViewInteract that receives the
        // results.
        authContract = new AuthPresenter(MyAccountActivity.this, MyAccountActivity.this);
        loadDetails();
    }

    /**
     * Fills the form from cached user details, the cached login token and the cached cinema list,
     * in that order. Any exception is printed and stops the fill at that step, so later fields
     * keep their layout defaults.
     */
    private void loadDetails() {
        try
        {
            Gson gson = new Gson();
            // An empty string is the default when nothing was cached, and in that case the whole
            // form is left untouched.
            String userDetails = SharedPrefsUtils.getInstance(this).getValue("user_details","");
            if(!userDetails.equals(""))
            {
                UserDetails details = gson.fromJson(userDetails,UserDetails.class);

                // The 'Z' is matched as a literal, so parsing and formatting both use the device's
                // default zone and the calendar date survives unchanged. For example,
                // "2001-03-05T00:00:00.000Z" becomes "05-03-2001"; a malformed value ends the fill
                // through the ParseException handler.
                SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
                java.util.Date dobDate = input.parse(details.getDOB());
                String DOB = output.format(dobDate);

                editDOB.setText(DOB);
                editEmail.setText(details.getEmail());
                 userId = details.getId();
                userName = details.getUserName();
                boolean isSubscribed = details.getIsSubscriber();

                // A stored image name is appended to a fixed storage prefix and loaded
                // center-cropped at 250x250, with the placeholder shown while it loads. Without
                // one, the remove-photo action is hidden because there is nothing to delete.
                if(details.getImageUrl() != null && !details.getImageUrl().equals("")) {
                        String imgPath = "https://storage.googleapis.com/coms-bucket/" + details.getImageUrl();
                        Picasso.with(this).load(imgPath)
                                .centerCrop().resize(250, 250)
                                .placeholder(R.drawable.person_placeholder)
                                .into(profileImg);
                } else
                    {
                    lblRemovePhoto.setVisibility(View.GONE);
                    profileImg.setImageResource(R.drawable.person_placeholder);
                }

                // Only ever turns the switch on; an unsubscribed user keeps whatever state the
                // layout gives it.
                if(isSubscribed)
                {
                    toggleSubscribed.setChecked(true);
                }
                String title = details.getTitle();

                // Case-insensitive match onto spinner positions 0 to 2. An unmatched title leaves
                // the current selection, and a null title throws and ends the fill.
                if(title.equalsIgnoreCase("Mr"))
                {
                    spinnerTitle.setSelection(0);
                }
                 if(title.equalsIgnoreCase("Miss"))
                {
                    spinnerTitle.setSelection(1);
                }
                 if(title.equalsIgnoreCase("Mrs"))
                {
                    spinnerTitle.setSelection(2);
                }

                 String gender = details.getGender();

                // Gender may be missing and is guarded; an unmatched value leaves the spinner
                // unchanged.
                if(gender!=null) {
                    if (gender.equalsIgnoreCase("Male")) {
                        spinnerGender.setSelection(0);
                    }
                    if (gender.equalsIgnoreCase("Female")) {
                        spinnerGender.setSelection(1);
                    }
                    if (gender.equalsIgnoreCase("Other")) {
                        spinnerGender.setSelection(2);
                    }
                }
                String mLogin  = SharedPrefsUtils.getInstance(this).getValue("login_response","");
                // Gson returns null for the empty default, so a missing login response throws on
                // the next line and ends the fill before the venue spinner is set up.
                LoginResponse loginRespnose = gson.fromJson(mLogin,LoginResponse.class);
                tokenId = loginRespnose.getTokenString();

                // The TypeToken preserves the generic element type so Gson builds Cinemas objects
                // rather than maps.
                List<Cinemas> cinemaVenues = gson.fromJson(SharedPrefsUtils.getInstance(getApplicationContext()).getValue("cinemasList", ""), new TypeToken<List<Cinemas>>(){}.getType());

                // Position 0 of the cached list is treated as a header: it is drawn in the lighter
                // colour and disabled, so it cannot be picked from the dropdown.
                ArrayAdapter<Cinemas> adapter = new ArrayAdapter<Cinemas>(this,
                        android.R.layout.simple_spinner_item, cinemaVenues) {
                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View view = super.getDropDownView(position, convertView, parent);

                        TextView tv = (TextView) view;
                        tv.setTypeface(typeface);
                        tv.setTextColor(getResources().getColor(R.color.brand_blue));
                        // The first entry is a header and is shown in a lighter colour
                        if(position == 0) {
                            tv.setTypeface(typeface);
                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryLight));

                        }

                        else {
                            tv.setTypeface(typeface);
                            tv.setTextColor(getResources().getColor(R.color.brand_blue));
                        }
                        return view;
                    }
                    @Override
                    public int getCount() {
                        return super.getCount();
                    }

                    @Override
                    public boolean isEnabled(int position) {
                        // Returning false for position 0 makes the dropdown ignore taps on the
                        // header row.
                        return position != 0;
                    }


                };

                try {
                    // Reflection reaches Spinner's private popup so the dropdown height can be
                    // capped at 500 pixels. Any failure is printed and the spinner keeps its
                    // default height.
                    Field popup = Spinner.class.getDeclaredField("mPopup");
                    popup.setAccessible(true);

                    // Get private mPopup member variable and try cast to ListPopupWindow
                    ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinnerVenue);

                    // Set popupWindow height to 500px
                    popupWindow.setHeight(500);
                }
                catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }

                adapter.setDropDownViewResource(R.layout.location_spinner_dropdown);
                spinnerVenue.setAdapter(adapter);
                    // Starts at 1 to skip the header and compares each id with the saved venue id.
                    // The last match wins; with no match the spinner stays on the header and both
                    // selected strings stay empty.
                    for(int i=1; i<cinemaVenues.size(); i++)
                    {
                        Cinemas item = cinemaVenues.get(i);

                        if(item.getId().equals(details.getVenue()))
                        {
                            String venName = item.getName();
                            spinnerVenue.setSelection(i);
                            selectedCenimasId = item.getId();
                            selectedVenueName =item.getName();

                        }
                    }
                // Tracks every selection, including the one made while loading. selectedItem, its
                // JSON form, and the name and id used by save and by processUpdateProfileResponse
                // are all updated here.
                spinnerVenue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                         selectedItem = (Cinemas)parent.getSelectedItem();
                        Gson gson = new Gson();
                         cinemasData =  gson.toJson(selectedItem, Cinemas.class);
                         selectedVenueName = selectedItem.getName();
                         selectedCenimasId = selectedItem.getId();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // An explicit first name is preferred. Otherwise the full name is split on spaces:
                // for "Ann Lee Smith", the first-name field gets "Ann" and the last-name field
                // gets "Lee".
                if(details.getFirstName() != null)
                {
                    editName.setText(details.getFirstName());
                }
                 else {
                    String name = details.getName();
                    if(name.contains(" ")) {
                        String parts[] = details.getName().split(" ");
                        editName.setText(parts[0]);
                        if(parts.length > 1)
                            editLName.setText(parts[1]);
                    }
                    else
                        editName.setText(details.getName());
                 }

                // An explicit last name overrides the split above. Otherwise a split limited to
                // two parts keeps everything after the first space, so "Ann Lee Smith" replaces
                // "Lee" with "Lee Smith".
                if(details.getLastName() != null)
                {
                    editLName.setText(details.getLastName());
                }
                 else {
                    if(details.getName().contains(" ")) {
                        String name[] = details.getName().split(" ", 2);
                        if(name.length > 1)
                        {
                            editLName.setText(name[1]);
                        }

                    }
                }


            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Returns whether write access to external storage has been granted; both gallery paths call
     * this before opening the picker.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(i, RESULT_LOAD_IMAGE);
                break;
            }
            // Code 101 comes from captureImage's camera request. A grant then chains to a
            // storage-write request, whose own answer is handled under REQUEST_WRITE_PERMISSION.
            case 101: {
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
                } else {
                    UIStyleUtils.showToast(MyAccountActivity.this,"Please give your permission.");
                }
                break;
            }
            // Comes from pickFromGallery and reopens the picker only when the first result is a
            // grant; otherwise the user is asked by toast.
            case PICK_IMAGE_GALLERY: {
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(i, PICK_IMAGE_GALLERY);

                } else {
                    UIStyleUtils.showToast(MyAccountActivity.this,"Please give your permission.");
                }
                break;
            }
            case REQUEST_WRITE_PERMISSION: {
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This capture intent carries no output file, unlike the one built in
                    // captureImage.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(takePictureIntent, PICK_IMAGE_CAMERA);
                } else {
                    UIStyleUtils.showToast(MyAccountActivity.this,"Please give your permission.");
                }
                break;
            }
        }
    }



    /**
     * Only the first-name field is checked for emptiness. The full name joins the two name fields
     * with a space, so "Ann" plus an empty last name is sent as "Ann ".
     */
    void saveNewData() {
        String title;
        String dob, fullName;
        if(!editName.getText().toString().equals("")) {
            UpdateProfileFields profileFields = new UpdateProfileFields();
             title = spinnerTitle.getSelectedItem().toString();
             fullName = editName.getText().toString() + " " + editLName.getText().toString();
             // DOB is sent exactly as shown in the field, either in the zero-padded form from
             // loadDetails or in the unpadded form from the date picker.
             dob = editDOB.getText().toString();
            String email = editEmail.getText().toString();
            String gender = spinnerGender.getSelectedItem().toString();

            profileFields.setPrefix(title);
            profileFields.setName(fullName);
            profileFields.setGender(gender);
            profileFields.setSubscribed(toggleSubscribed.isChecked());
            profileFields.setEmail(email);
            profileFields.setDob(dob);
            profileFields.setUserName(userName);
            // Reads the venue id from selectedItem, which is set only by the spinner listener in
            // loadDetails.
            profileFields.setVenue(selectedItem.getId());
            profileFields.setId(userId);
            // A fixed brand id string is sent with every update.
            profileFields.setBrand("5772cc3927b2828846fd7bfd");


            Gson g = new Gson();

            // Passes the cached token, and nothing reaches the presenter until the user confirms.
            showUpdateProfileDialog(profileFields, tokenId);
        } else {
            UIStyleUtils.showToast(MyAccountActivity.this,"Fields Cannot be empty");
        }

    }


    /**
     * Offers camera, gallery or cancel, and dispatches by comparing the tapped label text. The
     * labels in options and in the checks must therefore stay identical.
     */
    private void selectImage() {
        try {
            final CharSequence[] options = { "Take Photo", "Choose From Gallery","Cancel" };
            AlertDialog.Builder builder = new AlertDialog.Builder(MyAccountActivity.this);
            builder.setTitle("Select Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Take Photo")) {
                        dialog.dismiss();
                        captureImage();
                    } else if (options[item].equals("Choose From Gallery")) {
                        dialog.dismiss();
                        pickFromGallery();
                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
        catch (Exception e)
        {
            UIStyleUtils.showToast(MyAccountActivity.this,"Camera Permission error");
            e.printStackTrace();
        }
    }
    /**
     * With camera permission, builds a folder named after the app under the external storage root
     * and targets a new jpg inside it. Without permission, it requests CAMERA under code 101,
     * which onRequestPermissionsResult chains further.
     */
    void captureImage()
    {
        try {
            if (checkCallingOrSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                destination = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + "/");

                if (!destination.exists()) {
                    destination.delete();
                    destination.mkdirs();
                }
                final Calendar c = Calendar.getInstance();
                // The file name is the current time in milliseconds, so a value of 123456 gives
                // "123456.jpg" and each capture gets a new name.
                capturedImg = String.valueOf(c.getTimeInMillis());
                uriImage = Uri.fromFile(new File(destination, capturedImg + ".jpg"));
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

                // EXTRA_OUTPUT asks the camera app to write the full image to uriImage instead of
                // returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriImage);

                startActivityForResult(intent, PICK_IMAGE_CAMERA);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Uses the same permission gate as the edit-photo tap but under PICK_IMAGE_GALLERY. Its
     * permission answer therefore opens the picker only on a grant, and the result returns under
     * that code.
     */
    void pickFromGallery()
    {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(!checkIfAlreadyhavePermission()) {
                ActivityCompat.requestPermissions(MyAccountActivity.this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, PICK_IMAGE_GALLERY);
            }
            else {
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(i, PICK_IMAGE_GALLERY);
            }
        }
    }


    /**
     * Reuses the logout alert layout, replacing its texts. On Delete, it shows progress and asks
     * the presenter to remove the photo; processUploadPhotoResponse recognises the delete success
     * message and resets the image.
     */
    public void showRemovePhotoDialog() {
        final Dialog dialog = new Dialog(MyAccountActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_logout_alert);
        // A transparent window background lets the layout's own shape show, and the full-width,
        // wrap-height size stretches the dialog across the screen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView lblHeader = dialog.findViewById(R.id.lbl_header);
        TextView lblMsg = dialog.findViewById(R.id.lbl_msg);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        lblHeader.setText("Delete Photo");
        lblMsg.setText("Are you sure, you want to delete profile photo ?");
        btnYes.setText("Delete");
        lblHeader.setTypeface(typeface);
        lblMsg.setTypeface(typeface);
        btnCancel.setTypeface(typeface);
        btnYes.setTypeface(typeface);
        btnYes.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mProgressDialog.setMessage("deleting profile photo..please wait");
                mProgressDialog.show();
                authContract.deleteProfilePhoto(userId,tokenId);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        // Not cancelable, so only the two buttons can close it.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Same alert layout as the delete dialog. The tokenId parameter shadows the field, and
     * saveNewData passes the field value in.
     */
    public void showUpdateProfileDialog(UpdateProfileFields profile, String tokenId) {
        final Dialog dialog = new Dialog(MyAccountActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_logout_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView lblHeader = dialog.findViewById(R.id.lbl_header);
        TextView lblMsg = dialog.findViewById(R.id.lbl_msg);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        lblHeader.setText("Update Profile");
        lblMsg.setText("Are you sure, you want to Update profile ?");
        btnYes.setText("Update");
        lblHeader.setTypeface(typeface);
        lblMsg.setTypeface(typeface);
        btnCancel.setTypeface(typeface);
        btnYes.setTypeface(typeface);
        btnYes.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mProgressDialog.setMessage("Updating profile..please wait");
                mProgressDialog.show();
                // The result returns through processUpdateProfileResponse, which dismisses the
                // progress dialog and closes the screen.
                authContract.updateProfile(profile,tokenId);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Collects the old and new passwords in a popup. Submit starts disabled and faded, and any
     * text change in either field enables it, even one that clears the field, which is why the
     * click handler repeats the emptiness checks.
     */
    public void showChangePwdDialog() {
        final Dialog dialog = new Dialog(MyAccountActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_change_pwd_popup);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView lblChangePwd= dialog.findViewById(R.id.lbl_changePwd);
        EditText editOld = dialog.findViewById(R.id.edit_old);
        EditText editNew = dialog.findViewById(R.id.edit_new);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        ImageView imgCancel = dialog.findViewById(R.id.cancel_img);
        lblChangePwd.setTypeface(typeface);
        editOld.setTypeface(typeface);
        editNew.setTypeface(typeface);
        btnSubmit.setTypeface(typeface);
        btnSubmit.setEnabled(false);
        btnSubmit.setBackgroundColor(getResources().getColor(R.color.fade_blue));

        editOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnSubmit.setEnabled(true);
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
            }
        });

        editNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnSubmit.setEnabled(true);
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
            }
        });

        btnSubmit.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                String oldPwd = editOld.getText().toString();
                String newPwd = editNew.getText().toString();
                // Equality is checked first and ignores case, so "abc" and "ABC" are rejected as
                // the same password. Two empty fields also count as equal, so they get the
                // invalid-password message rather than the empty-fields one.
                if(oldPwd.equalsIgnoreCase(newPwd))
                    UIStyleUtils.showToast(getApplicationContext(),getResources().getString(R.string.new_invalid_password));
                else if(oldPwd.equals("") || newPwd.equals(""))
                {
                    UIStyleUtils.showToast(getApplicationContext(),getResources().getString(R.string.empty_fields));
                }
                else {
                    mProgressDialog.setMessage("updating... please wait");
                    mProgressDialog.show();
                    // A fresh presenter replaces authContract before the call; later requests use
                    // this new instance.
                    authContract = new AuthPresenter(MyAccountActivity.this, MyAccountActivity.this);

                    // The answer arrives in processChangePwdResponse, which dismisses the progress
                    // dialog and toasts it.
                    authContract.changePassword(userName, oldPwd,newPwd,tokenId);
                    dialog.dismiss();
                }
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        inputStreamImg = null;
        if(data != null) {
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                try {

                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The DATA column gives a file path, used only for the local preview; without
                    // one the preview is read from the content URI. The bytes that are uploaded
                    // are read from the content URI itself.
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // The first row holds the picked image's DATA column, which may be null for
                    // some content providers.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    File imgFile = picturePath != null ? new File(picturePath) : null;

                    // Previews at 150x150, smaller than the 250x250 used when loading, and marks
                    // the new image with a border.
                    Picasso.with(this).load(imgFile != null ? Uri.fromFile(imgFile) : selectedImage)
                            .centerCrop().resize(150, 150)
                            .into(profileImg);
                    profileImg.setBackground(getResources().getDrawable(R.drawable.selected_image_border));

                    // The progress dialog is shown before the bytes are read. Any failure from
                    // here on dismisses it and shows the upload-failure toast.
                    mProgressDialog.setMessage("updating profile photo..please wait");
                    mProgressDialog.show();
                    InputStream imageStream = getContentResolver().openInputStream(data.getData());
                    // The whole image is read into memory by getBytes and sent as one array; the
                    // stream is closed here because getBytes does not close it.
                    byte[] imageBytes = getBytes(imageStream);
                    imageStream.close();
                    // The result comes back through processUploadPhotoResponse.
                    this.authContract.uploadProfilePhoto(imageBytes,userId, tokenId);

                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    UIStyleUtils.showToast(getApplicationContext(), getString(R.string.image_upload_failure));
                }

            }
        }
    }
    /**
     * Queries the DATA column for the given content URI through the activity-managed cursor and
     * returns the first row's value.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    /**
     * Copies the stream in 1 KB chunks until read returns -1. A 2500-byte image is read as 1024,
     * 1024 and 452 bytes, and an empty stream yields an empty array; the stream is left open.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    @Override
    public void processUpdateProfileResponse(String response) {
        try {
            mProgressDialog.dismiss();

                UIStyleUtils.showToast(getApplicationContext(), response);
            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedUserVenue", selectedVenueName);
            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaBrandId", selectedCenimasId);
                finish();

        }
        catch (Exception e)
        {
            mProgressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void processChangePwdResponse(String response) {
        mProgressDialog.dismiss();
        UIStyleUtils.showToast(getApplicationContext(),response);
    }

    /**
     * Required by ViewInteract; no such request is made from this screen, so these callbacks do
     * nothing.
     */
    @Override
    public void processSignUpResponse(String response) {

    }

    @Override
    public void processUploadPhotoResponse(String response) {
        mProgressDialog.dismiss();
        UIStyleUtils.showToast(getApplicationContext(), response);
        if(response.equals(getResources().getString(R.string.image_delete_success))) {
            profileImg.setImageResource(R.drawable.person_placeholder);
            lblRemovePhoto.setVisibility(View.GONE);
        }
    }

    @Override
    public void processUserDetailsResponse(String response) {

    }

    @Override
    public void processLoginResponse(String response) {

    }

    @Override
    public void processResetPwdResponse(String response) {

    }

    @Override
    protected void onDestroy() {
        // A loading dialog still up when the screen goes would leak its window.
        mProgressDialog.dismiss();
        super.onDestroy();
    }
}
