/*
 * Hosts the home, offers and account fragments in one container and lets the bottom bar switch
 * between them, while dialogs on top handle cinema choice, login, sign-up and password reset. On
 * start, init picks the current cinema in one of three ways: from the logged-in user's venue, from
 * the stored "selectedCinema" JSON, or by fetching the list through CinemaLocationsPresenter,
 * which calls back into processCinemasApiResponse and opens the picker. Choosing a cinema writes
 * the choice to SharedPrefsUtils keys, sets the application's location-changing flag and restarts
 * the activity, so the next init reads that choice back. The auth dialogs pass input to
 * AuthPresenter, whose process* callbacks dismiss the shared progress dialog; a successful login
 * leads to a user-details request whose callback restarts the activity. A local broadcast receiver
 * passes a changed cinema on to the three fragments, which it finds by the tags "1", "2" and "3"
 * given when they were added.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.ApplicationClass;
import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.contract.AuthContract;
import com.telnevio.android.reelcinemas.contract.CinemaLocationsContract;
import com.telnevio.android.reelcinemas.fragments.AccountFragment;
import com.telnevio.android.reelcinemas.fragments.HomePageFragment;
import com.telnevio.android.reelcinemas.fragments.OffersFragment;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.SignUpFields;
import com.telnevio.android.reelcinemas.models.UserDetails;
import com.telnevio.android.reelcinemas.presenter.AuthPresenter;
import com.telnevio.android.reelcinemas.presenter.CinemaLocationsPresenter;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * main activity class to hold all fragments inside
 * also handle all form views in this class
 */
