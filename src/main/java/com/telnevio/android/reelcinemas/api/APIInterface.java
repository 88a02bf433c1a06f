/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation that turns each
 * method call into a request. Each method returns a Call that sends nothing until it is executed
 * or enqueued, and a Call can run only once, so it must be cloned to retry. Every method sends an
 * Origin header. Calls tied to a signed-in user also send an Authorization value, and every call
 * with a map body passes its Content-Type as a header. Paths without a leading slash resolve under
 * the base URL's path, but the ad click path starts with a slash and so resolves from the host
 * root.
 */
package com.telnevio.android.reelcinemas.api;

import com.telnevio.android.reelcinemas.models.AboutCinema;
import com.telnevio.android.reelcinemas.models.AddWishListResponse;
import com.telnevio.android.reelcinemas.models.BrandDetails;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.models.EnquireCategories;
import com.telnevio.android.reelcinemas.models.EnquiryResponse;
import com.telnevio.android.reelcinemas.models.FAQ;
import com.telnevio.android.reelcinemas.models.LocalEventsResponse;
import com.telnevio.android.reelcinemas.models.LoginResponse;
import com.telnevio.android.reelcinemas.models.MovieDetails;
import com.telnevio.android.reelcinemas.models.MovieShows;
import com.telnevio.android.reelcinemas.models.Offers;
import com.telnevio.android.reelcinemas.models.PrivacyPolicyResponse;
import com.telnevio.android.reelcinemas.models.PrivateHire;
import com.telnevio.android.reelcinemas.models.SignUpResponse;
import com.telnevio.android.reelcinemas.models.Sliders;
import com.telnevio.android.reelcinemas.models.UpdateProfileResponse;
import com.telnevio.android.reelcinemas.models.UserDetails;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Several methods share one path and differ only in the model the response is converted to.
 * cinema/pages backs the about, privacy policy, local events and private hire calls, and the
 * caller's query map picks the content. cinema/shows backs both the show list and the movie
 * details calls. The two ad fetches and the ad click return a raw ResponseBody, which is not
 * converted and must be closed after it is read.
 */
public interface APIInterface {
    /**
     * The response is converted to a list of Sliders. Origin is the only thing that varies the
     * request.
     */
    @GET("cinema/sliders")
    Call<List<Sliders>> getMovieSliders(@Header("Origin") String origin);

    /**
     * Each QueryMap entry becomes a query parameter, so the map the caller passes decides which
     * page this shared path returns.
     */
    @GET("cinema/pages")
    Call<List<AboutCinema>> getAboutCinema(@Header("Origin") String origin,
                                           @QueryMap Map<String, String> queryParams);

    /**
     * The body map is serialized by Retrofit's converter. Its values are Objects, so they are not
     * limited to strings the way the login, register, password and wishlist bodies are. The
     * Content-Type comes from the caller as a header value rather than being fixed in an
     * annotation.
     */
    @POST("cinema/enquiry")
    Call<EnquiryResponse> sendEnquiry(@Header("Origin") String origin,
                                      @Header("Content-Type") String contentType,
                                      @Body Map<String, Object> EnquiryBody);

    /**
     * Needs only the Origin header, with no query or body, and the response is converted to a list
     * of EnquireCategories.
     */
    @GET("cinema/enquirycategories")
    Call<List<EnquireCategories>> getEnquireCategories(@Header("Origin") String origin);

    /**
     * Returns the venue list as Cinemas, the same model the wishlist adapter passes on as a
     * parcelable and reads the permalink from.
     */
    @GET("cinema/venues")
    Call<List<Cinemas>> getCinemaLocation(@Header("Origin") String origin);

    //Privacy Policy
    @GET("cinema/pages")
    Call<List<PrivacyPolicyResponse>> getPrivacyPolicy(@Header("Origin") String origin,
                                                       @QueryMap Map<String, String> queryParams);

    //Get shows
    @GET("cinema/shows")
    Call<List<MovieShows>> getMovieShows(@Header("Origin") String origin,
                                         @QueryMap Map<String, String> queryParams);

    //Get Brand details
    @GET("cinema/brand")
    Call<BrandDetails> getBrandDetails(@Header("Origin") String origin);


