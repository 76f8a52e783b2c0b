package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment;

/**
 * A list screen with search and filters whose rows render by their kind (the sessions screen):
 * each kind's row type and theme override come from its render info.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class SearchableAndFilterableNavDoc extends DecoratedNavDoc {

    private static final long serialVersionUID = 1L;

    /** The row type that rows of this kind render with. */
    public abstract RowRenderType getRowRenderType(String rowTypeKey);

    /** The theme override of rows of this session type. */
    public abstract JsonNode getSessionRowThemeOverride(SessionsNavFragment.SessionType sessionType);
}
