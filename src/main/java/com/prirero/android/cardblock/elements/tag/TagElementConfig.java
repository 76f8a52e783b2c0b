package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** Config of a tag element: its title, its tags, whether a tap selects a tag, and its margin. */
public class TagElementConfig {
    @JsonProperty("title")
    private String title;
    @JsonProperty("tags")
    private List<TagElementImpl> tags;
    @JsonProperty("selectable")
    private boolean selectable;
    @JsonProperty("margin")
    private CardElementMargin margin;

    public String getTitle() {
        return title;
    }

    public List<TagElementImpl> getTags() {
        return tags;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public CardElementMargin getMargin() {
        return margin;
    }
}
