/*
 * One question and its answer as read by Gson. It has no setters, so both values are read-only
 * after parsing.
 */
package com.telnevio.android.reelcinemas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An item of cinema/faq. The answer is HTML.
 */
public class FAQ {

    @Expose
    @SerializedName("Question")
    private String question;
    @Expose
    @SerializedName("Answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
