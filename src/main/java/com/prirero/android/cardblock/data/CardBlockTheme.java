package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A card's own colours; without them the card is white. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockTheme {

    @JsonProperty("background_color")
    private String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
