/*
 * Presenter behind the movie details view. It builds request parameters, passes them to
 * APIInterface calls queued with Retrofit, and reports results back through ViewInteract. Details
 * go to processMovieDetailsApiResponse. A wishlist add or remove shares sendWishListChange and
 * handleWishListResponse, which report to processWishListApiResponse with the action word "added"
 * or "removed". That action word, chosen at the call site, also decides whether
 * updateStoredWishList appends the id or only drops it. The view and context given to the
 * constructor are kept and used from the callbacks.
 */
package com.telnevio.android.reelcinemas.presenter;

import android.content.Context;

import com.telnevio.android.reelcinemas.ApplicationClass;
import com.telnevio.android.reelcinemas.api.APIInterface;
import com.telnevio.android.reelcinemas.contract.MovieDetailsContract;
import com.telnevio.android.reelcinemas.models.AddWishListResponse;
import com.telnevio.android.reelcinemas.models.ErrorResponse;
import com.telnevio.android.reelcinemas.models.MovieDetails;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the movie details screens. It loads one movie's details and shows for a cinema,
 * and adds the movie to or removes it from the signed-in user's wishlist. After a successful add
 * or remove, the stored "wishList" (a JSON array of movie ids) is updated to match.
 */
public class MovieDetailsPresenter implements MovieDetailsContract {

    ApplicationClass applicationClass;
    APIInterface apiInterface;
    ViewInteract viewInteract;
    Context mContext;
    /**
     * Generic text sent to the view when a call fails, when the error body can't be read, or when
     * handling the response throws.
     */
    String errorMessage;

    public MovieDetailsPresenter(ViewInteract viewInteract, Context mContext) {
        this.applicationClass = ApplicationClass.getInstance();
        // The API proxy is fetched from the application object once, here, and reused by every
        // request.
        this.apiInterface = this.applicationClass.getApi(APIInterface.class);
        this.viewInteract = viewInteract;
        this.mContext = mContext;
        errorMessage = "Something went wrong, please try again later";
    }

    /**
     * The body is passed on as it arrives, so an error status gives the view a null list.
     */
    @Override
    public void fetchMovieDetails(String cinema, String movieId) {
        try {
            Map<String, String> queryParams = buildQueryParams(cinema, movieId);
            Call<List<MovieDetails>> movieDetailsCall = apiInterface.getMovieDetails("https://tickets-site.example", queryParams);
            movieDetailsCall.enqueue(new Callback<List<MovieDetails>>() {
                @Override
                public void onResponse(Call<List<MovieDetails>> call, Response<List<MovieDetails>> response) {
                    // An exception thrown by the view's handler is caught and printed so it
                    // doesn't escape the callback.
                    try {
                        viewInteract.processMovieDetailsApiResponse(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<MovieDetails>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addToWishlist(final String movieId, String userName, String token) {
        // The token is given the "Bearer " prefix here, so callers pass it bare. The word "added"
        // later makes updateStoredWishList append the id.
        sendWishListChange(apiInterface.addtoWishList("https://cinema-site.example", "Bearer " + token, "application/json", buildWishListBodyParams(movieId, userName)), movieId, "added");
    }

    @Override
    public void removeFromWishlist(final String movieId, String userName, String token) {
        // The word "removed" makes the stored list only drop the id.
        sendWishListChange(apiInterface.removeFromWishList("https://cinema-site.example", "Bearer " + token, "application/json", buildWishListBodyParams(movieId, userName)), movieId, "removed");
    }

    /**
     * Only queues the call and returns at once. The outcome reaches the view later, through
     * handleWishListResponse or onFailure.
     */
    private void sendWishListChange(Call<AddWishListResponse> wishListCall, final String movieId, final String action) {
        try {
            wishListCall.enqueue(new Callback<AddWishListResponse>() {
                @Override
                public void onResponse(Call<AddWishListResponse> call, Response<AddWishListResponse> response) {
                    handleWishListResponse(response, movieId, action);
                }

                @Override
                public void onFailure(Call<AddWishListResponse> call, Throwable t) {
                    // A failed call gets the generic message with the same action word, so the
                    // view still knows which change was tried.
                    viewInteract.processWishListApiResponse(errorMessage, action);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only status 200 counts as success: the stored "wishList" is updated first, then the view
     * gets a message holding "Successfully". Other codes pass on the ErrorResponse message.
     */
    private void handleWishListResponse(Response<AddWishListResponse> response, String movieId, String action) {
        try {
            // Only exactly 200 counts as success. Any other code, including another 2xx such as
            // 201, takes the error branch.
            if (response.code() == 200) {
                // Storage is updated before the view is told, so a view that rereads "wishList" in
                // its handler already sees the change.
                updateStoredWishList(movieId, action.equals("added"));
                viewInteract.processWishListApiResponse("Movie " + action + " Successfully", action);
            } else {
                try {
                    Gson gson = new GsonBuilder().create();
                    // The error body is read as text and mapped to ErrorResponse. An IOException
                    // while reading falls back to the generic message.
                    String error_response = response.errorBody().string();
                    ErrorResponse errorResponse = gson.fromJson(error_response, ErrorResponse.class);
                    viewInteract.processWishListApiResponse(errorResponse.getMessage(), action);
                } catch (IOException e) {
                    viewInteract.processWishListApiResponse(errorMessage, action);
                }
            }
        } catch (Exception e) {
            // Any other exception, such as an error body that doesn't map to an ErrorResponse, is
            // printed and reported with the generic message.
            e.printStackTrace();
            viewInteract.processWishListApiResponse(errorMessage, action);
        }
    }

    /**
     * Adds the movie id to, or removes it from, the JSON array of ids stored under "wishList".
     */
    private void updateStoredWishList(String movieId, boolean add) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // With no stored value the default is null. Gson turns a null string into a null list,
        // which the next check replaces with an empty one.
        List<String> wishList = gson.fromJson(SharedPrefsUtils.getInstance(mContext).getValue("wishList", null), listType);
        if (wishList == null) {
            wishList = new ArrayList<>();
        }
        // Removing first keeps an id from being stored twice. For example, adding "m1" to
        // ["m1","m2"] gives ["m2","m1"], and removing "m1" gives ["m2"].
        wishList.remove(movieId);
        if (add) {
            wishList.add(movieId);
        }
        // Written back as a JSON array, so an empty list is stored as "[]" rather than the key
        // being cleared.
        SharedPrefsUtils.getInstance(mContext).setValue("wishList", gson.toJson(wishList));
    }

    /**
     * The cinema's permalink goes under Venue, as for the other show requests.
     */
    private Map<String, String> buildQueryParams(String cinema, String movieId) {
        // Built in a HashMap, so the order of the query parameters in the request is not fixed.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("Venue", cinema);
        queryParams.put("MovieId", movieId);
        return queryParams;
    }

    /**
     * The same two keys, UserName and MovieId, identify the entry for both add and remove.
     */
    private Map<String, String> buildWishListBodyParams(String movieId, String userName) {
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("UserName", userName);
        bodyParams.put("MovieId", movieId);
        return bodyParams;
    }

    /**
     * Both methods are called only from inside Retrofit callbacks, never directly by the
     * presenter's public methods.
     */
    public interface ViewInteract {
        void processMovieDetailsApiResponse(List<MovieDetails> movieDetailsList);

        void processWishListApiResponse(String message, String action);
    }
}
