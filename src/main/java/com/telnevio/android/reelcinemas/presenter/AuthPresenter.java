/*
 * Sends the account requests: login, sign-up, fetching and updating the profile, password reset
 * and change, and uploading or deleting the profile photo. Each public method builds its request,
 * enqueues it with Retrofit and returns at once, so its result reaches the view later, from a
 * callback, as one string. Status 200 counts as success. For login, sign-up, profile update and
 * both password requests, any other status has its error body parsed as an ErrorResponse, and the
 * view gets that error text. Successful responses are cached as JSON in shared preferences, and
 * the user details stored under "user_details" are read back by updateProfile, so they must be
 * cached before a profile update succeeds.
 */
package com.telnevio.android.reelcinemas.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnevio.android.reelcinemas.ApplicationClass;
import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.api.APIInterface;
import com.telnevio.android.reelcinemas.contract.AuthContract;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.ErrorResponse;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.SignUpFields;
import com.telnevio.android.reelcinemas.models.SignUpResponse;
import com.telnevio.android.reelcinemas.models.UpdateProfileFields;
import com.telnevio.android.reelcinemas.models.UpdateProfileResponse;
import com.telnevio.android.reelcinemas.models.UserDetails;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthPresenter implements AuthContract {

    ApplicationClass applicationClass;
    /**
     * Used for shared preferences, string resources and the local broadcast. It is used from
     * callbacks that run after the calling method has returned.
     */
    Context mContext;

    /**
     * Receives every outcome; each of its methods takes a single string.
     */
    ViewInteract viewInteract;

    /**
     * Fetched once in the constructor and shared by every request this presenter makes.
     */
    APIInterface apiInterface;

    public AuthPresenter(ViewInteract viewInteract, Context mContext) {
        this.applicationClass = ApplicationClass.getInstance();
        this.apiInterface = this.applicationClass.getApi(APIInterface.class);
        this.viewInteract = viewInteract;
        this.mContext = mContext;
    }

    @Override
    public void loginUser(String username, String password) {
        try {
            // The body map holds only UserName and Password, and the content type is JSON; no
            // token is needed before login.
            Call<LoginResponse> loginResponseCall = this.apiInterface.loginUser("https://booking-data.example/","application/json", buildLoginQueryParams(username,password));
            loginResponseCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    LoginResponse loginResponse;
                    try {
                        // Read before the status check; for a non-2xx status Retrofit gives a null
                        // body, and the code then uses errorBody instead.
                        loginResponse = response.body();
                        int statusCode = response.code();
                        if(statusCode == 200) {
                            Gson gson = new Gson();
                            String json = gson.toJson(loginResponse);
                            // The whole response is serialised back to JSON and cached.
                            // "app_status" is then set before the view is told, so code reacting
                            // to the message already sees the logged-in state.
                            SharedPrefsUtils.getInstance(mContext).setValue("login_response",json);
                            SharedPrefsUtils.getInstance(mContext).setValue("app_status","logged_in");
                            viewInteract.processLoginResponse("logged in Successfully!");
                        } else {
                            try {
                                Gson gson = new GsonBuilder().create();
                                // An OkHttp response body can be consumed only once, so the error
                                // text is read into a string a single time and then parsed.
                                String error_response = response.errorBody().string();
                                ErrorResponse errorResponse;
                                errorResponse = gson.fromJson(error_response, ErrorResponse.class);
                                // Only the error field of the parsed ErrorResponse reaches the
                                // view.
                                viewInteract.processLoginResponse(errorResponse.getError());
                            } catch (IOException e) {
                            }
                        }
                    } catch (Exception ex) {
                        // Anything else that throws in the callback, such as a parse error in the
                        // error body, is logged, and the view is not told.
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Network and conversion failures pass the throwable's message straight to the
                    // view.
                    viewInteract.processLoginResponse(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void registerUser(SignUpFields signUpFieldsModel) {
        try {
            // The body comes from buildSignUpQueryParams. That map is empty if the date of birth
            // cannot be parsed, and the request is still sent.
            Call<SignUpResponse> signUpResponseCall = this.apiInterface.registerUser("https://booking-data.example/","application/json", buildSignUpQueryParams(signUpFieldsModel));
            signUpResponseCall.enqueue(new Callback<SignUpResponse>() {
                @Override
                public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                    try {
                        int statusCode = response.code();
                        if(statusCode == 200) {
                            SignUpResponse signUpResponse = response.body();
                            // Success gives the view a fixed message. Nothing from the response is
                            // cached.
                            viewInteract.processSignUpResponse("User Registered Successfully!");
                          } else {
                            try {
                                Gson gson = new GsonBuilder().create();
                                String error_response = response.errorBody().string();
                                ErrorResponse errorResponse = gson.fromJson(error_response, ErrorResponse.class);
                                viewInteract.processSignUpResponse(errorResponse.getError());
                            } catch (IOException e) {
                             // Unlike login, registration still answers the view with a generic
                             // message when the error body cannot be read.
                             viewInteract.processSignUpResponse("An error occurred, please try later");
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                     // Any other exception also gets the generic message, so every completed
                     // response produces some reply to the view.
                     viewInteract.processSignUpResponse("An error occurred, please try later");
                    }
                }

                @Override
                public void onFailure(Call<SignUpResponse> call, Throwable t) {
                    viewInteract.processSignUpResponse(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getUserDetails(String token, String username) {
        try {
            // The token is sent as a Bearer authorization value, and the user name picks whose
            // details are fetched.
            Call<UserDetails> userDetailsCall = this.apiInterface.fetchUserDetails("https://cinema-site.example", "Bearer " + token, username);
            userDetailsCall.enqueue(new Callback<UserDetails>() {
                @Override
                public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                    UserDetails userDetails;
                    try {
                        int statuscode = response.code();
                        if(statuscode == 200) {
                            userDetails = response.body();
                            Gson gson = new Gson();
                            String json = gson.toJson(userDetails);
                            // The full record is cached, and its wishlist is also stored alone as
                            // JSON under "wishList".
                            SharedPrefsUtils.getInstance(mContext).setValue("user_details", json);
                            SharedPrefsUtils.getInstance(mContext).setValue("wishList", gson.toJson(userDetails.getWishlist()));
                            // The cinema list cached under "cinemasList" is matched against the
                            // user's venue id.
                            String value = SharedPrefsUtils.getInstance(mContext).getValue("cinemasList", "");
                            if(null != value) {
                                ArrayList<Cinemas> cinemasList;
                                // A TypeToken keeps the generic element type, which is erased at
                                // run time, so that Gson builds Cinemas objects and not plain
                                // maps.
                                Type listType = new TypeToken<List<Cinemas>>() {
                                }.getType();
                                cinemasList = gson.fromJson(value,listType);
                                for(int i=1; i< cinemasList.size(); i++) {
                                    Cinemas cinemasTemp = cinemasList.get(i);
                                    // For the cinema whose id equals the user's venue, its JSON,
                                    // site code and id become the current selection.
                                    if(cinemasTemp.getId().equals(userDetails.getVenue())) {
                                        String selectedUserVenue = SharedPrefsUtils.getInstance(mContext).getValue("selectedUserVenue","");
                                        String selectedCinemaData = gson.toJson(cinemasTemp, Cinemas.class);
                                        SharedPrefsUtils.getInstance(mContext).setValue("selectedCinema",selectedCinemaData);
                                        SharedPrefsUtils.getInstance(mContext).setValue("selectedSiteCode",cinemasTemp.getSiteCode());
                                        SharedPrefsUtils.getInstance(mContext).setValue("selectedCinemaId",cinemasTemp.getId());
                                        // If the saved venue name equals this cinema's name,
                                        // ignoring case, it is rewritten with the cinema's own
                                        // spelling. For example, a saved "north hall" becomes
                                        // "North Hall". Otherwise the saved name stays, and
                                        // "selectedCinemaData" is copied to
                                        // "selectedCinemaDetails".
                                        if(selectedUserVenue.equalsIgnoreCase(cinemasTemp.getName())) {
                                            SharedPrefsUtils.getInstance(mContext).setValue("selectedUserVenue",cinemasTemp.getName());
                                        } else {
                                            SharedPrefsUtils.getInstance(mContext).setValue("selectedUserVenue",selectedUserVenue);
                                            String cinemaData = SharedPrefsUtils.getInstance(mContext).getValue("selectedCinemaData","");
                                            SharedPrefsUtils.getInstance(mContext).setValue("selectedCinemaDetails",cinemaData);
                                        }
                                        // The view gets the matched cinema's permalink. It gets no
                                        // message for a non-200 status or when no cinema matches.
                                        viewInteract.processUserDetailsResponse(cinemasTemp.getPermaLink());
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UserDetails> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void resetPassword(String email) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The e-mail is the only body field; no token goes with this request.
            params.put("Email", email);
            Call<JSONObject> resetPwdResponseTypeCall = this.apiInterface.resetPassword("https://booking-data.example/","application/json", params);
            resetPwdResponseTypeCall.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    try {
                        int statusCode = response.code();
                        if(statusCode == 200) {
                            // The success text comes from a string resource, so it follows the
                            // app's current language.
                            String successMsg = mContext.getString(R.string.reset_pwd_success_msg);
                            viewInteract.processResetPwdResponse(successMsg);
                        } else {
                            try {
                                ErrorResponse errorResponse;
                                Gson gson = new GsonBuilder().create();
                                String error_response = response.errorBody().string();
                                errorResponse = gson.fromJson(error_response, ErrorResponse.class);
                                viewInteract.processResetPwdResponse(errorResponse.getError());
                            } catch (IOException e) {
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void updateProfile(UpdateProfileFields updateProfileFieldsModel, String token) {
        try {
            String username = updateProfileFieldsModel.getUserName();
            // The user name is passed as its own argument as well as inside the body map. The
            // token is sent as a Bearer value.
            Call<UpdateProfileResponse> updateProfileResponseCall = this.apiInterface.updateProfile("https://cinema-site.example","Bearer " + token, username,"application/json", buildUpdateProfileQueryParams(updateProfileFieldsModel));
            updateProfileResponseCall.enqueue(new Callback<UpdateProfileResponse>() {
                @Override
                public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                    try {
                        int statusCode = response.code();
                        if(statusCode == 200) {
                            Gson gson = new Gson();
                            // On success, the cached record is read back and the edited fields are
                            // set from the form, not from the response body, so the cache reflects
                            // what was sent.
                            String details = SharedPrefsUtils.getInstance(mContext).getValue("user_details","");
                            UserDetails userDetails = gson.fromJson(details, UserDetails.class);
                            userDetails.setName(updateProfileFieldsModel.getName());
                            userDetails.setTitle(updateProfileFieldsModel.getPrefix());
                            userDetails.setGender(updateProfileFieldsModel.getGender());
                            userDetails.setVenue(updateProfileFieldsModel.getVenue());
                            userDetails.setIsSubscriber(updateProfileFieldsModel.isSubscribed());
                            userDetails.setV(userDetails.getV());
                            userDetails.setUserName(userDetails.getUserName());
                            userDetails.setEmail(userDetails.getEmail());
                            userDetails.setBrand(userDetails.getBrand());
                            userDetails.setId(userDetails.getId());
                            userDetails.setImageUrl(userDetails.getImageUrl());
                            userDetails.setWishlist(userDetails.getWishlist());
                            // The date of birth goes from dd-MM-yyyy to the API form: "05-03-1990"
                            // becomes "1990-03-05T00:00:00.000Z". The quoted Z is written as a
                            // literal character and is not worked out from a time zone.
                            SimpleDateFormat sdfFrom = new SimpleDateFormat("dd-MM-yyyy");
                            SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            // A date that does not match throws ParseException, which the outer
                            // catch only logs. In that case the cache is not rewritten and the
                            // view gets no message.
                            userDetails.setDOB(sdfTo.format(sdfFrom.parse(updateProfileFieldsModel.getDob())));
                            String json = gson.toJson(userDetails);
                            SharedPrefsUtils.getInstance(mContext).setValue("user_details", json);
                            String value = SharedPrefsUtils.getInstance(mContext).getValue("cinemasList", "");
                            if(null != value) {
                                ArrayList<Cinemas> cinemasList = null;
                                Type listType = new TypeToken<List<Cinemas>>() {
                                }.getType();
                                cinemasList = gson.fromJson(value,listType);
                                for(int i=1; i< cinemasList.size(); i++) {
                                    Cinemas cinemasTemp = cinemasList.get(i);
                                    // The match uses the venue just saved on the record, so the
                                    // broadcast describes the newly chosen cinema.
                                    if(cinemasTemp.getId().equals(userDetails.getVenue())) {
                                        // Receivers registered with LocalBroadcastManager for this
                                        // action get the cinema's name, permalink and the Cinemas
                                        // object. Passing the object to putExtra means Cinemas is
                                        // Parcelable or Serializable.
                                        Intent intent = new Intent("com.telnevio.android.reelcinemas.broadcast");
                                        SharedPrefsUtils.getInstance(mContext).setValue("selectedSiteCode",cinemasTemp.getSiteCode());
                                        SharedPrefsUtils.getInstance(mContext).setValue("selectedCinemaId",cinemasTemp.getId());
                                        intent.putExtra("selectedCinema", cinemasTemp.getName());
                                        intent.putExtra("selectedCinemaPermaLink", cinemasTemp.getPermaLink());
                                        intent.putExtra("cinema", cinemasTemp);
                                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    }
                                }
                            }
                            // Sent after any broadcast, and sent whether or not a cinema matched.
                            viewInteract.processUpdateProfileResponse("Profile Updated");
                        } else {
                            try {
                                Gson gson = new GsonBuilder().create();
                                String error_response = response.errorBody().string();
                                ErrorResponse errorResponse = gson.fromJson(error_response, ErrorResponse.class);
                                viewInteract.processUpdateProfileResponse(errorResponse.getError());
                            } catch (IOException e) {
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void changePassword(String username, String currentPwd, String newPwd, String token) {
        try {
            // The token authorizes the call, and the body carries the user name with the current
            // and new passwords.
            Call<JSONObject> changePwdResponseCall = this.apiInterface.changePassword("https://cinema-site.example","Bearer " + token,"application/json", buildChangePwdQueryParams(username,currentPwd,newPwd));
            changePwdResponseCall.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    try {
                        int statusCode = response.code();
                        if(statusCode == 200) {
                            viewInteract.processChangePwdResponse("Password Changed");
                        } else {
                            try {
                                Gson gson = new GsonBuilder().create();
                                String error_response = response.errorBody().string();
                                ErrorResponse errorResponse = gson.fromJson(error_response, ErrorResponse.class);
                                viewInteract.processChangePwdResponse(errorResponse.getError());
                            } catch (IOException e) {
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void uploadProfilePhoto(byte[] imageByte, String userId, String token) {
        try {
            // The bytes are labelled image/jpeg and sent exactly as given.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imageByte);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", "image.jpg", requestFile);

            // The server replies with the updated user record.
            Call<UserDetails> imageUploadResponseCall = this.apiInterface.uploadImage("https://cinema-site.example", "Bearer " + token,userId, body);
            imageUploadResponseCall.enqueue(new Callback<UserDetails>() {
                @Override
                public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                    // On 200, the returned record replaces the cached "user_details" entirely. Any
                    // other status gives a fixed failure string, and the error body is not read.
                    if(response.code() == 200) {
                        UserDetails profileDetails = response.body();
                        Gson gson = new Gson();
                        String json = gson.toJson(profileDetails);
                        SharedPrefsUtils.getInstance(mContext).setValue("user_details", json);
                        viewInteract.processUploadPhotoResponse(mContext.getResources().getString(R.string.image_upload_success));
                    } else {
                        viewInteract.processUploadPhotoResponse(mContext.getResources().getString(R.string.image_upload_failure));
                    }
                }

                @Override
                public void onFailure(Call<UserDetails> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteProfilePhoto(String userId, String token) {
        try {
            // No body is sent; the user id and the Bearer token are the only inputs.
            Call<UserDetails> imageDeleteResponseCall = this.apiInterface.deleteImage("https://cinema-site.example", "Bearer " + token,userId);
            imageDeleteResponseCall.enqueue(new Callback<UserDetails>() {
                @Override
                public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                    // Handled the same way as an upload, with the returned record cached. Results
                    // go through processUploadPhotoResponse using the delete-specific strings.
                    if(response.code() == 200) {
                        UserDetails profileDetails = response.body();
                        Gson gson = new Gson();
                        String json = gson.toJson(profileDetails);
                        SharedPrefsUtils.getInstance(mContext).setValue("user_details", json);
                        viewInteract.processUploadPhotoResponse(mContext.getResources().getString(R.string.image_delete_success));
                    } else {
                        viewInteract.processUploadPhotoResponse(mContext.getResources().getString(R.string.image_delete_failure));
                    }
                }

                @Override
                public void onFailure(Call<UserDetails> call, Throwable t) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns a new HashMap for each call, so callers never share a body map.
     */
    private Map<String, String> buildLoginQueryParams(String username, String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserName", username);
        params.put("Password", password);
        return params;
    }

    /**
     * Expects the date of birth as dd/MM/yyyy, with slashes, whereas the profile update uses
     * dashes. For example, "05/03/1990" becomes "1990-03-05T00:00:00.000Z". Parsing runs before
     * any put, so a bad date returns an empty map and is only logged.
     */
    private Map<String, String> buildSignUpQueryParams(SignUpFields signUpFieldsModel) {
        Map<String, String> params = new HashMap<String, String>();
        String strCurrentDate;
        try {
            SimpleDateFormat sdfFrom = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            strCurrentDate = sdfTo.format(sdfFrom.parse(signUpFieldsModel.getDob()));
            params.put("Gender", signUpFieldsModel.getGender());
            params.put("DOB", strCurrentDate);
            // The e-mail is sent both as the user name and as the e-mail.
            params.put("UserName", signUpFieldsModel.getEmail());
            params.put("Title", signUpFieldsModel.getPrefix());
            // The first and last names are joined with a single space into one Name field.
            String name = signUpFieldsModel.getFirstName() + " " + signUpFieldsModel.getLastName();
            params.put("Name", name);
            params.put("Password", signUpFieldsModel.getPassword());
            params.put("Email", signUpFieldsModel.getEmail());
            params.put("Brand", "5772cc3927b2828846fd7bfd");
            params.put("Venue", signUpFieldsModel.getVenue());
            // The boolean is sent as the text "true" or "false".
            params.put("IsSubscriber", String.valueOf(signUpFieldsModel.isSubscribed()));
        } catch (ParseException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return params;
    }

    /**
     * Values are typed Object because Venue is a nested map and not a string. The date is parsed
     * first, so a date not in dd-MM-yyyy leaves the map empty.
     */
    private Map<String, Object> buildUpdateProfileQueryParams(UpdateProfileFields updateProfileFieldsModel) {
        Map<String, Object> params = new HashMap<>();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            params.put("DOB", dateTimeFormat.format(dateFormat.parse(updateProfileFieldsModel.getDob())));
            params.put("_id", updateProfileFieldsModel.getId());
            params.put("Gender", updateProfileFieldsModel.getGender());
            params.put("Title", updateProfileFieldsModel.getPrefix());
            params.put("UserName", updateProfileFieldsModel.getUserName());
            params.put("Name", updateProfileFieldsModel.getName());
            params.put("Email", updateProfileFieldsModel.getEmail());
            params.put("Brand", updateProfileFieldsModel.getBrand());
            params.put("IsSubscriber", String.valueOf(updateProfileFieldsModel.isSubscribed()));
            Map<String, String> objectMap = new HashMap<String, String>();
            objectMap.put("_id", updateProfileFieldsModel.getVenue());
            // The venue id is wrapped as {"_id": venueId}, so Venue is serialised as an object
            // holding only the id.
            params.put("Venue", objectMap);
        } catch (ParseException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return params;
    }

    /**
     * The current password is sent under "Password" and the new one under "NewPassword".
     */
    private Map<String, String> buildChangePwdQueryParams(String username, String currentPwd, String newPwd) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserName", username);
        params.put("Password", currentPwd);
        params.put("NewPassword", newPwd);
        return params;
    }

    /**
     * processUploadPhotoResponse carries the results of both photo upload and photo delete.
     */
    public interface ViewInteract {
        void processLoginResponse(String response);
        void processSignUpResponse(String response);
        void processUserDetailsResponse(String response);
        void processUpdateProfileResponse(String response);
        void processChangePwdResponse(String response);
        void processResetPwdResponse(String response);
        void processUploadPhotoResponse(String response);
    }
}
