/*
 * Lets the user pick a show date and then a show time for one movie at one cinema, and starts
 * booking for the chosen performance. onCreate reads the movie list and venue from the launching
 * intent and asks CinemaListPresenter for a banner ad. init turns the movie's show dates into date
 * chips and fills the time grid from the first date. Taps on the date strip and time grid update
 * shared fields (clickedPosition, clickedPositionShow, timesList, showDate, showTime, perfCode),
 * which Proceed and the booking dialog read later. Proceed opens a confirmation dialog that either
 * launches BookingWebViewActivity with the stored user details or routes through login and sign-up
 * dialogs backed by AuthPresenter, whose results arrive through the implemented ViewInteract
 * callbacks.
 */
package com.telnevio.android.reelcinemas.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.SelectedDateListAdapter;
import com.telnevio.android.reelcinemas.adapters.ShowTimeColorGridAdapter;
import com.telnevio.android.reelcinemas.adapters.ShowTimeGridAdapter;
import com.telnevio.android.reelcinemas.contract.CinemaListContract;
import com.telnevio.android.reelcinemas.models.AdDetailResponse;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.MovieDetails;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.models.ShowDate;
import com.telnevio.android.reelcinemas.models.ShowDateListModel;
import com.telnevio.android.reelcinemas.models.SignUpFields;
import com.telnevio.android.reelcinemas.models.Time;
import com.telnevio.android.reelcinemas.models.UserDetails;
import com.telnevio.android.reelcinemas.presenter.AuthPresenter;
import com.telnevio.android.reelcinemas.presenter.CinemaListPresenter;
import com.telnevio.android.reelcinemas.utils.DateUtils;
import com.telnevio.android.reelcinemas.utils.RecyclerViewItemTouchListener;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives results from two presenters: AuthPresenter for login and sign-up, and
 * CinemaListPresenter for banner ads. The login, sign-up and MLB ad callbacks are the ones that
 * change this screen.
 */
