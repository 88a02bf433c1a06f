package com.telnevio.android.reelcinemas.models;

/**
 * A cinema/pages item; see CinemaPage.
 */
public class PrivacyPolicyResponse extends CinemaPage {
}
