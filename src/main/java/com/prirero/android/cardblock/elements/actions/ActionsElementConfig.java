package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** Config of the actions row: the actions on its left and on its right, and its margin. */
public class ActionsElementConfig {
    @JsonProperty("left")
    private List<ActionElementImpl> leftActions;
    @JsonProperty("right")
    private List<ActionElementImpl> rightActions;
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
