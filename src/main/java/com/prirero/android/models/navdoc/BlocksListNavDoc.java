/*
 * Holds a blocks screen's list settings read from JSON; keys it does not name are ignored.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A screen of blocks (blocks_nav, blocks_list_nav), loaded from its data source.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlocksListNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    /**
     * True when the key is absent; only an explicit false turns pull to refresh off.
     */
    @JsonProperty("pull_to_refresh")
    private boolean pullToRefreshEnabled = true;
    @JsonProperty("searchable")
    private boolean searchable;
    /**
     * Zero when the key is absent.
     */
    @JsonProperty("list_padding")
    private int listPadding;

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public int getListPadding() {
        return listPadding;
    }
}
