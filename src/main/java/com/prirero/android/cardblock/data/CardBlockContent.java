package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementImpl;

import java.util.List;

/**
 * What a card block shows: its elements in order, its theme and the action run when it is tapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockContent {

    @JsonProperty("elements")
    private List<CardElementImpl> elements;

    @JsonProperty("theme")
    private CardBlockTheme cardBlockTheme;

    @JsonProperty("action")
    private CardBlockAction cardBlockAction;

    public List<CardElementImpl> getElements() {
        return elements;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }
}
