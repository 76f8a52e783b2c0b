/*
 * Jackson fills each field from the JSON key named beside it. The two text colour getters fall
 * back to fixed hex values when their field is null or empty. The selected flag is the one field
 * that selected(boolean) can change after parsing.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

/**
 * One tag: its label, colours and the action a tap runs. A selected tag is filled with its
 * background colour; the others show only its outline.
 */
public class TagElementImpl {
    /**
     * getTextSelectedColor returns this when text_selected_color is absent or empty, and
     * getTextDefaultColor returns TEXT_DEFAULT_COLOR in the same cases.
     */
    public static final String TEXT_SELECTED_DEFAULT_COLOR = "#ffffff";
    public static final String TEXT_DEFAULT_COLOR = "#f4511e";

    @JsonProperty("label")
    private String label;
    /**
     * Unlike the text colours, this has no fallback, so getBackgroundColor returns null when the
     * key is missing.
     */
    @JsonProperty("background_color")
    private String backgroundColor;
    @JsonProperty("text_selected_color")
    private String textSelectedColor;
    @JsonProperty("text_color")
    private String textDefaultColor;
    @JsonProperty("selected")
    private boolean selected;
    @JsonProperty("action")
    private ActionElementImpl action;

    public String getLabel() {
        return label;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextSelectedColor() {
        return textSelectedColor == null || textSelectedColor.isEmpty() ? TEXT_SELECTED_DEFAULT_COLOR : textSelectedColor;
    }

    /**
     * For example, "text_color": "" and a missing text_color both give #f4511e.
     */
    public String getTextDefaultColor() {
        return textDefaultColor == null || textDefaultColor.isEmpty() ? TEXT_DEFAULT_COLOR : textDefaultColor;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes this parsed instance in place, so the same object in the config's tags list, which
     * the presenter hands to the view, sees the new state.
     */
    public void selected(boolean selected) {
        this.selected = selected;
    }

    public ActionElementImpl getAction() {
        return action;
    }
}
