/*
 * Shows one cinema's details: it settles which venue name to use from the intent extra and the
 * stored user venue, then parses a cinema JSON record from shared preferences with Gson and fills
 * the address, phone, about text, photo strip and directions button. Tapping the phone number
 * places a call, asking for CALL_PHONE first on API levels that need it. The large image view is
 * filled through the two public showLargeImage methods. onCreate must resolve venue before
 * initViews, because initViews ends by calling loadData, which compares venue with the stored
 * record's name.
 */
package com.telnevio.android.reelcinemas.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.AboutUsPhotosRecyclerAdapter;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AboutUsActivity extends AppCompatActivity {

    Typeface typeface;
    TextView txtVenue, txtAddress, txtAbout, txtPhoneNo, lblPhone;
    RecyclerView recyclerView;
    Button btnAllCinemas,btnShowTimes,btnDirections;
    AboutUsPhotosRecyclerAdapter recyclerAdapter;
    String venue, phoneNo, aboutDetails;
    ImageView largeImg;
    /**
     * Read from the "selectedUserVenue" preference key with an empty-string default.
     */
    String selectedUserVenue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        typeface = UIStyleUtils.getFontType(AboutUsActivity.this);

        // venue is assigned only when the intent carries extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            venue = bundle.getString("venue_name");
            selectedUserVenue = SharedPrefsUtils.getInstance(AboutUsActivity.this).getValue("selectedUserVenue", "");
            // keep the passed venue when it matches the user's venue, otherwise use the user's venue
            if (!selectedUserVenue.equalsIgnoreCase(venue)) {
                venue = selectedUserVenue;
            }
        }
        // Runs after venue is resolved because loadData, called from initViews, picks the stored
        // record by comparing it with venue.
        initViews();

        // adding the clicklistener to finish the activity
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });
    }

    private void initViews() {
        txtVenue = findViewById(R.id.txt_venue);
        txtAddress = findViewById(R.id.txt_address);
        txtAbout = findViewById(R.id.txt_about);
        txtPhoneNo = findViewById(R.id.txt_phoneNo);
        lblPhone = findViewById(R.id.lbl_phone);
        btnAllCinemas = findViewById(R.id.btnAllCinemas);
        btnShowTimes = findViewById(R.id.btnShowTimes);
        btnDirections = findViewById(R.id.btnDirection);
        largeImg = findViewById(R.id.large_image);

        recyclerView = findViewById(R.id.photos_recyclerView);

        // Only the venue name and the phone label are bold; the other views use the regular style
        // of the same font.
        txtVenue.setTypeface(typeface, Typeface.BOLD);
        txtAddress.setTypeface(typeface);
        txtAbout.setTypeface(typeface);
        txtPhoneNo.setTypeface(typeface);
        lblPhone.setTypeface(typeface, Typeface.BOLD);
        btnAllCinemas.setTypeface(typeface);
        btnShowTimes.setTypeface(typeface);
        btnDirections.setTypeface(typeface);

        // Fills txtPhoneNo before the click listener below is attached; that listener reads the
        // number back from the view's text.
        loadData();

        txtPhoneNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty phone number makes the tap do nothing.
                    if (txtPhoneNo.getText().toString() != null
                            && !txtPhoneNo.getText().toString().equals("")) {
                        // Above API 22, CALL_PHONE is a runtime permission. Without it, this code
                        // asks for it with request code 101 and returns, so this tap places no
                        // call even if the user grants it; a later tap does.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            if (ActivityCompat.checkSelfPermission(AboutUsActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(AboutUsActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE}, 101);
                                return;
                            }
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // The text gets a "tel:+" prefix, so "441234567890" becomes
                            // "tel:+441234567890".
                            intent.setData(Uri.parse("tel:+" + txtPhoneNo.getText().toString()));
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:+" + txtPhoneNo.getText().toString()));
                            startActivity(intent);

                        }

                    }
                } catch (Exception ex) {
                    // Any failure while starting the call, such as no app handling ACTION_CALL, is
                    // only logged.
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the "selectedCinema" record first. If its name differs from venue, ignoring case, it
     * reads the "selectedCinemaDetails" record instead, and every field shown comes from whichever
     * record was chosen. For example, venue "Leeds" against a stored name "leeds" keeps the first
     * record.
     */
    void loadData() {
        try {
            String selectedVenue = "";
            selectedVenue = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinema", "");
            if (selectedVenue != null) {
                Cinemas selectedCinemas = null;
                Gson g = new Gson();
                selectedCinemas = g.fromJson(selectedVenue, Cinemas.class);
                if (!venue.equalsIgnoreCase(selectedCinemas.getName())) {
                    selectedVenue = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinemaDetails", "");

                    selectedCinemas = g.fromJson(selectedVenue, Cinemas.class);
                }
                phoneNo = selectedCinemas.getPrimaryContact().getPhone();
                // A record with no about text falls back to the fixed description below.
                if(selectedCinemas.getAbout() != null) {
                    aboutDetails = selectedCinemas.getAbout();
                } else {
                    aboutDetails = "The REEL story began in 2001 when the Curzon cinema in the town of Loughborough, " +
                            "Leicestershire was acquired, as part of a major property development project. It became apparent that " +
                            "there was a significant opportunity to launch a company that focused on designing and operating " +
                            "state-of-the art multiplex cinemas which did not require large footprints while still offering a " +
                            "wide choice of movies, excellent customer service and good value for money. It was at this point " +
                            "that the Curzon Leisure Group was formed with the aim of providing tailored cinema experiences to " +
                            "specific market sectors within town centre environments.";
                }
                String postCode = selectedCinemas.getAddress().getPostCode();
                String township = selectedCinemas.getAddress().getTownCity();
                String line2 = selectedCinemas.getAddress().getArea();
                String line1 = selectedCinemas.getAddress().getLine1();
                String name = venue;
                String country = selectedCinemas.getAddress().getCountry();
                // Coordinates default to 0.0 when the record lacks them, so the directions URL can
                // still be built.
                double lat = 0.0;
                double longi = 0.0;
                if (selectedCinemas.getAddress().getLatitude() != null) {
                    lat = selectedCinemas.getAddress().getLatitude();
                }
                if (selectedCinemas.getAddress().getLongitude() != null) {
                    longi = selectedCinemas.getAddress().getLongitude();

                }
                if(line2 != null && township != null) {

                    txtAddress.setText(line1 + "," + name + "," + line2 + "," + township + "," + postCode + "," + country);
                } else if(line2 != null) {
                    txtAddress.setText(line1 + "," + name + "," + line2 + "," + postCode + "," + country);
                } else if(township != null) {
                    txtAddress.setText(line1 + "," + name + "," + township + "," + postCode + "," + country);
                } else {
                    txtAddress.setText(line1 + "," + name + "," + postCode + "," + country);
                }
                txtVenue.setText(venue);
                txtPhoneNo.setText(phoneNo);
                if (aboutDetails != null) {
                    // From API 24 the flagged fromHtml overload is used, older devices use the
                    // single-argument one; both render the about text as HTML.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txtAbout.setText(Html.fromHtml(aboutDetails, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        txtAbout.setText(Html.fromHtml(aboutDetails));
                    }
                }
                List<String> photos = selectedCinemas.getPhotos();
                // The horizontal photo strip is set up only when the list is non-empty; otherwise
                // the RecyclerView gets no adapter.
                if (photos.size() > 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                    recyclerAdapter = new AboutUsPhotosRecyclerAdapter(AboutUsActivity.this, photos);
                    recyclerView.setAdapter(recyclerAdapter);
                }
                // lat and longi are reassigned above, so the anonymous listener cannot capture
                // them; these copies are effectively final.
                double mLat = lat;
                double mLongi = longi;
                btnDirections.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = "http://maps.google.com/maps?" + "daddr=" + mLat + "," + mLongi;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setPackage("com.google.android.apps.maps");
                        startActivity(intent);
                    }
                });
            }
        } catch (JsonSyntaxException e) {
            // A parse failure or any later error is only logged, so views set before the failure
            // keep their values and the rest stay empty.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an already-decoded bitmap in the large image view.
     */
    public void showLargeImage(Bitmap image) {
        largeImg.setImageBitmap(image);
    }

    public void showLargeImageFromURL(String url) {
        // Picasso loads the URL in the background and sets the image on largeImg once it arrives.
        Picasso.with(AboutUsActivity.this).load(url).into(largeImg);
    }
}
