package com.prirero.android.ui.livestream.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One answer of a poll: its text, the votes it got and whether it is the correct one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PollAnswer implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("_id")
    private String id = "";
    @JsonProperty("text")
    private String text = "";
    @JsonProperty("votes")
    private int votes;
    @JsonProperty("correct")
    private boolean correct;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getVotes() {
        return votes;
    }

    public boolean isCorrect() {
        return correct;
    }
}
