package com.prirero.android.ui.livestream.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** One answer of a poll execution: its id, its text and whether it is the correct one. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PollAnswer {
    @JsonProperty("_id")
    private String id;
    @JsonProperty("text")
    private String text;
    @JsonProperty("correct")
    private boolean correct;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
