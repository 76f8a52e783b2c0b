package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NoDataPlaceholder;

/**
 * A list screen (list_nav): rows plus search and a search template.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DecoratedNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    /** How a list screen decorates its rows: plain, or grouped under (indexed) section headers. */
    public enum DecorationType {
        PlainDecoration, GroupedDecoration, IndexedDecoration
    }

    @JsonProperty("search_term")
    private String searchTerm;
    @JsonProperty("search_template")
    private String searchTemplate;
    @JsonProperty("searchable")
    private boolean searchable;
    @JsonProperty("search_on_demand")
    private boolean searchOnDemand;
    /** Shown when the list is empty, and when a search or filter matches nothing. */
    @JsonProperty("nothing_found")
    private NoDataPlaceholder nothingFoundPlaceholder;
    @JsonProperty("nothing_match")
    private NoDataPlaceholder nothingMatchPlaceholder;
    /** Whether the list shows its section headers as filter tags. */
    @JsonProperty("show_header_filter")
    private boolean showHeaderFilter;
    /** Plain rows, or rows grouped under section headers ("GroupedDecoration", "IndexedDecoration"). */
    @JsonProperty("decoration")
    private DecorationType decorationType = DecorationType.PlainDecoration;

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getSearchTemplate() {
        return searchTemplate;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public boolean isSearchOnDemand() {
        return searchOnDemand;
    }

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }

    public DecorationType getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(DecorationType decorationType) {
        this.decorationType = decorationType;
    }

    public boolean showHeaderFilter() {
        return showHeaderFilter;
    }
}