public class SelectShowAndTimeActivity extends AppCompatActivity implements AuthPresenter.ViewInteract,
        CinemaListPresenter.ViewInteract {

    private static final String TAG = "SelectShowAndTimeActivity";
    /**
     * Venue parcelled into the launch bundle; onCreate copies its name into selectedVenue for the
     * booking dialog and its site code into selectedCinemaSiteCode for the booking screen.
     */
    Cinemas cinemas;
    String selectedCinemaSiteCode;
    /**
     * Venue id from the launch bundle, used both to fetch banner ads and to relaunch the details
     * screen when a movie banner is tapped.
     */
    String cinemaId = "";
    /**
     * Set when the launch bundle carries any non-null movie_type value; init then drops show dates
     * whose times are all of the streaming type.
     */
    boolean isReeloadMovie = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycle_view_date)
    RecyclerView recycleViewDate;
    @BindView(R.id.textview_choose_date)
    TextView textviewChooseDate;
    @BindView(R.id.recyclerView_time)
    RecyclerView recyclerViewTime;
    @BindView(R.id.textview_choose_time)
    TextView textviewChooseTime;
    @BindView(R.id.button_proceed)
    Button buttonProceed;
    @BindView(R.id.textview_no_dates)
    TextView textviewNoDates;
    @BindView(R.id.textview_no_times)
    TextView textviewNoTimes;
    @BindView(R.id.imageView_home_banner_ad)
    ImageView imageViewHomeBannerAd;
    @BindView(R.id.recyclerView_color_hint)
    RecyclerView recyclerViewColorHint;
    @BindView(R.id.toolbar_button_back)
    ImageView toolbarButtonBack;
    @BindView(R.id.adMobViewBanner)
    RelativeLayout adMobViewBanner;
    @BindView(R.id.relativeLayout_date)
    RelativeLayout relativeLayoutDate;
    /**
     * Deserialized from the MOVIE_DATA extra. init walks every entry, and the last entry's title
     * and poster are the ones kept.
     */
    private List<MovieDetails> movieDetailsData = new ArrayList<>();
    /**
     * Display models for the date strip, index-aligned with showDates so that a tapped position
     * picks the same date in both lists.
     */
    private List<ShowDateListModel> showDateList = new ArrayList<>();
    /**
     * Source dates whose times feed timesList; init replaces the whole list rather than adding to
     * it.
     */
    private List<ShowDate> showDates = new ArrayList<>();
    /**
     * Times of the currently selected date, cleared and refilled on each date tap; the grid
     * adapter and the colour legend are both built from it.
     */
    private List<Time> timesList = new ArrayList<>();
    /**
     * Legend colours and type names, kept pair for pair by setColorsToAdapter.
     */
    private List<String> timesColor = new ArrayList<>();
    private List<String> timesCode = new ArrayList<>();
    /**
     * Selected date index; it starts at 0, so the first date is highlighted on open.
     */
    private int clickedPosition = 0;
    /**
     * Selected time index, or -1 when no time is highlighted; it is reset to -1 whenever a date is
     * tapped.
     */
    private int clickedPositionShow = -1;
    private Date date = null;
    private String dayString = "";
    private String day = "";
    private String monthName = "";
    private String month = "";
    private String year = "";
    /**
     * Selected date as day, short month name and year joined by spaces, shown in the booking
     * dialog.
     */
    private String showDate = "";
    /**
     * Chosen time text. Empty means no time has been picked, and Proceed rejects that with a
     * toast.
     */
    private String showTime = "";
    private String moviePoster = "";
    private String movieName = "";
    private String selectedVenue = "";
    private String cinema = "";
    /**
     * Performance code of the chosen time, sent as PERF_CODE to the booking screen.
     */
    private String perfCode = "";
    private SelectedDateListAdapter selectedDateListAdapter;
    private ShowTimeGridAdapter showTimeGridAdapter;
    private ShowTimeColorGridAdapter showTimeColorGridAdapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Created once in setUpToolBar and shown only while a login request is running.
     */
    ProgressDialog mProgressDialog;
    /**
     * Kept as a field because processLoginResponse dismisses it when the login result arrives.
     */
    private Dialog dialogLogin;
    /**
     * Regular and bold fonts loaded in init. The login, sign-up and venue dialogs reuse typeface,
     * so they rely on init having run.
     */
    Typeface typeface;
    Typeface boldTypeface;
    /**
     * Venue name picked in the radio dialog, or the select_your_cinema prompt string while nothing
     * has been picked.
     */
    String selectedRadioGrpitem;

    private CinemaListContract cinemaListContract;
    /**
     * Data from the last image banner ad: the click target URL, the linked movie id, and the
     * campaign, brand and venue reported back on a click.
     */
    private String bannerAdImageClickUrl = "";
    /**
     * AdMob unit ids. adUnitIdMlb is written by the MLB ad callback before loadBannerAdView reads
     * it.
     */
    private String adUnitIdMpu = "";
    private String adUnitIdMlb = "";
    private String bannerMovieId = "";
    private String campaign = "";
    private String brand = "";
    private String venue = "";

    /**
     * Order matters here: views are bound, the toolbar is set up and the presenter is created
     * before anything uses them, and init runs last because it needs isReeloadMovie and the movie
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_show_and_time);
        ButterKnife.bind(this);
        setUpToolBar();
        cinemaListContract = new CinemaListPresenter(this, getApplicationContext());
        Intent intent = getIntent();
        // The launcher must supply a bundle under the key bundle, holding cinemaId and cinemas.
        // This part has no try block, so a missing bundle or venue throws here.
        Bundle args = intent.getBundleExtra("bundle");
        // Unchecked cast of the serialized movie list. When it is null or empty, init skips the
        // whole date setup.
        movieDetailsData = (List<MovieDetails>) intent.getSerializableExtra("MOVIE_DATA");
        Gson gson = new Gson();
        cinemaId = args.getString("cinemaId");
        cinemas = args.getParcelable("cinemas");
        if (args.getString("movie_type") != null) {
            isReeloadMovie = true;
        }
        Date currentDate = new Date();
        // Sends the current time in epoch milliseconds with the venue id; the answer comes back
        // through processFetchAdApiResponseMlb.
        cinemaListContract.fetchBannerAds(currentDate.getTime(), cinemaId);
        selectedVenue = cinemas.getName();
        selectedCinemaSiteCode = cinemas.getSiteCode();
        init();

    }

    /**
     * Hides the action bar's own title and home button so the custom title view and back image act
     * instead. Any exception is printed and swallowed, and the remaining steps of the block are
     * then skipped.
     */
    private void setUpToolBar() {
        try {
            // Looks the toolbar up by the same id that ButterKnife bound.
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbarTitle.setTypeface(UIStyleUtils.getFontTypeBold(this));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            toolbarButtonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                    finish();
                }
            });
            // Built here once and reused by every login attempt made through doLogin.
            mProgressDialog = new ProgressDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets fonts and list layouts, colours the system bars, builds the date and time lists from
     * movieDetailsData, then attaches the tap handlers. One outer try prints and swallows any
     * failure, so an exception while building the lists also leaves the listeners below
     * unattached.
     */
    private void init() {
        try {
            typeface = UIStyleUtils.getFontType(this);
            boldTypeface = UIStyleUtils.getFontTypeBold(this);
            textviewChooseDate.setTypeface(boldTypeface);
            textviewChooseTime.setTypeface(boldTypeface);
            textviewNoDates.setTypeface(typeface);
            textviewNoTimes.setTypeface(typeface);
            buttonProceed.setTypeface(typeface);
            // Times are laid out in three columns; the colour legend below uses two.
            recyclerViewTime.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerViewColorHint.setLayoutManager(new GridLayoutManager(this, 2));
            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recycleViewDate.setLayoutManager(linearLayoutManager);
            // Declares that the strip's size does not depend on its contents, so replacing the
            // adapter need not remeasure it.
            recycleViewDate.setHasFixedSize(true);
            try {
                // setStatusBarColor and setNavigationBarColor exist only from API 21. The
                // translucent flag is cleared and the draw-bars flag added first so that the
                // colour takes effect.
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

            if (movieDetailsData != null && movieDetailsData.size() > 0) {
                // Every entry overwrites movieName, moviePoster and the toolbar title, and appends
                // its dates to showDateList. showDates is replaced with the current entry's dates
                // only when that entry has any.
                for (MovieDetails movieDetailItem : movieDetailsData) {
                    movieName = movieDetailItem.getMovie().getTitle();
                    toolbarTitle.setText(movieName);
                    moviePoster = movieDetailItem.getMovie().getPoster();
                    if (movieDetailItem.getShowDates() != null) {
                        if (isReeloadMovie) {
                            // Keep only the show dates that have at least one non-streaming time
                            List<ShowDate> filteredShowDatesList = new ArrayList<>();
                            // Example: a date whose times are of types streaming and 2D is kept
                            // once the loop reaches the 2D time, and break stops it from being
                            // added twice. A date whose times are all streaming is never added.
                            // Matching ignores case, and kept dates still carry their streaming
                            // times into timesList.
                            for (int k = 0; k < movieDetailItem.getShowDates().size(); k++) {
                                for (int m = 0; m < movieDetailItem.getShowDates().get(k).getTimes().size(); m++) {
                                    Time time = movieDetailItem.getShowDates().get(k).getTimes().get(m);
                                    if (!time.getType().getCode().equalsIgnoreCase("REELOAD - STREAMING")) {
                                        filteredShowDatesList.add(movieDetailItem.getShowDates().get(k));
                                        break;
                                    }
                                }
                            }
                            // Same date conversion as the unfiltered branch below; showDates is
                            // reassigned on every pass, always to the same filtered list.
                            for (int i = 0; i < filteredShowDatesList.size(); i++) {
                                showDates = filteredShowDatesList;
                                // Parses the raw date with the pattern EEE dd/MM/yyyy and splits
                                // it into weekday name, zero-padded day, short month name and
                                // four-digit year for the chip.
                                date = DateUtils.convertToSimpleDate("EEE dd/MM/yyyy", filteredShowDatesList.get(i).get$date());
                                dayString = DateUtils.formatDate("EEE", date);
                                day = DateUtils.formatDate("dd", date);
                                monthName = DateUtils.formatDate("MMM", date);
                                month = DateUtils.formatDate("MM", date);
                                year = DateUtils.formatDate("yyyy", date);
                                ShowDateListModel showDateListModel = new ShowDateListModel();
                                showDateListModel.setDay(dayString);
                                showDateListModel.setDate(day);
                                showDateListModel.setMonth(monthName);
                                showDateListModel.setYear(year);
                                showDateList.add(showDateListModel);
                            }

                            // Cleared first so that times from an earlier movie entry do not pile
                            // up; the grid then holds only the first date's times.
                            timesList.clear();
                            // With no date left, the empty list makes setDataToAdapter show the
                            // no-dates text and disable Proceed.
                            if (showDates.size() > 0) {
                                for (int j = 0; j < showDates.get(0).getTimes().size(); j++) {
                                    timesList.add(showDates.get(0).getTimes().get(j));
                                }
                                // Preselects the first chip's date as day, month name and year
                                // text for the booking dialog, matching clickedPosition 0.
                                showDate = showDateList.get(0).getDate() + " " + showDateList.get(0).getMonth() + " " + showDateList.get(0).getYear();
                            }
                            // Highlights the first date and, through setShowTimeToAdapter, shows
                            // its times with no cell selected, because clickedPositionShow is
                            // still -1.
                            setDataToAdapter(clickedPosition, showDateList);
                        } else {
                            // Unfiltered branch: every show date becomes a chip, in the same order
                            // as in showDates.
                            for (ShowDate showDate : movieDetailItem.getShowDates()) {
                                showDates = movieDetailItem.getShowDates();
                                date = DateUtils.convertToSimpleDate("EEE dd/MM/yyyy", showDate.get$date());
                                dayString = DateUtils.formatDate("EEE", date);
                                day = DateUtils.formatDate("dd", date);
                                monthName = DateUtils.formatDate("MMM", date);
                                month = DateUtils.formatDate("MM", date);
                                year = DateUtils.formatDate("yyyy", date);
                                ShowDateListModel showDateListModel = new ShowDateListModel();
                                showDateListModel.setDay(dayString);
                                showDateListModel.setDate(day);
                                showDateListModel.setMonth(monthName);
                                showDateListModel.setYear(year);
                                showDateList.add(showDateListModel);
                            }
                            // Mirrors the filtered branch, preselecting the first date's times and
                            // its text.
                            timesList.clear();
                            if (showDates.size() > 0) {
                                for (int j = 0; j < showDates.get(0).getTimes().size(); j++) {
                                    timesList.add(showDates.get(0).getTimes().get(j));
                                }
                                showDate = showDateList.get(0).getDate() + " " + showDateList.get(0).getMonth() + " " + showDateList.get(0).getYear();
                            }
                            setDataToAdapter(clickedPosition, showDateList);
                        }
                    } else {
                        // An entry without show dates still refreshes the lists. The no-dates text
                        // appears if no earlier entry added any dates.
                        setDataToAdapter(clickedPosition, showDateList);
                    }

                }
            }

            // The tapped position indexes showDates and showDateList together, so the two lists
            // must stay index-aligned, as they are when a single movie entry built them. Resetting
            // clickedPositionShow and showTime forces a fresh time choice for the new date before
            // Proceed will accept.
            recycleViewDate.addOnItemTouchListener(new RecyclerViewItemTouchListener(getApplicationContext(), new RecyclerViewItemTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickedPosition = position;
                    clickedPositionShow = -1;
                    timesList.clear();
                    showTime = "";
                    // timesList keeps the same list object; only its contents change before the
                    // grid is rebuilt.
                    for (int k = 0; k < showDates.get(position).getTimes().size(); k++) {
                        timesList.add(showDates.get(position).getTimes().get(k));
                    }
                    showDate = showDateList.get(position).getDate() + " " + showDateList.get(position).getMonth() + " " + showDateList.get(position).getYear();
                    setDataToAdapter(position, showDateList);
                }
            }));

            // Position indexes timesList, the list last shown in the grid. The grid is rebuilt so
            // that the tapped cell is highlighted.
            recyclerViewTime.addOnItemTouchListener(new RecyclerViewItemTouchListener(getApplicationContext(), new RecyclerViewItemTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    clickedPositionShow = position;
                    // showTime doubles as the "time chosen" flag that Proceed checks; perfCode is
                    // the performance code handed to the booking screen.
                    showTime = timesList.get(position).get$Time();
                    perfCode = timesList.get(position).getPerfCode();
                    setShowTimeToAdapter(clickedPositionShow, timesList);
                }
            }));

            buttonProceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty showTime means no time has been tapped since the last date
                        // change, or since the screen opened.
                        if (showTime.isEmpty()) {
                            UIStyleUtils.showToast(SelectShowAndTimeActivity.this, "Please select show time.");
                        } else {
                            // A non-empty user_details preference counts as logged in. Its JSON is
                            // parsed again when the booking is confirmed.
                            if (!SharedPrefsUtils.getInstance(getApplicationContext()).getValue("user_details", "").equals("")) {
                                showBookingConfirmDialog(true);
                            } else {
                                showBookingConfirmDialog(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            /*Click on banner ad*/
            imageViewHomeBannerAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The click is reported first, with the campaign, brand and venue saved
                        // from the last image ad.
                        cinemaListContract.recordAdClick(campaign, brand, venue);

                        // A banner tied to a movie opens that movie's details for the same venue
                        // and finishes this screen. Any other banner sends its link URL to
                        // whatever app handles a view intent.
                        if (bannerMovieId != null && !bannerMovieId.isEmpty()) {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(SelectShowAndTimeActivity.this, MovieDetailsAndBookActivity.class);
                            intent.putExtra("MOVIE_ID", bannerMovieId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            bundle.putString("cinemaId", cinemaId);
                            bundle.putParcelable("cinemas", cinemas);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAdImageClickUrl));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the date strip with position highlighted and always refreshes the time grid
     * afterwards. An empty list shows the no-dates text and disables Proceed.
     */
    public void setDataToAdapter(int position, List<ShowDateListModel> showDateList) {
        try {
            if (showDateList != null && showDateList.size() > 0) {
                // A new adapter is created on every call and given the position to highlight, so
                // the whole strip is rebound rather than updated.
                selectedDateListAdapter = new SelectedDateListAdapter(this, showDateList, position);
                recycleViewDate.setAdapter(selectedDateListAdapter);
                // Scrolls so that the highlighted chip is in view.
                recycleViewDate.smoothScrollToPosition(position);
                textviewChooseDate.setVisibility(View.VISIBLE);
            } else {
                textviewNoDates.setVisibility(View.VISIBLE);
                buttonProceed.setAlpha(.8f);
                buttonProceed.setEnabled(false);
            }
            // Reads the fields clickedPositionShow and timesList, not parameters, so callers must
            // update those first. After a date tap they are -1 and the new date's times.
            setShowTimeToAdapter(clickedPositionShow, timesList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the time grid with position highlighted (-1 for none), then the colour legend, and
     * enables Proceed. An empty list empties the grid and the legend, shows the no-times text and
     * disables Proceed.
     */
    private void setShowTimeToAdapter(int position, List<Time> times) {
        try {
            if (times != null && times.size() > 0) {
                showTimeGridAdapter = new ShowTimeGridAdapter(this, times, position);
                recyclerViewTime.setAdapter(showTimeGridAdapter);
                showTimeGridAdapter.notifyDataSetChanged();
                // The legend is built from the timesList field. Every caller passes that same list
                // as times, so the grid and the legend always match.
                setColorsToAdapter(timesList);
                textviewChooseTime.setVisibility(View.VISIBLE);
                textviewNoTimes.setVisibility(View.GONE);
                buttonProceed.setAlpha(1f);
                buttonProceed.setEnabled(true);
            } else {
                // Clearing both adapters stops times or legend entries from an earlier date from
                // staying on screen.
                recyclerViewTime.setAdapter(null);
                recyclerViewColorHint.setAdapter(null);
                textviewNoTimes.setVisibility(View.VISIBLE);
                buttonProceed.setAlpha(.8f);
                buttonProceed.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the colour legend: one entry per distinct type name, in the order each name is first
     * seen among the times.
     */
    private void setColorsToAdapter(List<Time> timesList) {
        try {
            // Cleared first because both lists are fields reused on every rebuild.
            timesColor.clear();
            timesCode.clear();
            List<String> distinctCodes = null;
            List<String> distinctColors = null;

            for (int i = 0; i < timesList.size(); i++) {
                // Example: types 2D red, 3D blue, 2D red and IMAX blue give names [2D, 3D, IMAX]
                // and colours [red, blue, blue]. A repeated name keeps the colour of its first
                // occurrence.
                if (!timesCode.contains(timesList.get(i).getType().getName())) {
                    timesCode.add(timesList.get(i).getType().getName());
                    timesColor.add(timesList.get(i).getType().getColor());
                }
            }

            // Both lists already hold one entry per type name, pair for pair; two types sharing a
            // colour keep their colour each.
            distinctColors = new ArrayList<>(timesColor);
            distinctCodes = new ArrayList<>(timesCode);
            // The adapter gets copies, so the next rebuild can clear the fields without emptying
            // the legend already on screen.
            showTimeColorGridAdapter = new ShowTimeColorGridAdapter(this, distinctColors, distinctCodes);
            recyclerViewColorHint.setAdapter(showTimeColorGridAdapter);
            showTimeColorGridAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the selected movie, date, time and venue in a full-screen dialog with one visible
     * action button: Confirm Booking when isUserLoggedIn, otherwise Login. The register and
     * continue-as-guest controls get listeners but stay hidden in both cases.
     */
    private void showBookingConfirmDialog(boolean isUserLoggedIn) {
        try {
            Dialog dialog = new Dialog(SelectShowAndTimeActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog_guest_user_booking);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // Shown before the lookups below. findViewById on the dialog works once setContentView
            // has inflated its layout.
            dialog.show();

            ImageView movieImg = dialog.findViewById(R.id.movieImg);
            TextView textMovieName = dialog.findViewById(R.id.textView_movie_name);

            TextView lblDate = dialog.findViewById(R.id.textView_date);
            TextView pickDate = dialog.findViewById(R.id.textView_date_value);

            TextView lblTime = dialog.findViewById(R.id.textView_time);
            TextView pickTime = dialog.findViewById(R.id.textView_time_value);

            TextView lblVenue = dialog.findViewById(R.id.label_venue);
            TextView pickVenue = dialog.findViewById(R.id.textView_venue);

            Button btnLogin = dialog.findViewById(R.id.btnLogin);
            Button btnRegister = dialog.findViewById(R.id.btnRegister);
            TextView txtContinue = dialog.findViewById(R.id.btnContinue);

            // Regular font for labels and values, bold for the buttons.
            Typeface typeface = UIStyleUtils.getFontType(SelectShowAndTimeActivity.this);
            Typeface valueTypeface = UIStyleUtils.getFontType(SelectShowAndTimeActivity.this);
            Typeface buttonTypeface = UIStyleUtils.getFontTypeBold(SelectShowAndTimeActivity.this);

            textMovieName.setTypeface(typeface);
            lblDate.setTypeface(typeface);
            pickDate.setTypeface(valueTypeface);
            lblTime.setTypeface(typeface);
            pickTime.setTypeface(valueTypeface);
            lblVenue.setTypeface(typeface);
            pickVenue.setTypeface(valueTypeface);
            btnLogin.setTypeface(buttonTypeface);
            btnRegister.setTypeface(buttonTypeface);
            txtContinue.setTypeface(valueTypeface);

            // The poster field is a path appended to a fixed storage base address, and the image
            // is scaled to 512 by 512 pixels.
            Picasso.with(SelectShowAndTimeActivity.this).load("https://storage.googleapis.com/coms-bucket/" + moviePoster).resize(512, 512).into(movieImg);
            textMovieName.setText(movieName);
            pickDate.setText(showDate);
            pickTime.setText(showTime);
            pickVenue.setText(selectedVenue);

            if (isUserLoggedIn) {
                btnLogin.setVisibility(View.VISIBLE);
                btnLogin.setText("Confirm Booking");
                btnRegister.setVisibility(View.GONE);
                txtContinue.setText("CONTINUE");
                txtContinue.setVisibility(View.GONE);
            } else {
                btnLogin.setVisibility(View.VISIBLE);
                btnLogin.setText("Login");
                btnRegister.setVisibility(View.GONE);
                txtContinue.setText("CONTINUE AS GUEST");
                txtContinue.setVisibility(View.GONE);
            }

            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The logged-in path reads the user-details JSON from preferences again. Name
                    // and email go to the booking screen together with the site code, perfCode and
                    // an empty SCREEN_ID; the movie title is sent under the cinema_name key.
                    if (isUserLoggedIn) {
                        Gson gson = new Gson();
                        String user_details = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("user_details", "");
                        UserDetails userDetails = gson.fromJson(user_details, UserDetails.class);
                        Intent intent = new Intent(SelectShowAndTimeActivity.this, BookingWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("CINEMA", selectedCinemaSiteCode);
                        intent.putExtra("cinema_name", movieName);
                        intent.putExtra("PERF_CODE", perfCode);
                        intent.putExtra("SCREEN_ID", "");
                        intent.putExtra("cust_name", userDetails.getName());
                        intent.putExtra("email", userDetails.getEmail());
                        startActivity(intent);
                        dialog.dismiss();
                    } else {
                        // The guest path closes this dialog and opens the login popup. A login
                        // result does not reopen this dialog.
                        dialog.dismiss();
                        showLoginDialog();
                    }

                }
            });

            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSignUpDialog();
                }
            });

            // Guest booking takes the site code from the selectedSiteCode preference rather than
            // from the venue passed to this screen, and it sends no name or email.
            txtContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String cinemaSiteCode = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedSiteCode", "");
                        Intent intent = new Intent(SelectShowAndTimeActivity.this, BookingWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("CINEMA", cinemaSiteCode);
                        intent.putExtra("PERF_CODE", perfCode);
                        intent.putExtra("SCREEN_ID", "");
                        startActivity(intent);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the login popup and stores it in dialogLogin. The popup cannot be cancelled, so it
     * closes through the cancel image or when processLoginResponse handles a login result.
     */
    public void showLoginDialog() {
        dialogLogin = new Dialog(SelectShowAndTimeActivity.this);
        dialogLogin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLogin.setContentView(R.layout.layout_login_popup);
        dialogLogin.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogLogin.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView text_header = dialogLogin.findViewById(R.id.txtHeader);
        TextView text_desc = dialogLogin.findViewById(R.id.txtDesc);
        final EditText edit_email = dialogLogin.findViewById(R.id.edit_email);
        final EditText edit_pwd = dialogLogin.findViewById(R.id.edit_password);
        ImageView cancel_img = dialogLogin.findViewById(R.id.cancel_img);

        Button btnLogin = dialogLogin.findViewById(R.id.btnLogin);
        TextView txt_forgot_pwd = dialogLogin.findViewById(R.id.txt_forgot_pwd);
        TextView lbl_no_account = dialogLogin.findViewById(R.id.lbl_no_account);
        TextView txt_register = dialogLogin.findViewById(R.id.txt_register);

        // Uses the typeface field set in init; bold variants are requested through setTypeface's
        // style argument.
        text_header.setTypeface(typeface);
        text_desc.setTypeface(typeface);
        edit_email.setTypeface(typeface);
        edit_pwd.setTypeface(typeface);
        btnLogin.setTypeface(typeface, Typeface.BOLD);
        txt_forgot_pwd.setTypeface(typeface, Typeface.BOLD);
        lbl_no_account.setTypeface(typeface);
        txt_register.setTypeface(typeface);

        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLogin.dismiss();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; otherwise the empty_fields message is toasted and
                // nothing is sent.
                if (!(edit_email.getText().toString().equals("")) && !(edit_pwd.getText().toString().equals(""))) {
                    String email = edit_email.getText().toString().trim();
                    String pwd = edit_pwd.getText().toString().trim();
                    // Values are trimmed before sending, and the result returns through
                    // processLoginResponse.
                    doLogin(email, pwd);
                } else {
                    UIStyleUtils.showToast(getApplicationContext(), getResources().getString(R.string.empty_fields));
                }
            }
        });

        // Opens sign-up on top of the login popup without closing it.
        txt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignUpDialog();
            }
        });

        dialogLogin.setCancelable(false);
        dialogLogin.show();

    }

    /**
     * Builds the registration popup. Register packs every field into SignUpFields and hands it to
     * validateSignUpCredentials, which closes the popup only once the request has been sent.
     */
    public void showSignUpDialog() {

        final Dialog dialogSignUp = new Dialog(SelectShowAndTimeActivity.this);
        dialogSignUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSignUp.setContentView(R.layout.layout_registration_popup);
        dialogSignUp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogSignUp.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView text_header = dialogSignUp.findViewById(R.id.txtHeader);
        TextView text_desc = dialogSignUp.findViewById(R.id.txtDesc);
        final Spinner spinner_prefix = dialogSignUp.findViewById(R.id.spinner_prefix);
        final Spinner spinner_gender = dialogSignUp.findViewById(R.id.spinner_gender);
        Button btnReg = dialogSignUp.findViewById(R.id.btnRegister);
        ImageView cancel_img = dialogSignUp.findViewById(R.id.cancel_img);
        TextView txt_login = dialogSignUp.findViewById(R.id.txt_login);
        final EditText edit_email = dialogSignUp.findViewById(R.id.edit_email);
        final EditText edit_pwd = dialogSignUp.findViewById(R.id.edit_pwd);
        final EditText edit_confirm_pwd = dialogSignUp.findViewById(R.id.edit_confirm_pwd);
        final EditText edit_location = dialogSignUp.findViewById(R.id.edit_location);
        final EditText edit_dob = dialogSignUp.findViewById(R.id.edit_dob);
        final EditText edit_name = dialogSignUp.findViewById(R.id.edit_name);
        final EditText edit_lastName = dialogSignUp.findViewById(R.id.edit_lastName);
        final CheckBox cb_newsletter = dialogSignUp.findViewById(R.id.cb_newsletter);
        final CheckBox cb_terms = dialogSignUp.findViewById(R.id.cb_terms);
        TextView lbl_already_registered = dialogSignUp.findViewById(R.id.lbl_already_registered);

        text_header.setTypeface(typeface);
        text_desc.setTypeface(typeface);
        edit_email.setTypeface(typeface);
        edit_pwd.setTypeface(typeface);
        btnReg.setTypeface(typeface);
        txt_login.setTypeface(typeface);

        edit_confirm_pwd.setTypeface(typeface);
        edit_location.setTypeface(typeface);
        edit_dob.setTypeface(typeface);
        edit_name.setTypeface(typeface);
        cb_newsletter.setTypeface(typeface);
        cb_terms.setTypeface(typeface);
        lbl_already_registered.setTypeface(typeface);

        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSignUp.dismiss();
            }
        });

        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSignUp.dismiss();
            }
        });

        // The picker opens on today's date. Months arrive 0-based, so +1 gives the calendar month,
        // and the text has no zero padding: dayOfMonth 5 with mnth 2 gives 5/3/ followed by the
        // year.
        edit_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(SelectShowAndTimeActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int yr, int mnth, int dayOfMonth) {
                        edit_dob.setText(dayOfMonth + "/" + (mnth + 1) + "/" + yr);
                    }
                }, year, month, day);
                dpd.show();

            }
        });

        // Venue choices come from the JSON list saved under cinemasList; the TypeToken carries the
        // List<Cinemas> element type that Gson needs. Malformed JSON is printed and no dialog
        // opens.
        edit_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String cinemasList = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("cinemasList", "");
                    if (cinemasList != null) {
                        Type listType = new TypeToken<List<Cinemas>>() {
                        }.getType();
                        ArrayList<Cinemas> venuesList = new Gson().fromJson(cinemasList, listType);
                        showRadioButtonDialog(venuesList, edit_location);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });

        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItem relies on both spinners having entries. The single name field
                // fills both name and firstName.
                String prefix = spinner_prefix.getSelectedItem().toString();
                String gender = spinner_gender.getSelectedItem().toString();
                String name = edit_name.getText().toString();
                String lastName = edit_lastName.getText().toString();
                String email = edit_email.getText().toString();
                String pwd = edit_pwd.getText().toString();
                String conf_pwd = edit_confirm_pwd.getText().toString();
                String dob = edit_dob.getText().toString();
                String location = edit_location.getText().toString();
                boolean subscribe = cb_newsletter.isChecked();
                boolean terms = cb_terms.isChecked();

                SignUpFields signUpFields = new SignUpFields();
                signUpFields.setPrefix(prefix);
                signUpFields.setName(name);
                signUpFields.setFirstName(name);
                signUpFields.setLastName(lastName);
                signUpFields.setGender(gender);
                signUpFields.setEmail(email);
                signUpFields.setPassword(pwd);
                signUpFields.setConfPwd(conf_pwd);
                signUpFields.setDob(dob);
                signUpFields.setLocation(location);
                signUpFields.setSubscribed(subscribe);
                signUpFields.setReadTerms(terms);
                // The venue id comes from the selectedCinemaID preference, which the venue picker
                // writes when a location is chosen, so picking a location before registering sets
                // it.
                signUpFields.setVenue(SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinemaID", ""));
                validateSignUpCredentials(signUpFields, dialogSignUp);
            }
        });

        // The popup cannot be cancelled; the cancel image, the login link or a successful
        // validation close it.
        dialogSignUp.setCancelable(false);
        dialogSignUp.show();
    }

    /**
     * Lists every venue as a radio button. OK saves the chosen venue's id and JSON to preferences
     * and writes its name into edit_location.
     */
    private void showRadioButtonDialog(ArrayList<Cinemas> venuesList, EditText edit_location) {
        Dialog radio_dialog = new Dialog(SelectShowAndTimeActivity.this);
        radio_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        radio_dialog.setContentView(R.layout.layout_radio_btn_dialog);
        radio_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RadioGroup radio_grp = radio_dialog.findViewById(R.id.radio_grp_loc);
        Button btn_ok = radio_dialog.findViewById(R.id.btnOk);

        // RadioGroup gives each added button an id, and the change listener below matches that id
        // against checkedId.
        for (int i = 0; i < venuesList.size(); i++) {
            RadioButton rb = new RadioButton(SelectShowAndTimeActivity.this);
            rb.setText(venuesList.get(i).getName());
            rb.setTextSize(20);
            rb.setPadding(40, 20, 10, 20);
            rb.setTypeface(typeface);
            rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            radio_grp.addView(rb);

        }
        // The prompt string marks that nothing has been chosen; OK checks for it.
        selectedRadioGrpitem = getString(R.string.select_your_cinema);
        for (int i = 0; i < radio_grp.getChildCount(); i++) {
            RadioButton rb = ((RadioButton) radio_grp.getChildAt(0));
            if (rb.getVisibility() == View.VISIBLE) {
                rb.setChecked(true);
            }
        }
        // Maps the checked button back to its label, which is the venue name.
        radio_grp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) radioGroup.getChildAt(i);
                    if (btn.getId() == checkedId) {
                        selectedRadioGrpitem = btn.getText().toString();
                    }
                }
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedRadioGrpitem.equals(getString(R.string.select_your_cinema))) {
                    UIStyleUtils.showToast(getApplicationContext(), getString(R.string.select_a_venue));
                } else {

                    try {
                        // Venues are matched by name. If two share a name, each match writes, so
                        // the later one's id and JSON are kept.
                        for (int i = 0; i < venuesList.size(); i++) {
                            if (selectedRadioGrpitem.equals(venuesList.get(i).getName())) {
                                SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinemaID", venuesList.get(i).getId());
                                Gson gson = new Gson();
                                String cinemaModel = gson.toJson(venuesList.get(i), Cinemas.class);
                                SharedPrefsUtils.getInstance(getApplicationContext()).setValue("selectedCinema", cinemaModel);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    edit_location.setText(selectedRadioGrpitem);
                    radio_dialog.dismiss();
                }
            }
        });

        // The dialog cannot be cancelled, so pressing OK with a venue chosen is the way out.
        radio_dialog.setCancelable(false);
        radio_dialog.show();
    }

    /**
     * Checks in order: the required fields are non-empty (prefix, gender and last name are not
     * checked), the passwords are equal, and the terms are accepted. The first failure shows a
     * toast and keeps the dialog open; for example, all fields filled with differing passwords
     * stops at the second check.
     */
    private void validateSignUpCredentials(SignUpFields signUpFields, Dialog dialog) {
        if (!signUpFields.getName().equals("") && !signUpFields.getEmail().equals("") && !signUpFields.getDob().equals("") && !signUpFields.getPassword().equals("") && !signUpFields.getConfPwd().equals("") && !signUpFields.getLocation().equals("")) {
            if (signUpFields.getPassword().equals(signUpFields.getConfPwd())) {
                if (signUpFields.isReadTerms()) {
                    // The request is sent and the dialog closed together; the outcome arrives
                    // later in processSignUpResponse.
                    doSignUp(signUpFields);
                    dialog.dismiss();
                } else {
                    UIStyleUtils.showToast(getApplicationContext(), "Please read terms and conditions and confirm");
                }
            } else {
                UIStyleUtils.showToast(getApplicationContext(), "entered passwords didn't matched");
            }
        } else {
            UIStyleUtils.showToast(getApplicationContext(), "Please fill all the fields");
        }

    }

    /**
     * Shows the progress dialog, then sends the credentials through a new AuthPresenter.
     * processLoginResponse hides both the progress dialog and the login popup when the answer
     * arrives.
     */
    private void doLogin(String email, String pwd) {
        mProgressDialog.setMessage("logging in");
        mProgressDialog.show();
        AuthPresenter authPresenter = new AuthPresenter(this, this);
        authPresenter.loginUser(email, pwd);
    }

    /**
     * Nothing here waits for the result; it comes back as a message that processSignUpResponse
     * toasts.
     */
    private void doSignUp(SignUpFields signUpFields) {
        AuthPresenter authPresenter = new AuthPresenter(this, SelectShowAndTimeActivity.this);
        authPresenter.registerUser(signUpFields);
    }


    @Override
    public void processLoginResponse(String response) {
        // Both dialogs close whatever the outcome, so after a failed login the user reopens the
        // login popup through Proceed.
        dialogLogin.dismiss();
        mProgressDialog.dismiss();

        // Success is judged by the response text containing Successfully; any other text is shown
        // as the error.
        if (response.contains("Successfully")) {
            UIStyleUtils.showToast(getApplicationContext(), "logged in");
            Gson gson = new Gson();
            // The token and user name are read from the login_response preference rather than from
            // response, and they feed a user-details request.
            String loginResp = SharedPrefsUtils.getInstance(SelectShowAndTimeActivity.this).getValue("login_response", "");
            LoginResponse loginResponse = gson.fromJson(loginResp, LoginResponse.class);
            String tokenString = loginResponse.getTokenString();
            String userEmail = loginResponse.getUserName();
            AuthPresenter authPresenter = new AuthPresenter(this, this);
            authPresenter.getUserDetails(tokenString, userEmail);
        } else {
            UIStyleUtils.showToast(getApplicationContext(), response);
        }
    }

    @Override
    public void processSignUpResponse(String response) {
        UIStyleUtils.showToast(getApplicationContext(), response);
    }

    @Override
    public void processUserDetailsResponse(String response) {

    }

    @Override
    public void processChangePwdResponse(String response) {

    }

    @Override
    public void processUpdateProfileResponse(String response) {

    }

    @Override
    public void processResetPwdResponse(String response) {

    }

    /**
     * An image ad takes priority: it is shown with Picasso, and its click target, movie id and
     * tracking fields are stored for the banner tap. Without an image, a non-empty ad type with a
     * non-null unit id shows the AdMob container; otherwise the container is hidden. A null
     * response changes nothing.
     */
    @Override
    public void processFetchAdApiResponseMlb(AdDetailResponse adDetailResponse) {
        if (adDetailResponse != null) {
            try {
                if (adDetailResponse.getImageSrc() != null && !adDetailResponse.getImageSrc().isEmpty()) {
                    imageViewHomeBannerAd.setVisibility(View.VISIBLE);
                    bannerAdImageClickUrl = adDetailResponse.getHref();
                    Picasso.with(this).
                            load(adDetailResponse.getImageSrc())
                            .into(imageViewHomeBannerAd);
                    bannerMovieId = adDetailResponse.getMovieId();
                    campaign = adDetailResponse.getCampaign();
                    brand = adDetailResponse.getBrand();
                    venue = adDetailResponse.getVenue();
                } else {
                    imageViewHomeBannerAd.setVisibility(View.GONE);
                    if (adDetailResponse.getAdType() != null && adDetailResponse.getAdUnitId() != null && !adDetailResponse.getAdType().isEmpty()) {
                        adMobViewBanner.setVisibility(View.VISIBLE);
                        // Only BANNER, MEDIUM_RECTANGLE and LARGE_BANNER load an ad. Each stores
                        // the unit id first because loadBannerAdView reads it from adUnitIdMlb.
                        switch (adDetailResponse.getAdType()) {
                            case "BANNER":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("BANNER");
                                break;
                            case "MEDIUM_RECTANGLE":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("MEDIUM_RECTANGLE");
                                break;
                            case "LARGE_BANNER":
                                adUnitIdMlb = adDetailResponse.getAdUnitId();
                                loadBannerAdView("LARGE_BANNER");
                                break;
                            default:
                                break;
                        }
                    } else {
                        adMobViewBanner.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void processUploadPhotoResponse(String response) {

    }

    @Override
    public void onFailureAPIResponse(String error) {

    }

    @Override
    public void processSlidersApiResponse(ArrayList<String> urls) {

    }

    @Override
    public void processMovieShowsApiResponse(ArrayList<MovieShows> movieShows) {

    }

    @Override
    public void processEventShowsApiResponse(ArrayList<MovieShows> movieShows) {

    }

    @Override
    public void processStreamingMovieShowsApiResponse(ArrayList<MovieShows> movieShows) {

    }

    @Override
    public void processFetchAdApiResponseMpu2(AdDetailResponse adDetailResponse) {
    }

    @Override
    public void recordAdClickAdApiResponseMlb(String response) {
        try {
            if (response.equalsIgnoreCase("Success")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a Google Mobile Ads AdView in code and adds it to the adMobViewBanner container; each
     * call adds another view rather than replacing the previous one.
     */
    private void loadBannerAdView(String adSizeBanner) {
        try {
            View includedLayout = findViewById(R.id.adMobViewBanner);
            AdView bannerView = new AdView(this);
            // MEDIUM_RECTANGLE and LARGE_BANNER map to their AdSize constants; any other text
            // falls back to BANNER.
            bannerView.setAdSize(adSizeBanner.equals("MEDIUM_RECTANGLE") ? AdSize.MEDIUM_RECTANGLE
                    : adSizeBanner.equals("LARGE_BANNER") ? AdSize.LARGE_BANNER : AdSize.BANNER);
            // The unit id must be set before loadAd; it comes from the last MLB ad response.
            bannerView.setAdUnitId(adUnitIdMlb);
            RelativeLayout layout = (RelativeLayout) includedLayout;
            layout.addView(bannerView);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            // The listener is attached after loadAd is called, and its callbacks only write log
            // lines.
            bannerView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.d("bannerAdView", "--------onAdLoaded---------    ");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.d("bannerAdView", "--------onAdOpened---------    ");
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Log.d("bannerAdView", "--------onAdClicked---------    ");
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    Log.d("bannerAdView", "--------onAdLeftApplication---------    ");
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.d("bannerAdView", "--------onAdClosed---------    ");
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
