/*
 * Operations for fetching account-area content and sending an enquiry form; most take a Context.
 */
package com.telnevio.android.reelcinemas.contract;

import android.content.Context;

import com.telnevio.android.reelcinemas.models.EnquiryForm;

public interface AccountsDataContract {
    void fetchEnquireCategories(Context context);

    /**
     * The one method here that takes a form instead of a Context.
     */
    void sendEnquiry(EnquiryForm enquiryForm);

    void fetchAboutCinemaData(Context context);

    void fetchPrivacyPolicy(Context context);

    void fetchFAQs(Context context);

    void fetchLocalEvents(Context context);

    void fetchPrivateHireDetails(Context context);
}
