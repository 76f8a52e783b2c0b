package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom bar's configuration document: its items, each a nav doc with an optional badge source.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BottomNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("items")
    private ArrayList<JsonNode> items = new ArrayList<>();

    public List<JsonNode> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
