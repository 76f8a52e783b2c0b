package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu screen (enum_nav): header docs above a list of element docs, each opening a screen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnumNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("headers")
    private ArrayList<NavDoc> headers = new ArrayList<>();
    @JsonProperty("elements")
    private ArrayList<SpotManRowNavDoc> elements = new ArrayList<>();

    /** Shows the single profile row as a banner. */
    @JsonProperty("banner_layout")
    private boolean bannerLayoutEnabled;

    public boolean isBannerLayoutEnabled() {
        return bannerLayoutEnabled;
    }

    public List<NavDoc> getHeaders() {
        return headers == null ? new ArrayList<>() : headers;
    }

    public List<SpotManRowNavDoc> getElements() {
        return elements == null ? new ArrayList<>() : elements;
    }
}
