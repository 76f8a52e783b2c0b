/*
 * Jackson reads one filter into this holder: its title, key, choice names and collapsed flag,
 * ignoring unknown keys. The choices the user has checked are kept apart, in FiltersDocument,
 * keyed by filter position.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One filter of a list: a title and the names of its choices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Filter implements Serializable {

    @JsonProperty("title")
    private String title;
    @JsonProperty("key")
    private String key;
    /**
     * Starts empty, so a filter with no "choices" key gives an empty list.
     */
    @JsonProperty("choices")
    private ArrayList<String> choicesName = new ArrayList<>();
    @JsonProperty("collapsed")
    private boolean collapsed;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<String> getChoicesName() {
        return choicesName;
    }

    public boolean isCollapsed() {
        return collapsed;
    }
}
