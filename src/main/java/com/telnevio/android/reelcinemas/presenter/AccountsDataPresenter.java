/*
 * Acts as the presenter between the screens and the REST API. The constructor takes the API
 * interface from the application singleton, and every request goes through that one instance to
 * the same host. Each fetch method builds its parameters, enqueues an asynchronous Retrofit call
 * and, inside onResponse, copies the body into an ArrayList for the matching ViewInteract
 * callback. Exceptions thrown while handling a response, such as a missing body, are caught and
 * printed, so a broken response does not crash the app. The only call shared across methods is the
 * pair of parameter builders at the end.
 */
package com.telnevio.android.reelcinemas.presenter;

import android.content.Context;

import com.telnevio.android.reelcinemas.ApplicationClass;
import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.api.APIInterface;
import com.telnevio.android.reelcinemas.contract.AccountsDataContract;
import com.telnevio.android.reelcinemas.models.AboutCinema;
import com.telnevio.android.reelcinemas.models.EnquireCategories;
import com.telnevio.android.reelcinemas.models.EnquiryForm;
import com.telnevio.android.reelcinemas.models.EnquiryResponse;
import com.telnevio.android.reelcinemas.models.ErrorResponse;
import com.telnevio.android.reelcinemas.models.FAQ;
import com.telnevio.android.reelcinemas.models.LocalEventsResponse;
import com.telnevio.android.reelcinemas.models.PrivacyPolicyResponse;
import com.telnevio.android.reelcinemas.models.PrivateHire;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads content pages from one fixed host, each chosen by a PermaLink query value, and passes the
 * results to ViewInteract. A failed call or a non-2xx response sends nothing to the view, except
 * for an enquiry, whose every outcome reaches processEnquiryResponse.
 */
public class AccountsDataPresenter implements AccountsDataContract {
    /**
     * Receives every result; the anonymous callbacks keep this reference until their call
     * completes.
     */
    ViewInteract viewInteract;
    APIInterface apiInterface;
    ApplicationClass applicationClass;

    public AccountsDataPresenter(ViewInteract viewInteract) {
        this.viewInteract = viewInteract;
        applicationClass = ApplicationClass.getInstance();
        // Every fetch method uses this instance, so the calls depend on getApi having returned
        // one.
        apiInterface = applicationClass.getApi(APIInterface.class);
    }

