package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * An event's theme document; isBundled tells a theme shipped in the assets from one fetched with
 * the event.
 */
public class EventTheme {

    private final JsonNode json;

    /** The themes of the event's screens, by nav id ("navs"). */
    public final JsonNode mNavs;
    private final boolean bundled;

    public EventTheme(JsonNode json, boolean bundled) {
        this.json = json == null ? MissingNode.getInstance() : json;
        this.bundled = bundled;
        this.mNavs = this.json.path("navs");
    }

    public JsonNode getJson() {
        return json;
    }

    public boolean isBundled() {
        return bundled;
    }

    /** The "default" section, which styles every screen. */
    public JsonNode getDefault() {
        return json.path("default");
    }

    /** The "activation_screens" section. */
    public JsonNode getActivationScreens() {
        return json.path("activation_screens");
    }

    /** The theme of one screen: its "navs" entry (by nav id or nav type) over the default section. */
    public JsonNode getNav(String navId) {
        final JsonNode nav = navId == null ? MissingNode.getInstance() : mNavs.path(navId);
        return nav.isObject() ? Themer.mergeJson(getDefault(), nav) : getDefault();
    }

    public JsonNode getNav(NavDoc navDoc) {
        if (navDoc == null) {
            return getDefault();
        }
        return mNavs.path(navDoc.getId()).isObject() ? getNav(navDoc.getId()) : getNav(navDoc.getNavtype());
    }

    /**
     * A row's theme: the given nav theme (the default section when missing), with the theme's
     * "rows" entry of the row type and then the doc's row theme override merged over it.
     */
    public JsonNode getRow(String rowType, JsonNode nav, JsonNode rowThemeOverride) {
        JsonNode row = nav == null || nav.isMissingNode() ? getDefault() : nav;
        final JsonNode typed = rowType == null ? MissingNode.getInstance() : json.path("rows").path(rowType);
        if (typed.isObject()) {
            row = Themer.mergeJson(row, typed);
        }
        if (rowThemeOverride != null && rowThemeOverride.isObject()) {
            row = Themer.mergeJson(row, rowThemeOverride);
        }
        return row;
    }
}
