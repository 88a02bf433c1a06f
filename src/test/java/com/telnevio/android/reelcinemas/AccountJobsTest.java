/*
 * Robolectric tests that drive the account features through the real screens: sign-up, sign-in,
 * password reset, logout, profile edits, password change, and uploading and removing a profile
 * photo. Each test clicks views and types into dialog fields. It then checks toasts, dialogs,
 * stored preferences and the user record that the backend from AppTestBase returns. The field main
 * holds the controller of the last MainActivity started through startMain, so tests that open
 * MyAccountActivity can later pause, resume or restart the home screen behind it. Helpers such as
 * openSignUp, openReset and openMyAccount reach each form the way the app does.
 */
package com.telnevio.android.reelcinemas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telnevio.android.reelcinemas.activities.MainActivity;
import com.telnevio.android.reelcinemas.activities.MyAccountActivity;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.presenter.AuthPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, started where the app starts them. */
public class AccountJobsTest extends AppTestBase {

    /**
     * One password for every account, so confirm fields and later sign-ins all match it.
     */
    private static final String PW = "Secret1";

    /**
     * Set only by startMain and the helpers that call it. A test that builds its own activity
     * leaves it unset.
     */
    private ActivityController<MainActivity> main;

    /**
     * Registers through the account tab's sign-up dialog and checks the stored record. It then
     * shows that a second sign-up with the same e-mail is refused.
     */
    @Test
    public void registerFromAccountTab() {
        Dialog form = openSignUp();
        fillSignUp(form, "account.anna@example.com", 2, PW);
        ((CheckBox) form.findViewById(R.id.cb_terms)).setChecked(true);
        form.findViewById(R.id.btnRegister).performClick();
        // Date pickers and progress dialogs are alert dialogs too. The wait skips them so that it
        // ends only on the result alert.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof DatePickerDialog)
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("User registered successfully", shadowOf(alert).getTitle().toString());
        assertEquals("please verify your email address to login", shadowOf(alert).getMessage().toString());
        JsonObject user = backend.user("account.anna@example.com");
        assertEquals("Anna Lopez", user.get("Name").getAsString());
        assertEquals("Miss", user.get("Title").getAsString());
        assertEquals("Female", user.get("Gender").getAsString());
        // The form showed 5/2/1990 and the record holds 1990-02-05 at midnight, so the form lists
        // day before month.
        assertEquals("1990-02-05T00:00:00.000Z", user.get("DOB").getAsString());
        // Venue holds the cinema's id from the cached cinemas list, not its name.
        assertEquals(venue("Fareham").getId(), user.get("Venue").getAsString());

        // The same e-mail again: the backend's refusal shows, and no success alert.
        main.get().findViewById(R.id.btnRegister).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        fillSignUp(again, "account.anna@example.com", 2, PW);
        ((CheckBox) again.findViewById(R.id.cb_terms)).setChecked(true);
        again.findViewById(R.id.btnRegister).performClick();
        await(() -> "A user with this user name already exists".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is still the latest alert, which shows that no result alert followed
        // the refusal.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    /**
     * Walks the form's checks in the order they fire: empty fields, gender, password match, terms.
     * Each fix uncovers the next message.
     */
    @Test
    public void registerStopsOnIncompleteForm() {
        Dialog form = openSignUp();
        View register = form.findViewById(R.id.btnRegister);
        register.performClick();
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());

        // Gender index 0 and a mismatched confirmation leave two checks failing, and gender is
        // reported first.
        fillSignUp(form, "account.bea@example.com", 0, "Other22");
        register.performClick();
        assertEquals("Please select a Gender", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.spinner_gender)).setSelection(1);
        register.performClick();
        assertEquals("entered passwords didn't matched", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_confirm_pwd, PW);
        register.performClick();
        assertEquals("Please read terms and conditions and confirm", ShadowToast.getTextOfLatestToast());

        await(() -> true);
        // The form is still open and the backend has no such user, so none of the refused clicks
        // submitted anything.
        assertTrue(form.isShowing());
        assertNull(backend.user("account.bea@example.com"));
    }

    /**
     * Signs in from the login dialog reached through the cinema picker, which this first start of
     * MainActivity shows. A wrong password comes first, then the right one.
     */
    @Test
    public void signInFromCinemaPicker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        String email = "account.sam@example.com";
        register(email, PW, venue("Fareham").getId(), "Sam", "Signin");