    @Override
    public void fetchLocalEvents(Context context) {
        try {
            // Produces the query PermaLink=local-events-new, which selects the page on the host.
            Map<String, String> queryParams = buildQueryParams("local-events-new");
            apiInterface.getLocalEvents("https://site.example",queryParams).enqueue(new Callback<List<LocalEventsResponse>>() {

                @Override
                public void onResponse(Call<List<LocalEventsResponse>> call, Response<List<LocalEventsResponse>> response) {
                    try {
                        ArrayList <LocalEventsResponse> localEventsResponses = new ArrayList<>();
                        LocalEventsResponse localEventsResponse = new LocalEventsResponse();
                        // For a non-2xx response Retrofit leaves body() null, so size() throws,
                        // the catch below prints it and the view is not called; an empty list is
                        // still delivered as an empty ArrayList.
                        for (int i=0;i<response.body().size();i++){
                            localEventsResponses.add(response.body().get(i));
                        }
                        // The copy exists because ViewInteract takes an ArrayList rather than the
                        // List Retrofit returns.
                        viewInteract.processLocalEventsResponse(localEventsResponses);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<List<LocalEventsResponse>> call, Throwable t) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void fetchPrivacyPolicy(Context context) {
        try {
            Map<String, String> queryParams = buildQueryParams("reel-privacy-policy-new");
            apiInterface.getPrivacyPolicy("https://site.example",queryParams).enqueue(new Callback<List<PrivacyPolicyResponse>>() {

                @Override
                public void onResponse(Call<List<PrivacyPolicyResponse>> call, Response<List<PrivacyPolicyResponse>> response) {
                    try {
                        PrivacyPolicyResponse privacyPolicyResponses = new PrivacyPolicyResponse();
                        // keeps the last entry of the list
                        for (int i=0;i<response.body().size();i++){
                            privacyPolicyResponses = response.body().get(i);
                        }
                        // For a body [A, B] the view gets B; for an empty list it gets the freshly
                        // constructed default object rather than null.
                        viewInteract.processPrivacyPolicyApiResponse(privacyPolicyResponses);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<PrivacyPolicyResponse>> call, Throwable t) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void fetchFAQs(Context context) {
        try {
            // FAQs take no PermaLink query; only the host is passed.
            apiInterface.getFAQs("https://site.example").enqueue(new Callback<List<FAQ>>() {

                @Override
                public void onResponse(Call<List<FAQ>> call, Response<List<FAQ>> response) {
                    try {
                        ArrayList <FAQ> faqs = new ArrayList<>();
                        FAQ faq = new FAQ();
                        for (int i=0;i<response.body().size();i++){
                            faqs.add(response.body().get(i));
                        }
                        viewInteract.processFAQApiResponse(faqs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<FAQ>> call, Throwable t) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void fetchPrivateHireDetails(Context context) {
        try {
            // Selects the page with PermaLink=reel-private-hire-new.
            Map<String, String> queryParams = buildQueryParams("reel-private-hire-new");
            apiInterface.getPrivateHireData("https://site.example",queryParams).enqueue(new Callback<List<PrivateHire>>() {

                @Override
                public void onResponse(Call<List<PrivateHire>> call, Response<List<PrivateHire>> response) {
                    try {
                        ArrayList <PrivateHire> privateHires = new ArrayList<>();
                        PrivateHire privateHire = new PrivateHire();
                        for (int i=0;i<response.body().size();i++){
                            privateHires.add(response.body().get(i));
                        }
                        viewInteract.processPrivateHireApiResponse(privateHires);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<PrivateHire>> call, Throwable t) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void fetchAboutCinemaData(Context context) {
        try {
            // Selects the page with PermaLink=reel-about-new.
            Map<String, String> queryParams = buildQueryParams("reel-about-new");
            apiInterface.getAboutCinema("https://site.example",queryParams).enqueue(new Callback<List<AboutCinema>>() {

                @Override
                public void onResponse(Call<List<AboutCinema>> call, Response<List<AboutCinema>> response) {
                    try {
                        ArrayList <AboutCinema> aboutCinemas = new ArrayList<>();
                        AboutCinema aboutCinema = new AboutCinema();
                        for (int i=0;i<response.body().size();i++){
                            aboutCinemas.add(response.body().get(i));
                        }
                        viewInteract.processAboutUsApiResponse(aboutCinemas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<AboutCinema>> call, Throwable t) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void fetchEnquireCategories(final Context context) {
        try {
            apiInterface.getEnquireCategories("https://site.example").enqueue(new Callback<List<EnquireCategories>>() {

                @Override
                public void onResponse(Call<List<EnquireCategories>> call, Response<List<EnquireCategories>> response) {
                    try {
                        ArrayList <EnquireCategories> enquireCategories = new ArrayList<>();
                        // first entry is the "choose a category" prompt
                        EnquireCategories promptCategory = new EnquireCategories();
                        // Only the name is set on the prompt, so its other fields keep their
                        // defaults.
                        promptCategory.setName(context.getString(R.string.choose_a_category));
                        enquireCategories.add(promptCategory);
                        for (int i=0;i<response.body().size();i++){
                            enquireCategories.add(response.body().get(i));
                        }
                        // The list is always one longer than the body: three categories from the
                        // server give four entries, and an empty body still gives the prompt
                        // alone.
                        viewInteract.processCategoriesApiResponse(enquireCategories);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<List<EnquireCategories>> call, Throwable t) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void sendEnquiry(final EnquiryForm enquiryForm) {
        try {
            // The map from buildEnquiryParams is the request body, sent with a JSON content type.
            apiInterface.sendEnquiry("https://site.example","application/json",buildEnquiryParams(enquiryForm)).enqueue(new Callback<EnquiryResponse>() {
                @Override
                public void onResponse(Call<EnquiryResponse> call, Response<EnquiryResponse> response) {
                    try {
                        // Only exactly 200 counts as success; any other code, including other 2xx
                        // codes, takes the else branch, where errorBody() is null for successful
                        // responses, so the outer catch sends the generic message.
                        if (response.code()==200){
                            EnquiryResponse enquiryResponse = response.body();
                            viewInteract.processEnquiryResponse("Thank you for contacting us\nA member of staff will get in touch in 24-48 hours");
                        }else {
                            try {
                                Gson gson = new GsonBuilder().create();
                                // The error body is read once as a string and parsed into
                                // ErrorResponse; an I/O failure during the read is handled just
                                // below, while malformed JSON ends in the outer catch with the
                                // same generic text.
                                ErrorResponse mError = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                viewInteract.processEnquiryResponse(mError.getMessage());
                            } catch(IOException e) {
                                viewInteract.processEnquiryResponse("Something went wrong.. please try later");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        viewInteract.processEnquiryResponse("Something went wrong.. please try later");
                    }
                }

                @Override
                public void onFailure(Call<EnquiryResponse> call, Throwable t) {
                    // Reached when the request could not be sent or its response could not be
                    // converted, so every enquiry ends with exactly one message to the view.
                    viewInteract.processEnquiryResponse("Something went wrong.. please try later");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a one-entry map of query parameters, for example {PermaLink=reel-about-new}; the FAQ
     * and category requests do not use it.
     */
    private Map<String, String> buildQueryParams(String permaLink) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("PermaLink", permaLink);
        return queryParams;
    }
    /**
     * Builds the enquiry body from six top-level text fields plus a nested Category map; if
     * getCategories() throws or returns null, the exception is printed and the map goes out
     * without Category.
     */
    private Map<String, Object> buildEnquiryParams(EnquiryForm enquiryForm) {
        Map<String, Object> queryParams = new HashMap<>();
        try {
            queryParams.put("Firstname", enquiryForm.getFirstname());
            queryParams.put("Surname", enquiryForm.getSurname());
            queryParams.put("Venue", enquiryForm.getVenue());
            queryParams.put("Email", enquiryForm.getEmail());
            queryParams.put("Message", enquiryForm.getMessage());
            queryParams.put("Title", enquiryForm.getTitle());
            // Nesting a map here makes the body carry Category as an object with _id, Name and
            // Brand; the prompt entry, which has only a name, would send _id and Brand as null.
            Map<String, String> category = new HashMap<>();
            category.put("_id",enquiryForm.getCategories().get_id());
            category.put("Name",enquiryForm.getCategories().getName());
            category.put("Brand",enquiryForm.getCategories().getBrand());
            queryParams.put("Category", category);
        }catch (Exception e){
            e.printStackTrace();
        }
        return queryParams;
    }

    /**
     * Implemented by the screen; each fetch reaches at most one of these per request, and only
     * processEnquiryResponse is guaranteed a call, always with a message string.
     */
    public interface ViewInteract {
        public void processLocalEventsResponse(ArrayList<LocalEventsResponse> localEventsResponses);
        public void processPrivacyPolicyApiResponse(PrivacyPolicyResponse privacyPolicyResponses);
        public void processFAQApiResponse(ArrayList<FAQ> faqs);
        public void processPrivateHireApiResponse(ArrayList<PrivateHire> privateHires);
        public void processAboutUsApiResponse(ArrayList<AboutCinema> aboutCinemas);
        public void processCategoriesApiResponse(ArrayList<EnquireCategories> enquireCategories);
        public void processEnquiryResponse(String response);
    }
}
