package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.navdoc.RenderableNavDoc;

/**
 * A row of a menu screen (an element of an enum_nav): a nav doc the row opens, rendered as a row.
 * The object mapper reads it through SpotManRowNavDocDeserializer, which drops a malformed row;
 * its navtype names the screen it opens, not a kind of row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NONE)
public class SpotManRowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    /** A row that the screen's navigation bar shows instead of the list. */
    @com.fasterxml.jackson.annotation.JsonProperty("in_nav_bar")
    private boolean inNavBar;

    public boolean isInNavBar() {
        return inNavBar;
    }
}