    //Movie Details
    @GET("cinema/shows")
    Call<List<MovieDetails>> getMovieDetails(@Header("Origin") String origin,
                                             @QueryMap Map<String, String> queryParams);

    //Local events
    @GET("cinema/pages")
    Call<List<LocalEventsResponse>> getLocalEvents(@Header("Origin") String origin,
                                                   @QueryMap Map<String, String> queryParams);


    //FAQ details
    @GET("cinema/faq")
    Call<List<FAQ>> getFAQs(@Header("Origin") String origin);


    //Private hire details
    @GET("cinema/pages")
    Call<List<PrivateHire>> getPrivateHireData(@Header("Origin") String origin,
                                               @QueryMap Map<String, String> queryParams);


    //User login
    @POST("cinema/login")
    Call<LoginResponse> loginUser(@Header("Origin") String origin,
                                  @Header("Content-Type") String contentType,
                                  @Body Map<String, String> logindata);

    //Register User
    @POST("cinema/register")
    Call<SignUpResponse> registerUser(@Header("Origin") String origin,
                                      @Header("Content-Type") String contentType,
                                      @Body Map<String, String> registrationData);

    //Change Passsword
    @POST("cinema/changepassword")
    Call<org.json.JSONObject> changePassword(@Header("Origin") String origin,
                                             @Header("Authorization") String auth,
                                             @Header("Content-Type") String contentType,
                                             @Body Map<String, String> changePassData);

    //Reset Password
    @POST("cinema/sendresetpasswordlink")
    Call<org.json.JSONObject> resetPassword(@Header("Origin") String origin,
                                            @Header("Content-Type") String contentType,
                                            @Body Map<String, String> resetPassData);

    //Get User Details
    @GET("cinema/userdetails/{username}")
    Call<UserDetails> fetchUserDetails(@Header("Origin") String origin,
                                       @Header("Authorization") String auth,
                                       @Path("username") String username);


    //Delete Profile photo
    @DELETE("cinema/image/{UserId}")
    Call<UserDetails> deleteImage(@Header("Origin") String origin,
                                  @Header("Authorization") String auth,
                                  @Path("UserId") String userId);

    /**
     * A multipart request. The single Part must carry its own form name and content type because
     * the annotation names none. The user id fills the path segment and, like any Path value, is
     * URL-encoded by Retrofit.
     */
    @Multipart
    @POST("cinema/image/{UserId}")
    Call<UserDetails> uploadImage(@Header("Origin") String origin,
                                  @Header("Authorization") String auth,
                                  @Path("UserId") String userId,
                                  @Part MultipartBody.Part file);


    //Update Profile
    @PUT("cinema/userdetails/{username}")
    Call<UpdateProfileResponse> updateProfile(@Header("Origin") String origin,
                                              @Header("Authorization") String auth,
                                              @Path("username") String username,
                                              @Header("Content-Type") String contentType,
                                              @Body Map<String, Object> updateUserData);


    //Get Offers
    @GET("cinema/offervenues")
    Call<List<Offers>> fetchAllOffers(@Header("Origin") String origin,
                                      @QueryMap Map<String, String> queryParams);

    //Add to WishList
    @POST("cinema/addtowishlist")
    Call<AddWishListResponse> addtoWishList(@Header("Origin") String origin,
                                            @Header("Authorization") String authKey,
                                            @Header("Content-Type") String contentType,
                                            @Body Map<String, String> wishListBody);

    //Remove from WishList
    @POST("cinema/removefromwishlist")
    Call<AddWishListResponse> removeFromWishList(@Header("Origin") String origin,
                                                 @Header("Authorization") String authKey,
                                                 @Header("Content-Type") String contentType,
                                                 @Body Map<String, String> wishListBody);

    //Get Banner Ads
    @GET("ads/mlb")
    Call<ResponseBody> getBannerAds(@Header("Origin") String origin,
                                    @QueryMap Map<String, String> queryParams);


    //Get Banner Ads
    @GET("ads/mpu2")
    Call<ResponseBody> getBannerAdsMpu2(@Header("Origin") String origin,
                                        @QueryMap Map<String, String> queryParams);


    //Ad click
    @POST("/adclick/MLB")
    Call<ResponseBody> recordAdClick(@Header("Origin") String origin,
                                     @Header("Content-Type") String contentType,
                                     @Body Map<String, String> click_params);


}