        picker.findViewById(R.id.txt_login_register).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.btnLogin).performClick();
        // An empty login form is refused locally with the empty_fields string.
        assertEquals(context().getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the activity running. Only the right password below finishes it.
        assertFalse(activity.isFinishing());

        picker.findViewById(R.id.txt_login_register).performClick();
        login = ShadowDialog.getLatestDialog();
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, PW);
        login.findViewById(R.id.btnLogin).performClick();
        // Success shows as the activity finishing. The stored login and cinema are checked after
        // that.
        await(activity::isFinishing);

        // login_response holds the LoginResponse as JSON. The selected cinema id now equals the
        // venue the user registered with.
        LoginResponse stored = new Gson().fromJson(prefs().getValue("login_response", ""), LoginResponse.class);
        assertEquals(email, stored.getUserName());
        assertFalse(stored.getTokenString().isEmpty());
        assertEquals(venue("Fareham").getId(), prefs().getValue("selectedCinemaId", ""));
        // The restart uses the intent the finishing activity started, as the app itself would.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> true);
        assertEquals("Fareham", text(restarted, R.id.txt_selectedCinema));
        showAccountTab(restarted);
        assertEquals("Hi, Sam Signin!", text(restarted, R.id.txt_userName));
        assertEquals("Fareham", text(restarted, R.id.txt_userLoc));
        // A signed-in user sees Edit, and neither Login nor Register.
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.btnRegister).getVisibility());
    }

    /**
     * Opens the reset dialog from the login dialog and checks that the Reset button tracks e-mail
     * validity. It then requests resets for a known and an unknown address.
     */
    @Test
    public void resetPasswordFromLoginDialog() {
        String email = "account.rita@example.com";
        register(email, PW, chooseCinema("borehamwood").getId(), "Rita", "Reset");
        MainActivity activity = startMain();
        showAccountTab(activity);

        Dialog reset = openReset(activity);
        View button = reset.findViewById(R.id.btnReset);
        assertFalse(button.isEnabled());
        // An address with no dot after the @ keeps the button disabled. Mixed case, a hyphen and a
        // two-part suffix such as .co.uk all pass.
        type(reset, R.id.edit_email, "account.rita@example");
        assertFalse(button.isEnabled());
        type(reset, R.id.edit_email, "Account.Rita@Mail-2.example.co.uk");
        assertTrue(button.isEnabled());
        type(reset, R.id.edit_email, email);
        assertTrue(button.isEnabled());
        button.performClick();
        await(() -> context().getString(R.string.reset_pwd_success_msg).equals(ShadowToast.getTextOfLatestToast()));
        // The dialog closes after a successful reset.
        assertFalse(reset.isShowing());

        reset = openReset(activity);
        type(reset, R.id.edit_email, "account.nobody@example.com");
        reset.findViewById(R.id.btnReset).performClick();
        // An unknown address gets the backend's refusal as a toast.
        await(() -> "No account uses this email address".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Logs out from the last row of the account list. It then checks the cleared preferences, the
     * guest buttons, and a guest restart at another cinema.
     */
    @Test
    public void logOutFromAccountRow() {
        signIn("account.leo@example.com", PW, chooseCinema("borehamwood").getId());
        // A fresh sign-in stores the user's empty wishlist as "[]".
        assertEquals("[]", prefs().getValue("wishList", ""));
        MainActivity activity = startMain();
        showAccountTab(activity);
        RecyclerView rows = activity.findViewById(R.id.accounts_info_RecyclerView);
        // A signed-in user has nine rows, with Logout at position 8. A guest gets eight, as
        // checked at the end.
        assertEquals(9, rows.getAdapter().getItemCount());
        // Scrolled first because the row's view holder exists only once that row is laid out.
        rows.scrollToPosition(8);
        await(() -> rows.findViewHolderForAdapterPosition(8) != null);
        View row = rows.findViewHolderForAdapterPosition(8).itemView;
        assertEquals("Logout", ((TextView) row.findViewById(R.id.item_name)).getText().toString());

        row.findViewById(R.id.accounts_details_row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(context().getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        // Both keys read back as empty strings rather than the "x" default, so logout stores empty
        // values instead of removing the keys.
        assertEquals("", prefs().getValue("user_details", "x"));
        assertEquals("", prefs().getValue("wishList", "x"));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Right after logout the cinema picker shows, with its login link visible.
        assertTrue(picker.isShowing());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.txt_login_register).getVisibility());
        // The tab shown again behind the picker offers a guest's buttons.
        main.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnRegister).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnEdit).getVisibility());

        ((Spinner) picker.findViewById(R.id.spinner_cinema_locations)).setSelection(2);
        // The wait ends once the stored selectedCinema JSON names the cinema chosen at index 2.
        await(() -> prefs().getValue("selectedCinema", "").contains("Fareham"));
        picker.findViewById(R.id.btnContinue).performClick();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        showAccountTab(restarted);
        // With no user signed in, the greeting falls back to "User".
        assertEquals("Hi, User!", text(restarted, R.id.txt_userName));
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.btnRegister).getVisibility());
        assertEquals(View.GONE, restarted.findViewById(R.id.btnEdit).getVisibility());
        // One row fewer than the nine a signed-in user sees.
        assertEquals(8, ((RecyclerView) restarted.findViewById(R.id.accounts_info_RecyclerView)).getAdapter().getItemCount());
    }

    /**
     * Edits the profile in MyAccountActivity and checks the backend record. It then checks that
     * the home screen follows the new venue, first to a cinema with no streaming row and then
     * back.
     */
    @Test
    public void editProfileFromAccountTab() {
        String email = "account.tess@example.com";
        MyAccountActivity account = openMyAccount(email);
        // The form is prefilled from the signed-in user: names, e-mail, date of birth, and the
        // title and venue spinners.
        assertEquals("Test", text(account, R.id.edit_name));
        assertEquals("User", text(account, R.id.edit_LName));
        assertEquals(email, text(account, R.id.edit_email));
        assertEquals("01-02-1990", text(account, R.id.edit_dob));
        Spinner title = account.findViewById(R.id.spinner_prefix);
        Spinner venues = account.findViewById(R.id.spinner_venue);
        assertEquals("Mr", title.getSelectedItem());
        assertEquals("Borehamwood", ((Cinemas) venues.getSelectedItem()).getName());

        EditText name = account.findViewById(R.id.edit_name);
        name.setText("");
        account.findViewById(R.id.btnSaveProfile).performClick();
        // An empty first name is refused before any request is sent.
        assertEquals("Fields Cannot be empty", ShadowToast.getTextOfLatestToast());

        RecyclerView films = main.get().findViewById(R.id.moviesRecyclerView);
        // The home screen behind has loaded the first venue's three films before the edit starts.
        await(() -> films.getAdapter() != null && films.getAdapter().getItemCount() == 3);
        name.setText("Tess");
        // Spinner indexes as the record checks below confirm: title 1 is Miss, venue 2 is Fareham
        // and gender 2 is Other.
        title.setSelection(1);
        venues.setSelection(2);
        ((Spinner) account.findViewById(R.id.spinner_gender)).setSelection(2);
        ((Switch) account.findViewById(R.id.toggle_subscribed)).setChecked(true);
        await(() -> true);
        account.findViewById(R.id.btnSaveProfile).performClick();
        // Saving asks for confirmation, and the activity finishes once the update is done.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(account::isFinishing);
        assertEquals("Profile Updated", ShadowToast.getTextOfLatestToast());
        JsonObject user = backend.user(email);
        // Name is rebuilt from the first and last name fields.
        assertEquals("Tess User", user.get("Name").getAsString());
        assertEquals("Miss", user.get("Title").getAsString());
        assertEquals(venue("Fareham").getId(), user.get("Venue").getAsString());
        assertEquals("Other", user.get("Gender").getAsString());
        assertTrue(user.get("IsSubscriber").getAsBoolean());

        MainActivity home = main.get();
        // Home picks up the new venue without a restart: the cinema label changes and the list
        // drops to two films.
        await(() -> "Fareham".equals(text(home, R.id.txt_selectedCinema)) && films.getAdapter().getItemCount() == 2);
        settle();
        RecyclerView streaming = home.findViewById(R.id.streamingListRecyclerView);
        // This venue has no streaming row, so it is hidden.
        assertEquals(View.GONE, streaming.getVisibility());
        main.restart().resume();
        await(() -> true);
        // After the restart and resume, the account tab shows the new full name and venue.
        assertEquals("Hi, Tess User!", text(home, R.id.txt_userName));
        assertEquals("Fareham", text(home, R.id.txt_userLoc));
        home.findViewById(R.id.btnEdit).performClick();
        MyAccountActivity reopened = Robolectric.buildActivity(MyAccountActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The reopened form reads back the saved gender and subscription.
        assertEquals("Other", ((Spinner) reopened.findViewById(R.id.spinner_gender)).getSelectedItem());
        assertTrue(((Switch) reopened.findViewById(R.id.toggle_subscribed)).isChecked());

        // Back to Borehamwood, which streams: home's streaming row shows again.
        ((Spinner) reopened.findViewById(R.id.spinner_venue)).setSelection(1);
        await(() -> true);
        reopened.findViewById(R.id.btnSaveProfile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(() -> "Borehamwood".equals(text(home, R.id.txt_selectedCinema)));
        settle();
        // The streaming row is visible again, with two entries.
        assertEquals(View.VISIBLE, streaming.getVisibility());
        assertEquals(2, streaming.getAdapter().getItemCount());
    }

    /**
     * Changes the password in MyAccountActivity, then signs in through AuthPresenter. The old
     * password now fails and the new one works.
     */
    @Test
    public void changePasswordFromMyAccount() {
        String email = "account.paul@example.com";
        MyAccountActivity account = openMyAccount(email);
        Dialog form = openChangePassword(account);
        type(form, R.id.edit_old, PW);
        type(form, R.id.edit_new, "Newer22");
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> "Password Changed".equals(ShadowToast.getTextOfLatestToast()));

        List<String> messages = new ArrayList<>();
        AuthPresenter presenter = new AuthPresenter(new Recorder(messages), context());
        presenter.loginUser(email, PW);
        // Waiting for each count before the next login ties each message to its attempt. Message 0
        // is the old password's reply and message 1 the new one's.
        await(() -> messages.size() == 1);
        presenter.loginUser(email, "Newer22");
        await(() -> messages.size() == 2);
        assertEquals("Invalid user name or password", messages.get(0));
        assertEquals("logged in Successfully!", messages.get(1));
    }

    @Test
    public void changePasswordRefusals() {
        MyAccountActivity account = openMyAccount("account.pia@example.com");
        Dialog form = openChangePassword(account);
        type(form, R.id.edit_old, PW);
        // The old password in upper case is refused as an invalid new password.
        type(form, R.id.edit_new, PW.toUpperCase());
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(context().getString(R.string.new_invalid_password), ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_new, "");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(context().getString(R.string.empty_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        type(form, R.id.edit_old, "Guess99");
        type(form, R.id.edit_new, "Newer22");
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Uploads a picked image twice, once with and once without a file path from the provider, and
     * then removes it. Along the way it checks the bytes the backend stored, the placeholder and
     * the remove link.
     */
    @Test
    public void profilePhotoUploadAndRemove() throws Exception {
        String email = "account.phil@example.com";
        MyAccountActivity account = openMyAccount(email);
        File image = new File(context().getCacheDir(), "account-photo.png");
        // An 8x8 red PNG written to the cache dir is the image every pick returns.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickedImages.file = image;
        PickedImages.withPath = true;
        // Registered under the media store authority, so queries and file opens for picked URIs
        // reach PickedImages.
        Robolectric.setupContentProvider(PickedImages.class, MediaStore.AUTHORITY);

        // The first tap asks for READ_EXTERNAL_STORAGE. The test grants it and feeds the result
        // back, which starts the ACTION_PICK intent.
        account.findViewById(R.id.lbl_editPhoto).performClick();
        ShadowActivity shadow = shadowOf(account);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        account.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The id 7 only forms a content URI; PickedImages answers the same for any id.
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> context().getString(R.string.image_upload_success).equals(ShadowToast.getTextOfLatestToast()));
        String imageUrl = backend.user(email).get("ImageUrl").getAsString();
        // The uploaded file is fetched from the backend at ImageUrl and must match the written PNG
        // byte for byte.
        try (InputStream in = new URL(backend.baseUrl() + imageUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
        // An image whose provider gives no file path is uploaded too.
        PickedImages.withPath = false;
        // Permission is already granted, so this tap starts the pick intent directly.
        account.findViewById(R.id.lbl_editPhoto).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A second upload gives a new ImageUrl, which is what the wait looks for.
        await(() -> !imageUrl.equals(backend.user(email).get("ImageUrl").getAsString()));

        main.get().findViewById(R.id.btnEdit).performClick();
        // A fresh MyAccountActivity, built from the intent Edit started, shows the current photo
        // state.
        MyAccountActivity again = Robolectric.buildActivity(MyAccountActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        View remove = again.findViewById(R.id.lbl_removePhoto);
        // The remove link shows while a photo is set. After removal it hides and the record's
        // ImageUrl is empty.
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        await(() -> context().getString(R.string.image_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        ImageView photo = again.findViewById(R.id.profile_img);
        assertEquals(R.drawable.person_placeholder, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, remove.getVisibility());
        assertEquals("", backend.user(email).get("ImageUrl").getAsString());
    }

    /** Stands in for the platform's media store: the picked image is the file the test wrote. */
    public static class PickedImages extends ContentProvider {
        /**
         * Shared by both uploads: file is what every URI opens, and withPath decides whether query
         * returns its path or null.
         */
        static File file;
        static boolean withPath;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A single value, the path or null, whatever URI was asked for.
            cursor.addRow(new Object[] {withPath ? file.getAbsolutePath() : null});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opened read-only for any URI and mode, so the image bytes are always this file's.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * Every URI reports image/png.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static Cinemas venue(String name) {
        // Looks the venue up by name in the cached cinemasList JSON. An unknown name fails the
        // test.
        List<Cinemas> list = new Gson().fromJson(prefs().getValue("cinemasList", ""), new TypeToken<List<Cinemas>>() {}.getType());
        for (Cinemas cinemas : list) {
            if (name.equals(cinemas.getName())) {
                return cinemas;
            }
        }
        throw new AssertionError("no venue " + name);
    }

    private MainActivity startMain() {
        // Keeps the controller in main so tests can later pause, stop, restart or resume this
        // activity.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> true);
        return main.get();
    }

    private static void showAccountTab(MainActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_accounts);
        await(() -> true);
    }

    /** Signs a new user in, opens the account tab and taps Edit as the user does; the home screen stops behind. */
    private MyAccountActivity openMyAccount(String email) {
        // The user's venue is Borehamwood, so the form opens with it selected.
        signIn(email, PW, chooseCinema("borehamwood").getId());
        showAccountTab(startMain());
        main.get().findViewById(R.id.btnEdit).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Home is paused and stopped, as it would be behind the new screen. Tests later resume or
        // restart it through main.
        main.pause().stop();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        await(() -> true);
        return account;
    }

    private Dialog openSignUp() {
        // A cinema is chosen before the first start, unlike signInFromCinemaPicker, which begins
        // with none.
        chooseCinema("borehamwood");
        MainActivity activity = startMain();
        showAccountTab(activity);
        activity.findViewById(R.id.btnRegister).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Fills every field of the sign-up form; the date and the venue through their own pickers. */
    private static void fillSignUp(Dialog form, String email, int gender, String confirm) {
        ((Spinner) form.findViewById(R.id.spinner_prefix)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spinner_gender)).setSelection(gender);
        type(form, R.id.edit_name, "Anna");
        type(form, R.id.edit_lastName, "Lopez");
        type(form, R.id.edit_email, email);
        type(form, R.id.edit_pwd, PW);
        type(form, R.id.edit_confirm_pwd, confirm);
        // The asserts after this confirm what the pickers wrote into the location and date fields.
        pickBirthDateAndVenue(form, "Fareham");
        assertEquals("Fareham", text(form, R.id.edit_location));
        assertEquals("5/2/1990", text(form, R.id.edit_dob));
    }

    private static Dialog openReset(MainActivity activity) {
        activity.findViewById(R.id.btnLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_forgot_pwd).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog openChangePassword(MyAccountActivity account) {
        account.findViewById(R.id.btnChangePwd).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
