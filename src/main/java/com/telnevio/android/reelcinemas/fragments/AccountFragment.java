/*
 * Builds the account tab, with a greeting header, login, register and edit-profile buttons, and a
 * vertical menu list whose row taps open other screens or a logout dialog. onCreateView reads the
 * fragment arguments, then init fills the header from the "user_details" JSON in shared
 * preferences and builds the menu from the three parallel arrays. onResume repeats the header work
 * and resolves the user's venue name. That name, the venueName field, is passed to the screens
 * opened from the edit button and from the menu. The logout dialog writes empty strings to the
 * stored session keys, and both init and onResume treat an empty "user_details" value as logged
 * out.
 */
package com.telnevio.android.reelcinemas.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.activities.AboutUsActivity;
import com.telnevio.android.reelcinemas.activities.ContactUsActivity;
import com.telnevio.android.reelcinemas.activities.CovidWebViewActivity;
import com.telnevio.android.reelcinemas.activities.FAQActivity;
import com.telnevio.android.reelcinemas.activities.LocalEventsActivity;
import com.telnevio.android.reelcinemas.activities.MainActivity;
import com.telnevio.android.reelcinemas.activities.MyAccountActivity;
import com.telnevio.android.reelcinemas.activities.MyWishListActivity;
import com.telnevio.android.reelcinemas.activities.PrivacyPolicyActivity;
import com.telnevio.android.reelcinemas.activities.PrivateHireWebViewActivity;
import com.telnevio.android.reelcinemas.activities.TicketPricesActivity;
import com.telnevio.android.reelcinemas.adapters.AccountsItemsRecyclerAdapter;
import com.telnevio.android.reelcinemas.models.AccountsInfo;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.UserDetails;
import com.telnevio.android.reelcinemas.utils.DividerItemDecoration;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends Fragment implements AccountsItemsRecyclerAdapter.ViewInteract {

    private OnFragmentInteractionListener mListener;
    /**
     * Row labels for the menu. init pairs index i here with index i of arrayIcons and arrayArrows,
     * so all three arrays must stay the same length (nine now) and in the same order.
     */
    String[] arrayNames = {"My Wishlist", "COVID - 19", "Local Events", "About Cinema", "Private Hire", "Privacy Policy", "FAQ", "Contact Us", "Logout"};
    Integer[] arrayIcons = {R.drawable.ic_wishlist, R.drawable.ic_wishlist,R.drawable.ic_local_event, R.drawable.ic_film_reel, R.drawable.ic_private_hire, R.drawable.ic_wishlist, R.drawable.ic_help, R.drawable.ic_contact, R.drawable.ic_logout};
    /**
     * Trailing drawable for each row, matched by index to arrayNames. Only the "About Cinema" row
     * uses the down arrow.
     */
    Integer[] arrayArrows = {R.drawable.ic_combined_shape,R.drawable.ic_combined_shape, R.drawable.ic_combined_shape, R.drawable.ic_arrow_down, R.drawable.ic_combined_shape, R.drawable.ic_combined_shape, R.drawable.ic_combined_shape, R.drawable.ic_combined_shape, R.drawable.ic_combined_shape};
    TextView txtUserName, txtUserLoc;
    ImageView profileImg;
    Button btnLogin, btnRegister,btnEditProfile;
    View view;
    RecyclerView recyclerView;
    AccountsItemsRecyclerAdapter recyclerAdapter;
    Typeface typeface;
    UserDetails userDetails;
    /**
     * cinemaData is the cinema handed to the wishlist screen and can be replaced through
     * updateCinemaData. userCinemaData is the cinema whose name becomes venueName; it comes from
     * the arguments and later from the user's stored venue in onResume.
     */
    Cinemas cinemaData,userCinemaData;
    /**
     * Venue name passed as the "venue_name" extra to the edit-profile, local events, contact,
     * about and ticket price screens.
     */
    String venueName;

    public AccountFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_account, container, false);

        profileImg = view.findViewById(R.id.profile_img);
        txtUserName = view.findViewById(R.id.txt_userName);
        txtUserLoc = view.findViewById(R.id.txt_userLoc);
        btnLogin = view.findViewById(R.id.btnLogin);
        btnRegister = view.findViewById(R.id.btnRegister);
        btnEditProfile=view.findViewById(R.id.btnEdit);
        recyclerView = view.findViewById(R.id.accounts_info_RecyclerView);
        typeface = UIStyleUtils.getFontType(getActivity());
        Gson gson = new Gson();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // This string is overwritten three lines below by the name of the parcelled "cinemas"
            // object, so the "cinemas" argument decides the value.
            venueName = bundle.getString("selectedCinemaName");
            // Both fields start as the same parcelled cinema. After that, updateCinemaData changes
            // only cinemaData and onResume changes only userCinemaData.
            userCinemaData = bundle.getParcelable("cinemas");
            cinemaData=bundle.getParcelable("cinemas");
            venueName=userCinemaData.getName();
        }

        // init needs the views found above and the typeface loaded, so it must run after those
        // lookups.
        init();

        return view;
    }

    private void init() {

        // The list stays null if the block below throws before the loop runs, and the adapter
        // further down is then built with null.
        ArrayList<AccountsInfo> myList = null;

        try {
            Gson gson = new Gson();
            // An empty string, which is also the default when the key is absent, means no user is
            // logged in. Any other value is parsed as UserDetails JSON.
            String userInfo = SharedPrefsUtils.getInstance(getActivity()).getValue("user_details", "");
            if (!userInfo.equals("")) {
                userDetails = gson.fromJson(userInfo, UserDetails.class);
                String userName = userDetails.getName();
                txtUserName.setText("Hi, " + userName + "!");
                btnLogin.setVisibility(View.GONE);
                btnRegister.setVisibility(View.GONE);
                btnEditProfile.setVisibility(View.VISIBLE);

                // The stored image value is a relative path: a fixed storage base URL is put in
                // front of it to form the full download address.
                if (userDetails.getImageUrl()!=null && !userDetails.getImageUrl().equals("")){

                    String imgUrl="https://storage.googleapis.com/coms-bucket/"+userDetails.getImageUrl();

                    // Picasso's centerCrop needs target dimensions, so resize(200,200) comes
                    // first. The placeholder shows until the download finishes.
                    Picasso.with(getActivity()).load(imgUrl).centerCrop()
                            .resize(200,200)
                            .placeholder(R.drawable.person_placeholder)
                            .into(profileImg);

                }else{
                    profileImg.setImageResource(R.drawable.person_placeholder);
                }

            } else {

                // The logged-out branch leaves button visibility alone here. onResume, which runs
                // after onCreateView, sets it in both branches.
                txtUserName.setText("Hi, User!");
                profileImg.setImageResource(R.drawable.person_placeholder);
            }

            txtUserName.setTypeface(typeface, Typeface.BOLD);
            txtUserLoc.setTypeface(typeface);
            btnRegister.setTypeface(typeface, Typeface.BOLD);
            btnLogin.setTypeface(typeface, Typeface.BOLD);
            btnEditProfile.setTypeface(typeface,Typeface.BOLD);


            myList = new ArrayList<>();
            for (int i = 0; i < arrayNames.length; i++) {

                // Each row gets the label, icon and arrow at the same index. For example, i = 8
                // gives "Logout" with ic_logout and ic_combined_shape.
                myList.add(new AccountsInfo(arrayNames[i], arrayIcons[i],arrayArrows[i]));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The fragment passes itself as the ViewInteract callback, so a row tap comes back
            // through itemClickListener.
            recyclerAdapter = new AccountsItemsRecyclerAdapter(getActivity(), myList, this);
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(verticalLayoutManager);
            recyclerView.setAdapter(recyclerAdapter);

            // The divider is added at each init call. init runs once per onCreateView, on the
            // freshly inflated RecyclerView.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.addItemDecoration(dividerItemDecoration);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The casts assume the host activity is MainActivity, which owns the login and sign-up
        // dialogs.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) getActivity()).showLoginDialog();
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) getActivity()).showSignUpDialog();

            }
        });
        btnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                // venueName holds whatever onResume or the arguments last set when the button is
                // tapped, not its value when the listener was attached.
                intent.putExtra("venue_name",venueName);
                startActivity(intent);

            }
        });
    }


    /**
     * Only the cinema sent to the wishlist screen changes. venueName and the header location stay
     * as they are until the next onResume.
     */
    public void updateCinemaData(Cinemas cinemaData){
        this.cinemaData=cinemaData;
    }

    @Override
    public void itemClickListener(String url) {


        try {

            // url is a key from the adapter, not a web address. Each branch maps one key to its
            // action, and a key that matches none does nothing.
            if (url.equals("logout")) {
                showLogOutAlert();
            } else if(url.equals("local_events")){
                Intent intent = new Intent(getActivity(), LocalEventsActivity.class);
                intent.putExtra("venue_name",venueName);
                getActivity().startActivity(intent);
            } else if (url.equals("privacy_policy")) {
                Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                getActivity().startActivity(intent);

            } else if (url.equals("support")) {
                Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                intent.putExtra("venue_name",venueName);
                getActivity().startActivity(intent);
            } else if(url.equals("faq")){
                Intent intent = new Intent(getActivity(), FAQActivity.class);
                getActivity().startActivity(intent);
            } else if(url.equals("private_hire")){
                Intent intent=new Intent(getActivity(), PrivateHireWebViewActivity.class);
                // This screen is started with the CLEAR_TASK flag and from the fragment's
                // startActivity, unlike the other branches, which start from the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }else if(url.equals("about_us")){
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                intent.putExtra("venue_name",venueName);
                getActivity().startActivity(intent);

            }else if(url.equals("tickets")){
                Intent intent = new Intent(getActivity(), TicketPricesActivity.class);
                intent.putExtra("venue_name",venueName);
                getActivity().startActivity(intent);

            }else if(url.equals("wishlist")){
                Intent intent = new Intent(getActivity(), MyWishListActivity.class);
                // The wishlist screen gets a nested Bundle under the "bundle" extra, holding the
                // cinema's permalink as "cinemaId" and the whole parcelled cinema.
                Bundle bundle=new Bundle();
                bundle.putString("cinemaId",cinemaData.getPermaLink());
                bundle.putParcelable("cinemas",cinemaData);
                intent.putExtra("bundle",bundle);
                getActivity().startActivity(intent);
            }else if(url.equals("covid")){
                Intent intent = new Intent(getActivity(), CovidWebViewActivity.class);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    void showLogOutAlert() {


        // The dialog uses a custom layout with no title. The transparent window background lets
        // the layout's own background show, and the width spans the screen.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_logout_alert);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView lblHeader = dialog.findViewById(R.id.lbl_header);
        TextView lblMsg = dialog.findViewById(R.id.lbl_msg);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnYes = dialog.findViewById(R.id.btnYes);

        lblHeader.setTypeface(typeface, Typeface.BOLD);
        lblMsg.setTypeface(typeface);
        btnCancel.setTypeface(typeface, Typeface.BOLD);
        btnYes.setTypeface(typeface, Typeface.BOLD);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writing empty strings, rather than removing keys, matches the empty-string
                // checks in init and onResume, so the next onResume shows the logged-out header.
                SharedPrefsUtils.getInstance(getActivity()).setValue("login_response","");
                SharedPrefsUtils.getInstance(getActivity()).setValue("app_status","");
                SharedPrefsUtils.getInstance(getActivity()).setValue("user_details","");
                SharedPrefsUtils.getInstance(getActivity()).setValue("wishList","");
                SharedPrefsUtils.getInstance(getActivity()).setValue("selectedCinema","");
                SharedPrefsUtils.getInstance(getActivity()).setValue("selectedSiteCode","");
                SharedPrefsUtils.getInstance(getActivity()).setValue("selectedCinemaId","");
                UIStyleUtils.showToast(getActivity(), getString(R.string.logout_success));

                // After logout, a MainActivity host is asked to show the cinema picker from the
                // cached "cinemasList" JSON. The true argument and the list go to
                // showCinemasDialog as is.
                if (getActivity() instanceof MainActivity){
                    String cinemasListJson=SharedPrefsUtils.getInstance(getActivity()).getValue("cinemasList","");

                    if (cinemasListJson!=null){

                        Gson gson=new Gson();
                        Type arrayType=new TypeToken<List<Cinemas>>(){}.getType();
                        // For a List type token, Gson builds an ArrayList, which is what makes the
                        // cast in the next call hold.
                        List<Cinemas> cinemasList=gson.fromJson(cinemasListJson,arrayType);
                        ((MainActivity) getActivity()).showCinemasDialog(true,(ArrayList<Cinemas>) cinemasList);
                    }

                }

                // The dialog is dismissed only after the prefs are cleared and the cinema picker
                // is requested.
                dialog.dismiss();

            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        // With cancel disabled, back and outside taps are ignored, so only Cancel or Yes closes
        // the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }




    /**
     * This repeats the header part of init so it reflects a login, logout or profile edit made
     * while this fragment was in the background. It also sets venueName, which later menu and
     * edit-profile intents pass on.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {

            Gson gson = new Gson();
            // The same empty-string rule as init decides between the logged-in and logged-out
            // header.
            String userInfo = SharedPrefsUtils.getInstance(getActivity()).getValue("user_details", "");
            if (!userInfo.equals("")) {
                userDetails = gson.fromJson(userInfo, UserDetails.class);
                String userName = userDetails.getName();

                txtUserName.setText("Hi, " + userName + "!");

                // Unlike init, both branches here set all three button visibilities, so the header
                // switches correctly after a login or logout elsewhere.
                btnLogin.setVisibility(View.GONE);
                btnRegister.setVisibility(View.GONE);
                btnEditProfile.setVisibility(View.VISIBLE);
                if (userDetails.getImageUrl()!=null && !userDetails.getImageUrl().equals("")){

                    String imgUrl="https://storage.googleapis.com/coms-bucket/"+userDetails.getImageUrl();

                    Picasso.with(getActivity()).load(imgUrl).centerCrop()
                            .resize(200,200)
                            .placeholder(R.drawable.person_placeholder)
                            .into(profileImg);

                }else{
                    profileImg.setImageResource(R.drawable.person_placeholder);
                }


                // The user's venue id is looked up in the cached cinema list to turn it into a
                // display name.
                String cinemasListJson = SharedPrefsUtils.getInstance(getActivity()).getValue("cinemasList", "");

                if (cinemasListJson != null) {

                    Type arrayType = new TypeToken<List<Cinemas>>() {
                    }.getType();
                    List<Cinemas> cinemasLists = gson.fromJson(cinemasListJson, arrayType);

                    // Show the name of the user's own venue
                    for (int i = 1; i < cinemasLists.size(); i++) {

                        // A match sets userCinemaData, venueName and the location label together.
                        // If nothing matches, venueName keeps the value taken from the arguments.
                        if (cinemasLists.get(i).getId().equals(userDetails.getVenue())) {

                            userCinemaData = cinemasLists.get(i);
                            venueName=userCinemaData.getName();
                            txtUserLoc.setText(venueName);
                        }
                    }
                }
            } else {

                txtUserName.setText("Hi, User!");
                profileImg.setImageResource(R.drawable.person_placeholder);
                btnLogin.setVisibility(View.VISIBLE);
                btnRegister.setVisibility(View.VISIBLE);
                btnEditProfile.setVisibility(View.GONE);
                // Logged-out users see the venue taken from the fragment arguments, which may be
                // null if no arguments were given.
                txtUserLoc.setText(venueName);
            }
        }catch (JsonSyntaxException e) {
            // Only JSON parse errors are caught here, unlike init, which also catches any other
            // Exception.
            e.printStackTrace();
        }
    }

}
