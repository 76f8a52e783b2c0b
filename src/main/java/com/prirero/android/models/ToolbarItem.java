/*
 * Jackson reads a toolbar entry into this holder. It keeps "type" as the raw string and turns it
 * into a ToolbarItemType only when getItemType is called, so an unrecognised type reads as Unknown
 * instead of failing. A button's tap events come from "on". A segmented control's segments come
 * from "elements", each with its own title and events. The list getters never return null.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item of a nav doc's toolbar ("toolbar"): a text or image button, a fixed or flexible space,
 * or a segmented control; buttons and segments run their tap events.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToolbarItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum ToolbarItemType {
        Button("button"), ImageButton("image_button"), Space("space"), SegmentedControl("segmented_control"), Unknown("");

        private final String value;

        ToolbarItemType(String value) {
            this.value = value;
        }

        /**
         * Matches either the JSON form or the constant's name, ignoring case, so "image_button"
         * and "ImageButton" both give ImageButton. Null matches nothing, because
         * equalsIgnoreCase(null) is false, so it gives Unknown, as does any unmatched string.
         */
        public static ToolbarItemType from(String value) {
            for (ToolbarItemType type : values()) {
                if (type.value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return Unknown;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SegmentedControlElement implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("title")
        private String title;
        @JsonProperty("on")
        private List<NavEvent> events = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public List<NavEvent> getEvents() {
            return events == null ? new ArrayList<>() : events;
        }
    }

    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty("image")
    private String image;
    @JsonProperty("width")
    private int width;
    @JsonProperty("on")
    private List<NavEvent> events = new ArrayList<>();
    @JsonProperty("elements")
    private List<SegmentedControlElement> elements = new ArrayList<>();

    public ToolbarItemType getItemType() {
        return ToolbarItemType.from(type);
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /** A space's width; 0 makes a flexible space. */
    public int getWidth() {
        return width;
    }

    /**
     * A JSON null for "on" leaves the field null; a fresh empty list is returned then, so callers
     * can loop without a null check.
     */
    public List<NavEvent> getEvents() {
        return events == null ? new ArrayList<>() : events;
    }

    public List<SegmentedControlElement> getElements() {
        return elements == null ? new ArrayList<>() : elements;
    }
}