public class MainActivity extends AppCompatActivity implements CinemaLocationsPresenter.ViewInteract, HomePageFragment.OnFragmentInteractionListener,
        OffersFragment.OnFragmentInteractionListener,
        AccountFragment.OnFragmentInteractionListener, AuthPresenter.ViewInteract {

    /**
     * The three fragments are created once with the activity and added to the same container in
     * init. Navigation only hides and shows them, so each keeps its views and state across tab
     * switches.
     */
    final Fragment fragmentHome = new HomePageFragment();
    final Fragment fragmentOffers = new OffersFragment();
    final Fragment fragmentAccount = new AccountFragment();
    /**
     * Registered in init and unregistered in onDestroy; it only hears broadcasts sent through
     * LocalBroadcastManager.
     */
    LocationBroadCastReceiver locationBroadCastReceiver;
    Typeface typeface;
    Typeface boldTypeFace;
    CinemaLocationsContract cinemaDetailsContract;
    AuthContract authContract;
    /**
     * One progress dialog shared by every network call in this class; each response callback
     * dismisses it, and onDestroy dismisses it as well.
     */
    ProgressDialog mProgressDialog;
    /**
     * Must always point at a fragment that is already added, because the navigation listener hides
     * it before showing the new one.
     */
    Fragment activeFragment;
    /**
     * Each dialog is kept in a field so listeners and presenter callbacks can dismiss it later;
     * every show* call replaces the field with a new dialog.
     */
    Dialog cinemasDialog;
    Dialog loginDialog;
    Dialog signUpDialog;
    Dialog resetPwdDialog;

    @BindView(R.id.toolbar_icon) ImageView toolbarIcon;
    @BindView(R.id.txt_selectedCinema) TextView txtSelectedCinema;
    @BindView(R.id.spinner_layout) RelativeLayout spinnerLayout;
    @BindView(R.id.bottom_navigation_view) BottomNavigationView navView;
    @BindView(R.id.toolbar_main) Toolbar toolbarMain;

    /**
     * Holds the chosen cinema's permalink, not its id, taken from getPermaLink in init and in the
     * picker; fragments receive it under the "selectedCinemaId" key.
     */
    String cinemaId;
    /**
     * Label of the checked radio button in the venue list dialog, compared with the
     * select_your_cinema string to refuse the hint.
     */
    String selectedRadioGrpitem;
    private InterstitialAd mInterstitialAd;
    private PublisherInterstitialAd mPublisherInterstitialAd;
    /**
     * Stays null until the picker spinner reports a real cinema, and Continue refuses to go on
     * while it is null.
     */
    private Cinemas pickedCinema = null;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each case hides the current fragment, shows the target and records it as active; the
            // toolbar is visible only on the home tab.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    getSupportFragmentManager().beginTransaction().hide(activeFragment).show(fragmentHome).commit();
                    activeFragment = fragmentHome;
                    getSupportActionBar().show();
                    return true;
                case R.id.navigation_offers:
                    getSupportFragmentManager().beginTransaction().hide(activeFragment).show(fragmentOffers).commit();
                    activeFragment = fragmentOffers;
                    getSupportActionBar().hide();
                    return true;
                case R.id.navigation_accounts:
                    getSupportFragmentManager().beginTransaction().hide(activeFragment).show(fragmentAccount).commit();
                    activeFragment = fragmentAccount;
                    getSupportActionBar().hide();
                    return true;
            }
            // Ids outside the three cases also return true, so the bottom bar still marks the
            // tapped item as selected.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before init, because init writes the cinema name into
        // txtSelectedCinema.
        ButterKnife.bind(this);

        Toolbar myToolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Set before init so the first tab switch has a fragment to hide; home is the fragment
        // init leaves visible.
        activeFragment = fragmentHome;
        init();

        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Tapping the cinema label reopens the picker from the cached list in non-launch mode,
        // which shows the cancel icon.
        spinnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showCinemasDialog();
            }
        });
    }

    /**
     * Shows the publisher interstitial only when it has finished loading; otherwise nothing
     * happens.
     */
    private void showInterstitial() {

        if (mPublisherInterstitialAd.isLoaded()) {
            mPublisherInterstitialAd.show();
        }
    }

    /**
     * Shows the interstitial only while the application-wide isAdViewed flag is false and then
     * sets it, so it appears at most once while that flag stays set.
     */
    private void showInterstitialAd() {

        if (mInterstitialAd.isLoaded() && !ApplicationClass.getInstance().isAdViewed) {
            mInterstitialAd.show();
            ApplicationClass.getInstance().setAdViewed(true);
        }
    }

    /**
     * Counts down 30 seconds in 1 second ticks and toasts the whole seconds left, for example
     * 29400 ms shows 29. When it finishes, it toasts "Done" and sends a back-key down event to
     * this activity.
     */
    private void showTimer() {
        try {
            CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    UIStyleUtils.showToast(MainActivity.this, "seconds remaining: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    UIStyleUtils.showToast(MainActivity.this, "Done");
                    MainActivity.this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                }

            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prepares the shared progress dialog, fonts, receiver and bar colours, then chooses where the
     * current cinema comes from. When a cinema is resolved, the fragments are added; otherwise the
     * cinema list is fetched and the picker opens from the callback.
     */
    private void init() {

        try {

            mProgressDialog = new ProgressDialog(MainActivity.this);
            typeface = UIStyleUtils.getFontType(this);
            boldTypeFace = UIStyleUtils.getFontTypeBold(this);

            locationBroadCastReceiver = new LocationBroadCastReceiver();
            LocalBroadcastManager.getInstance(MainActivity.this).
                    registerReceiver(locationBroadCastReceiver, new IntentFilter("com.telnevio.android.reelcinemas.broadcast"));

            try {
                // Status and navigation bar colours can only be set from API 21 on; older devices
                // keep their default bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On a normal launch the logged-in user's venue wins. After Continue in the picker has
            // set the location-changing flag, the restarted instance takes the else branch and
            // uses the stored "selectedCinema" instead.
            if (!ApplicationClass.getInstance().isLocationChanging()) {
                // An empty default means no user details were stored, so no user is logged in.
                String userDetails = SharedPrefsUtils.getInstance(MainActivity.this).getValue("user_details", "");
                if (!userDetails.equals("")) {
                    Gson gson = new Gson();
                    UserDetails loggedInUser = gson.fromJson(userDetails, UserDetails.class);
                    String cinemasJsonString = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("cinemasList", "");
                    // A TypeToken is needed because Gson cannot recover the element type of a
                    // generic List from a plain class literal.
                    Type listType = new TypeToken<List<Cinemas>>() {
                    }.getType();
                    ArrayList<Cinemas> cinemasList = gson.fromJson(cinemasJsonString, listType);

                    // Starts at index 1, so the first list entry, which the picker treats as a
                    // hint, is never matched. A cinema whose id equals the user's venue becomes
                    // the selection, and its name, JSON and id are stored under four keys.
                    for (int i = 1; i < cinemasList.size(); i++) {
                        Cinemas cinemas = cinemasList.get(i);
                        if (cinemas.getId().equals(loggedInUser.getVenue())) {
                            String venueName = cinemas.getName();
                            txtSelectedCinema.setText(venueName);
                            cinemaId = cinemas.getPermaLink();
                            // "selectedCinemaData" keeps the full JSON of the matched cinema,
                            // while "selectedUserVenue" keeps only its name.
                            String cinemaJson = gson.toJson(cinemas, Cinemas.class);
                            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedUserVenue", venueName);
                            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaData", cinemaJson);
                            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaBrandId", cinemas.getId());
                            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaId", cinemas.getId());

                            try {
                                // Home and account share this bundle of permalink, name and the
                                // Parcelable cinema; the offers fragment gets no arguments.
                                Bundle b = new Bundle();
                                b.putString("selectedCinemaId", cinemaId);
                                b.putString("selectedCinemaName", venueName);
                                b.putParcelable("cinemas", cinemas);
                                fragmentHome.setArguments(b);
                                fragmentAccount.setArguments(b);

                                // Account and offers are added hidden and home is added last
                                // without hiding, so home is what appears. The tags "3", "2" and
                                // "1" are what LocationBroadCastReceiver looks up later.
                                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentAccount, "3").hide(fragmentAccount).commit();
                                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentOffers, "2").hide(fragmentOffers).commit();
                                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentHome, "1").commit();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // With no logged-in user, a stored "selectedCinema" is used unless it is the
                    // hint entry; with nothing stored, the list is fetched.
                    if (SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinema", "") != "") {
                        String selectedCinema = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinema", "");
                        Gson gson = new Gson();
                        Cinemas cinemas = gson.fromJson(selectedCinema, Cinemas.class);
                        String venueName = cinemas.getName();
                        cinemaId = cinemas.getPermaLink();
                        // The hint entry is stored under the literal "Select Your Cinema" name;
                        // seeing it means no real pick was made, so the list is fetched again.
                        if (!venueName.equals("Select Your Cinema")) {
                            txtSelectedCinema.setText(venueName);
                            txtSelectedCinema.setTypeface(typeface);
                            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedUserVenue", venueName);
                            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaData", selectedCinema);
                            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaBrandId", cinemas.id);

                            try {
                                Bundle b = new Bundle();
                                b.putString("selectedCinemaId", cinemaId);
                                b.putString("selectedCinemaName", venueName);
                                b.putParcelable("cinemas", cinemas);
                                fragmentHome.setArguments(b);
                                fragmentAccount.setArguments(b);
                                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentAccount, "3").hide(fragmentAccount).commit();
                                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentOffers, "2").hide(fragmentOffers).commit();
                                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentHome, "1").commit();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The fetch path shows progress and asks the presenter for the list.
                            // The result arrives in processCinemasApiResponse, which caches it and
                            // opens the picker in launch mode.
                            mProgressDialog.setMessage(getResources().getString(R.string.loading_cinemas));
                            mProgressDialog.show();
                            cinemaDetailsContract = new CinemaLocationsPresenter(this, this);
                            cinemaDetailsContract.fetchCinemas(this);
                        }
                    } else {
                        mProgressDialog.setMessage(getResources().getString(R.string.loading_cinemas));
                        mProgressDialog.show();
                        cinemaDetailsContract = new CinemaLocationsPresenter(this, this);
                        cinemaDetailsContract.fetchCinemas(this);
                    }
                }
            } else {
                // Same steps as the no-user branch. It skips the venue lookup so that a cinema
                // just chosen in the picker takes precedence over the account's venue.
                if (SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinema", "") != "") {
                    String selectedCinema = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinema", "");
                    Gson gson = new Gson();
                    Cinemas cinemas = gson.fromJson(selectedCinema, Cinemas.class);
                    String venueName = cinemas.getName();
                    cinemaId = cinemas.getPermaLink();
                    if (!venueName.equals("Select Your Cinema")) {
                        txtSelectedCinema.setText(venueName);
                        txtSelectedCinema.setTypeface(typeface);
                        SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedUserVenue", venueName);
                        SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaData", selectedCinema);
                        SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaBrandId", cinemas.id);

                        try {
                            Bundle b = new Bundle();
                            b.putString("selectedCinemaId", cinemaId);
                            b.putString("selectedCinemaName", venueName);
                            b.putParcelable("cinemas", cinemas);
                            fragmentHome.setArguments(b);
                            fragmentAccount.setArguments(b);
                            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentAccount, "3").hide(fragmentAccount).commit();
                            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentOffers, "2").hide(fragmentOffers).commit();
                            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentHome, "1").commit();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mProgressDialog.setMessage(getResources().getString(R.string.loading_cinemas));
                        mProgressDialog.show();
                        cinemaDetailsContract = new CinemaLocationsPresenter(this, this);
                        cinemaDetailsContract.fetchCinemas(this);
                    }
                } else {
                    mProgressDialog.setMessage(getResources().getString(R.string.loading_cinemas));
                    mProgressDialog.show();
                    cinemaDetailsContract = new CinemaLocationsPresenter(this, this);
                    cinemaDetailsContract.fetchCinemas(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the "cinemasList" cache written by processCinemasApiResponse and
     * opens the picker with launched false, so the cancel icon is visible.
     */
    public void showCinemasDialog() {
        try {
            Gson gson = new Gson();
            String cinemasJsonString = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("cinemasList", "");
            if (cinemasJsonString != null) {
                Type listType = new TypeToken<List<Cinemas>>() {
                }.getType();
                ArrayList<Cinemas> cinemasList = gson.fromJson(cinemasJsonString, listType);
                showCinemasDialog(false, cinemasList);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * launched is true only when called from the fetch callback. It adds the open animation and
     * keeps the cancel icon hidden, so the only way out is to choose a cinema and press Continue.
     * The dialog ignores the back key and outside touches in both modes.
     */
    public void showCinemasDialog(boolean launched, ArrayList<Cinemas> cinemasList) {

        try {
            View customAlertView = View.inflate(MainActivity.this, R.layout.location_selection_popup, null);
            cinemasDialog = new Dialog(this);
            cinemasDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cinemasDialog.setContentView(customAlertView);
            cinemasDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            cinemasDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cinemasDialog.setCanceledOnTouchOutside(false);
            cinemasDialog.setCancelable(false);
            if (launched)
                cinemasDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            cinemasDialog.show();

            TextView txtHeader = cinemasDialog.findViewById(R.id.txtHeader);
            Spinner spinner = cinemasDialog.findViewById(R.id.spinner_cinema_locations);
            TextView txtDesc = cinemasDialog.findViewById(R.id.txtDisc);
            Button btnContinue = cinemasDialog.findViewById(R.id.btnContinue);
            ImageView cancelImg = cinemasDialog.findViewById(R.id.cancel_img);
            TextView txt_login_register = cinemasDialog.findViewById(R.id.txt_login_register);

            txtHeader.setTypeface(typeface, Typeface.BOLD);
            txtDesc.setTypeface(typeface);
            txtDesc.setTypeface(typeface);
            btnContinue.setTypeface(typeface, Typeface.BOLD);
            txt_login_register.setTypeface(typeface);
            // The login/register link is hidden when user details are stored, so only logged-out
            // users can open the login dialog from here.
            String userDetails = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("user_details", "");
            if (!userDetails.equals("")) {
                txt_login_register.setVisibility(View.GONE);
            }
            txt_login_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoginDialog();
                }
            });
            // The cancel icon appears only when the dialog was opened from the toolbar label.
            if (!launched)
                cancelImg.setVisibility(View.VISIBLE);
            // The cancel icon puts back the choice stored when the dialog opened.
            final String openedCinema = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinema", "");
            final String openedSiteCode = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedSiteCode", "");
            final String openedCinemaId = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinemaId", "");
            // cinemaId is captured as well, because the spinner listener overwrites it on every
            // selection, including the hint entry.
            final String openedPermaLink = cinemaId;
            cancelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cinemasDialog.dismiss();
                    SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinema", openedCinema);
                    SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedSiteCode", openedSiteCode);
                    SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaId", openedCinemaId);
                    cinemaId = openedPermaLink;
                }
            });

            /*Custom adapter: the first item is a hint and is shown in a lighter colour and disabled*/
            ArrayAdapter cinemasAdapter = new ArrayAdapter<Cinemas>(this, R.layout.layout_spinner_item, cinemasList) {
                // The drop-down list uses the app font and brand blue for real cinemas and a
                // lighter colour for the hint row at position 0. The row text comes from
                // ArrayAdapter, which uses each Cinemas object's toString.
                @Override
                public View getDropDownView(int pos, View cnvtView,
                                            ViewGroup prnt) {
                    View view = super.getDropDownView(pos, cnvtView, prnt);
                    TextView tv = (TextView) view;
                    tv.setTypeface(typeface);
                    tv.setTextColor(getResources().getColor(R.color.brand_blue));

                    if (pos == 0) {
                        tv.setTypeface(typeface);
                        tv.setTextColor(getResources().getColor(R.color.colorPrimaryLight));
                    } else {
                        tv.setTypeface(typeface);
                        tv.setTextColor(getResources().getColor(R.color.brand_blue));
                    }
                    return view;
                }

                @Override
                public int getCount() {
                    // Returns the full count, so the hint row is listed along with the cinemas.
                    int count = super.getCount();
                    return count;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Position 0 cannot be chosen from the drop-down, but the spinner still starts
                    // on it, because that is its first item.
                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }
            };

            try {
                // Uses reflection to read Spinner's private mPopup field and fix the drop-down
                // height at 500 pixels. This is raw pixels, so the on-screen size depends on
                // screen density. If the field is missing or holds another type, the error is
                // caught and the default height stays.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinner);

                // Set popupWindow height to 500px
                popupWindow.setHeight(500);
            } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }


            // The drop-down resource must be set before setAdapter so the first drop-down rows are
            // inflated from it.
            cinemasAdapter.setDropDownViewResource(R.layout.location_spinner_dropdown);
            spinner.setAdapter(cinemasAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Each real pick is written to "selectedCinema", "selectedSiteCode" and
                    // "selectedCinemaId" at once. The cancel icon writes back what they held when
                    // the dialog opened.
                    Cinemas cinemas = (Cinemas) adapterView.getSelectedItem();
                    // The permalink is taken before the hint check, so even the hint row updates
                    // cinemaId; this is why cancel restores it.
                    cinemaId = cinemas.getPermaLink();

                    Gson gson = new Gson();
                    String cinemaJson = gson.toJson(cinemas, Cinemas.class);

                    // Compared with the select_your_cinema string resource. Only a non-hint row
                    // writes preferences and sets pickedCinema; the hint row is instead shown in
                    // bold label blue.
                    if (!cinemas.getName().equals(getString(R.string.select_your_cinema))) {
                        SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinema", cinemaJson);
                        SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedSiteCode",
                                cinemas.getSiteCode());
                        SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaId",
                                cinemas.getId());
                        pickedCinema = cinemas;
                    } else {
                        ((TextView) adapterView.getSelectedView()).setTypeface(boldTypeFace);
                        ((TextView) adapterView.getSelectedView()).setTextColor(getResources().getColor(R.color.label_blue));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Continue needs a real cinema in pickedCinema; the hint entry or no pick only
            // shows a toast. The restart relaunches with the same intent, and
            // overridePendingTransition(0, 0) around finish and startActivity suppresses both
            // animations.
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // if a cinema is selected, restart the activity to load it
                    if (pickedCinema != null) {
                        // A picked cinema whose name still equals the hint string is refused with
                        // the same toast as having no pick.
                        if (!pickedCinema.getName().equals(getResources().getString(R.string.select_your_cinema))) {
                            try {
                                // Tells the next init to use the stored "selectedCinema" rather
                                // than the logged-in user's venue.
                                ApplicationClass.getInstance().setLocationChanging(true);
                                cinemasDialog.dismiss();
                                // Reads back the JSON that the spinner listener just stored, so
                                // the label shows the chosen name until the activity closes.
                                String cinemasJson = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinema", "");
                                Gson gson = new Gson();
                                Cinemas cinemas = gson.fromJson(cinemasJson, Cinemas.class);
                                txtSelectedCinema.setText(cinemas.getName());
                                txtSelectedCinema.setTypeface(typeface);
                                // The new instance started with getIntent runs onCreate and init
                                // again and builds the fragments for the new cinema.
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(getIntent());
                                overridePendingTransition(0, 0);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        } else {
                            UIStyleUtils.showToast(MainActivity.this, getString(R.string.select_a_venue));
                        }
                    } else {
                        UIStyleUtils.showToast(MainActivity.this, getString(R.string.select_a_venue));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * replaces the fragment container content with the given fragment
     */
    private boolean loadFragment(Fragment fragment) {
        // Gives the fragment a bundle holding only the current permalink and replaces whatever is
        // in the container with it. It returns true whenever the fragment is non-null.
        Bundle b = new Bundle();
        b.putString("selectedCinemaId", cinemaId);
        fragment.setArguments(b);
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /*Form Dialogs*/

    /**
     * Login Dialog
     */
    public void showLoginDialog() {

        // Each call builds a fresh login dialog and stores it in loginDialog, which doLogin and
        // the sign-up dialog's login link check later.
        loginDialog = new Dialog(MainActivity.this);
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(R.layout.layout_login_popup);
        loginDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loginDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtHeader = loginDialog.findViewById(R.id.txtHeader);
        TextView txtWelcomeTxt = loginDialog.findViewById(R.id.txtDesc);
        EditText edit_email = loginDialog.findViewById(R.id.edit_email);
        EditText edit_password = loginDialog.findViewById(R.id.edit_password);
        ImageView cancelImg = loginDialog.findViewById(R.id.cancel_img);
        Button btnLogin = loginDialog.findViewById(R.id.btnLogin);
        TextView txt_forgotPwd = loginDialog.findViewById(R.id.txt_forgot_pwd);
        TextView lbl_no_account = loginDialog.findViewById(R.id.lbl_no_account);
        TextView txt_register = loginDialog.findViewById(R.id.txt_register);

        txtHeader.setTypeface(typeface);
        txtWelcomeTxt.setTypeface(typeface);
        edit_email.setTypeface(typeface);
        edit_password.setTypeface(typeface);
        btnLogin.setTypeface(typeface, Typeface.BOLD);
        txt_forgotPwd.setTypeface(typeface, Typeface.BOLD);
        lbl_no_account.setTypeface(typeface);
        txt_register.setTypeface(typeface);

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDialog.dismiss();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The emptiness check uses the raw text, while doLogin gets the trimmed text.
                // Input of only spaces therefore passes the check and is sent as an empty string.
                if (edit_email.getText().toString().equals("") || edit_password.getText().toString().equals("")) {
                    UIStyleUtils.showToast(getApplicationContext(), getResources().getString(R.string.empty_fields));
                } else {
                    String email = edit_email.getText().toString().trim();
                    String pwd = edit_password.getText().toString().trim();
                    doLogin(email, pwd);
                }
            }
        });

        txt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSignUpDialog();
            }
        });

        // The reset dialog is shown first and the login dialog closed after it, so the user sees
        // the reset form in place of the login form.
        txt_forgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResetPwdDialog();
                loginDialog.dismiss();
            }
        });

        // With back and outside touch disabled, only the cancel icon, a successful login attempt
        // or the forgot-password link closes this dialog.
        loginDialog.setCancelable(false);
        loginDialog.show();
    }

    /**
     * Sign up Dialog
     */
    public void showSignUpDialog() {

        // Built fresh on each call. Sign-up can be reached from the picker's login link, and the
        // login dialog may still be open underneath.
        signUpDialog = new Dialog(MainActivity.this);
        signUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signUpDialog.setContentView(R.layout.layout_registration_popup);
        signUpDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        signUpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtHeader = signUpDialog.findViewById(R.id.txtHeader);
        TextView txtWelcomeTxt = signUpDialog.findViewById(R.id.txtDesc);
        Spinner spinner_prefix = signUpDialog.findViewById(R.id.spinner_prefix);
        Spinner spinner_gen = signUpDialog.findViewById(R.id.spinner_gender);
        Button btnRegister = signUpDialog.findViewById(R.id.btnRegister);
        ImageView cancelImg = signUpDialog.findViewById(R.id.cancel_img);
        TextView txtLoginTxt = signUpDialog.findViewById(R.id.txt_login);
        EditText edit_regEmail = signUpDialog.findViewById(R.id.edit_email);
        EditText edit_regPassword = signUpDialog.findViewById(R.id.edit_pwd);
        EditText edit_regConfirmPassword = signUpDialog.findViewById(R.id.edit_confirm_pwd);
        EditText edit_location = signUpDialog.findViewById(R.id.edit_location);
        EditText edit_dob = signUpDialog.findViewById(R.id.edit_dob);
        EditText edit_name = signUpDialog.findViewById(R.id.edit_name);
        EditText edit_lastName = signUpDialog.findViewById(R.id.edit_lastName);
        CheckBox cb_subscribe = signUpDialog.findViewById(R.id.cb_newsletter);
        CheckBox cb_readTerms = signUpDialog.findViewById(R.id.cb_terms);
        TextView lbl_already_registered = signUpDialog.findViewById(R.id.lbl_already_registered);

        txtHeader.setTypeface(typeface);
        txtWelcomeTxt.setTypeface(typeface);
        edit_regEmail.setTypeface(typeface);
        edit_regPassword.setTypeface(typeface);
        btnRegister.setTypeface(typeface);
        txtLoginTxt.setTypeface(typeface);
        edit_regConfirmPassword.setTypeface(typeface);
        edit_location.setTypeface(typeface);
        edit_dob.setTypeface(typeface);
        edit_name.setTypeface(typeface);
        cb_subscribe.setTypeface(typeface);
        cb_readTerms.setTypeface(typeface);
        edit_lastName.setTypeface(typeface);
        lbl_already_registered.setTypeface(typeface);

        txtLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the login dialog is still showing beneath, closing sign-up is enough to
                // reveal it; otherwise a new login dialog is opened.
                if (loginDialog != null) {
                    if (loginDialog.isShowing()) {
                        signUpDialog.dismiss();
                    } else {
                        signUpDialog.dismiss();
                        showLoginDialog();
                    }
                } else {
                    signUpDialog.dismiss();
                    showLoginDialog();
                }
            }
        });

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUpDialog.dismiss();
            }
        });

        // The picker starts on today's date. The chosen date is written as day/month/year without
        // zero padding, and 1 is added because Calendar months start at 0; for example, 5 March
        // 2001 becomes "5/3/2001".
        edit_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                edit_dob.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Opens the radio list of cached cinemas. The chosen name fills this field, and the choice
        // is also written to preferences.
        edit_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String cinemasJsonString = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("cinemasList", "");
                    if (cinemasJsonString != null) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Cinemas>>() {
                        }.getType();
                        ArrayList<Cinemas> cinemasList = gson.fromJson(cinemasJsonString, listType);
                        showRadioButtonDialog(cinemasList, edit_location);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both spinners' selected items are read as text; the gender check in
                // validateSignUpCredentials compares this text with the literal "Gender".
                String prefix = spinner_prefix.getSelectedItem().toString();
                String gender = spinner_gen.getSelectedItem().toString();
                String firstName = edit_name.getText().toString();
                String lastName = edit_lastName.getText().toString();
                String email = edit_regEmail.getText().toString();
                String password = edit_regPassword.getText().toString();
                String confPwd = edit_regConfirmPassword.getText().toString();
                String dob = edit_dob.getText().toString();
                String location = edit_location.getText().toString();
                boolean subscribe = cb_subscribe.isChecked();
                boolean readTerms = cb_readTerms.isChecked();
                SignUpFields signUpFields = new SignUpFields();
                signUpFields.setPrefix(prefix);
                signUpFields.setFirstName(firstName);
                signUpFields.setLastName(lastName);
                signUpFields.setGender(gender);
                signUpFields.setEmail(email);
                signUpFields.setPassword(password);
                signUpFields.setConfPwd(confPwd);
                signUpFields.setDob(dob);
                signUpFields.setLocation(location);
                signUpFields.setSubscribed(subscribe);
                signUpFields.setReadTerms(readTerms);
                // Reads "selectedCinemaID" with a capital D, the key written by
                // showRadioButtonDialog, which is separate from "selectedCinemaId" written by the
                // main picker. It is empty if no venue was chosen in the radio list.
                signUpFields.setVenue(SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinemaID", ""));

                //validating individual fields
                validateSignUpCredentials(signUpFields, signUpDialog);
            }
        });

        signUpDialog.setCancelable(false);
        signUpDialog.show();
    }

    /**
     * Reset Password Dialog
     */
    public void showResetPwdDialog() {

        // Built fresh on each call. The field is kept so processResetPwdResponse can close it when
        // the reply arrives.
        resetPwdDialog = new Dialog(MainActivity.this);
        resetPwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resetPwdDialog.setContentView(R.layout.layout_forgot_pwd_popup);
        resetPwdDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        resetPwdDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txtHeader = resetPwdDialog.findViewById(R.id.txtHeader);
        TextView txtDesc = resetPwdDialog.findViewById(R.id.txtDesc);
        Button btnReset = resetPwdDialog.findViewById(R.id.btnReset);
        ImageView cancelImg = resetPwdDialog.findViewById(R.id.cancel_img);
        EditText edit_email = resetPwdDialog.findViewById(R.id.edit_email);

        txtHeader.setTypeface(typeface);
        txtDesc.setTypeface(typeface);
        edit_email.setTypeface(typeface);
        btnReset.setTypeface(typeface);
        // The button starts disabled and faded; the text watcher below enables it only for an
        // address that matches the pattern.
        btnReset.setEnabled(false);
        btnReset.setBackgroundColor(getResources().getColor(R.color.fade_blue));

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AuthPresenter is created for each press. The reply goes to
                // processResetPwdResponse, which dismisses progress and closes this dialog.
                mProgressDialog.setMessage("updating... please wait");
                mProgressDialog.show();
                authContract = new AuthPresenter(MainActivity.this, MainActivity.this);
                authContract.resetPassword(edit_email.getText().toString().trim());
            }
        });

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPwdDialog.dismiss();
            }
        });

        /*Add edittext watchers to enable button operations*/
        edit_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (edit_email.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+") && editable.length() > 0) {
                    btnReset.setEnabled(true);
                    btnReset.setBackground(getResources().getDrawable(R.drawable.login_btn_bg));
                } else {
                    btnReset.setEnabled(false);
                    btnReset.setBackgroundColor(getResources().getColor(R.color.fade_blue));
                }

            }
        });
        resetPwdDialog.setCancelable(false);
        resetPwdDialog.show();
    }

    /**
     * Radio button pop up
     */
    private void showRadioButtonDialog(ArrayList<Cinemas> venuesList, EditText edit_location) {
        // Builds one radio button per venue, including the first entry, and stores the chosen
        // venue when OK is pressed. The dialog cannot be dismissed except through OK.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_radio_btn_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RadioGroup rgp = dialog.findViewById(R.id.radio_grp_loc);
        final Button btnOk = dialog.findViewById(R.id.btnOk);

        for (int i = 0; i < venuesList.size(); i++) {
            RadioButton radioButton = new RadioButton(MainActivity.this);
            radioButton.setText(venuesList.get(i).getName());
            radioButton.setTextSize(20);
            radioButton.setPadding(40, 20, 10, 20);
            radioButton.setTypeface(typeface);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            radioButton.setLayoutParams(params);
            // RadioGroup gives each added child without an id a generated one, which lets the
            // change listener match checkedId to a button.
            rgp.addView(radioButton);
        }

        // Reset to the hint text so OK refuses until the user checks a button.
        selectedRadioGrpitem = getString(R.string.select_your_cinema);
        int rgpChildCount = rgp.getChildCount();
        // Checks the first child before the change listener is attached, so this initial check
        // leaves selectedRadioGrpitem at the hint text.
        for (int i = 0; i < rgpChildCount; i++) {
            RadioButton radioButton = (RadioButton) rgp.getChildAt(0);
            if (radioButton.getVisibility() == View.VISIBLE) {
                radioButton.setChecked(true);
            }
        }

        rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Finds the button whose generated id matches checkedId and keeps its label as the
                // current choice.
                int rgpChildCount = group.getChildCount();
                for (int i = 0; i < rgpChildCount; i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.getId() == checkedId) {

                        selectedRadioGrpitem = radioButton.getText().toString();
                    }
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses OK while the choice still equals the select_your_cinema string, for
                // example when no button has been checked since the dialog opened.
                if (selectedRadioGrpitem.equals(getString(R.string.select_your_cinema))) {
                    UIStyleUtils.showToast(getApplicationContext(), getString(R.string.select_a_venue));
                } else {
                    try {
                        // Matches venues by name, so if two venues share a name, both are written
                        // in turn and the later one wins. Writing "selectedCinema" also replaces
                        // the choice that init reads on the next launch.
                        for (int i = 0; i < venuesList.size(); i++) {
                            if (selectedRadioGrpitem.equals(venuesList.get(i).getName())) {
                                SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaID", venuesList.get(i).getId());
                                Gson gson = new Gson();
                                String cinemaJson = gson.toJson(venuesList.get(i), Cinemas.class);
                                SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinema", cinemaJson);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The field shows the venue name, and sign-up later sends that text as the
                    // location.
                    edit_location.setText(selectedRadioGrpitem);
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /* common methods */

    /**
     * validating signup credentials
     */

    private void validateSignUpCredentials(SignUpFields signupFields, Dialog signUpDialog) {
        //individual field validations
        if (signupFields.getFirstName().equals("") || signupFields.getEmail().equals("") || signupFields.getDob().equals("")
                || signupFields.getPassword().equals("") || signupFields.getConfPwd().equals("") || signupFields.getLocation().equals("")) {
            // Checks run in order: required fields, gender placeholder, matching passwords, terms.
            // The first failure shows a toast and stops. Last name and prefix are not checked, and
            // the dialog is dismissed only after doSignUp is called.
            UIStyleUtils.showToast(getApplicationContext(), "Please fill all the fields");
        } else if (signupFields.getGender().equals("Gender")) {
            UIStyleUtils.showToast(getApplicationContext(), "Please select a Gender");
        } else if (!signupFields.getPassword().equals(signupFields.getConfPwd())) {
            UIStyleUtils.showToast(getApplicationContext(), "entered passwords didn't matched");
        } else if (!signupFields.isReadTerms()) {
            UIStyleUtils.showToast(getApplicationContext(), "Please read terms and conditions and confirm");
        } else {
            doSignUp(signupFields);
            signUpDialog.dismiss();
        }
    }

    /**
     * Login method
     */

    private void doLogin(String email, String pwd) {
        // The login dialog closes before the request. A failed login only shows the message as a
        // toast and does not reopen the dialog.
        loginDialog.dismiss();
        mProgressDialog.setMessage("logging in.. please wait");
        mProgressDialog.show();
        new AuthPresenter(MainActivity.this, MainActivity.this).loginUser(email, pwd);
    }

    /**
     * Sign Up method
     */
    private void doSignUp(SignUpFields signUpFields) {
        // The reply arrives in processSignUpResponse, which dismisses this progress dialog.
        mProgressDialog.setMessage("Signing up.. please wait");
        mProgressDialog.show();
        new AuthPresenter(MainActivity.this, MainActivity.this).registerUser(signUpFields);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Caches the list as JSON under "cinemasList" for later picker and radio-list use, then opens
     * the picker in launch mode.
     */
    @Override
    public void processCinemasApiResponse(ArrayList<Cinemas> cinemasList) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(cinemasList);
            SharedPrefsUtils.getInstance(getApplicationContext()).setValue("cinemasList", json);
            mProgressDialog.dismiss();
            showCinemasDialog(true, cinemasList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processLoginResponse(String loginMsg) {
        mProgressDialog.dismiss();
        if (loginMsg.contains("Successfully")) {
            UIStyleUtils.showToast(getApplicationContext(), "logged in");
            String responseObj = SharedPrefsUtils.getInstance(MainActivity.this).getValue("login_response", "");
            Gson gson = new Gson();
            LoginResponse loginResponse = gson.fromJson(responseObj, LoginResponse.class);
            String tokenString = loginResponse.getTokenString();
            String userName = loginResponse.getUserName();
            new AuthPresenter(MainActivity.this, MainActivity.this).getUserDetails(tokenString, userName);

        } else {
            UIStyleUtils.showToast(getApplicationContext(), loginMsg);
        }
    }

    @Override
    public void processSignUpResponse(String message) {
        mProgressDialog.dismiss();
        // A successful registration only shows an alert asking the user to verify their email; no
        // login follows.
        if (message.contains("Successfully")) {
            showAlertDialog("User registered successfully", "please verify your email address to login");
        } else {
            UIStyleUtils.showToast(getApplicationContext(), message);
        }
    }

    /**
     * The value is stored on this instance just before it finishes. The restarted instance starts
     * with fresh fields and rebuilds its state from preferences in init.
     */
    @Override
    public void processUserDetailsResponse(String cinemaId) {
        this.cinemaId = cinemaId;
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    /**
     * Shows the server's message, whatever the outcome, and closes the reset dialog.
     */
    @Override
    public void processResetPwdResponse(String message) {
        mProgressDialog.dismiss();
        UIStyleUtils.showToast(getApplicationContext(), message);
        resetPwdDialog.dismiss();
    }

    /**
     * The following callbacks have empty bodies, so these replies have no effect on this screen.
     */
    @Override
    public void processChangePwdResponse(String message) {

    }

    @Override
    public void processUpdateProfileResponse(String message) {

    }

    @Override
    public void processUploadPhotoResponse(String message) {

    }

    /**
     * Builds a non-cancelable alert whose single Ok button closes it. The title is set again only
     * when it is non-empty.
     */
    public void showAlertDialog(String title, String msgToBeShown) {

        try {

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(MainActivity.this);
            builder.setMessage(msgToBeShown);
            builder.setTitle(title);
            builder.setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();

                                }
                            });
            AlertDialog alert = builder.create();
            if (!title.equals(""))
                alert.setTitle(title);
            alert.show();
            // The positive button exists only after the dialog is shown, so its colour is changed
            // after show.
            Button add = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            add.setTextColor(getResources().getColor(R.color.colorPrimary));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog still up when the screen goes would leak its window.
        mProgressDialog.dismiss();
        // Unregistering here pairs with the registration in init, so a finished instance stops
        // receiving cinema changes.
        LocalBroadcastManager.getInstance(MainActivity.this)
                .unregisterReceiver(locationBroadCastReceiver);
    }

    /**
     * Receiving broad cast message about a changed cinema location
     */

    private class LocationBroadCastReceiver extends BroadcastReceiver {

        /**
         * Only acts when the "selectedCinema" extra is present. It updates the label, then tells
         * the home, offers and account fragments, found by the tags from init, about the new
         * cinema. If a lookup returns null, the exception is caught and the remaining fragments
         * are not updated.
         */
        @Override
        public void onReceive(Context context, Intent intent) {


            try {
                String cinemaName = intent.getStringExtra("selectedCinema");
                String permalink = intent.getStringExtra("selectedCinemaPermaLink");
                Cinemas cinemas = intent.getParcelableExtra("cinema");
                if (cinemaName != null) {
                    txtSelectedCinema.setText(cinemaName);
                    HomePageFragment homePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag("1");
                    homePageFragment.fetchMovies(permalink, cinemas);
                    OffersFragment offersFragment = (OffersFragment) getSupportFragmentManager().findFragmentByTag("2");
                    offersFragment.fetchOffersAPI();
                    AccountFragment accountFragment = (AccountFragment) getSupportFragmentManager().findFragmentByTag("3");
                    accountFragment.updateCinemaData(cinemas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
