package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.BaseRowInflater;

/**
 * A nav doc that is one row (a row nav such as "txtrow_nav"): its nav type is its row type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    /** The row's height in dp; 0 or less keeps the layout's own height. */
    @JsonProperty("row_height")
    private int rowHeight;

    public int getRowHeight() {
        return rowHeight;
    }

    /** The row inflater of the doc's row type, set up for this doc. */
    @JsonIgnore
    public BaseRowInflater getInflater() {
        return RowRenderType.fromString(getNavtype()).getInflater(this);
    }
}
