/*
 * Describes one screen as Jackson reads it from the event's configuration, choosing the concrete
 * class from the navtype value and falling back to NavDoc itself for an unlisted or missing type.
 * Because the type id is visible, the same navtype string is also stored in its field and later
 * maps to a NavDirectionsType. Several collection getters turn a JSON null into a fresh empty
 * collection that is not kept, so changes to it are lost. Of those getters, only the navigation
 * bar actions getter stores its new list. The data source's loader is built on first request and
 * cached.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.ToolbarItem;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.modules.meeting.data.MeetingNavDoc;
import com.prirero.android.notes.model.NoteNavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A screen of the event's configuration. Its "navtype" picks the screen (see NavDirectionsType)
 * and the kind of NavDoc it is read as; a navtype without a kind of its own reads as NavDoc.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "navtype",
        visible = true, defaultImpl = NavDoc.class)
@JsonSubTypes({
        // Names must match navtype exactly; blocks_nav and blocks_list_nav share one class, as do
        // conversation_nav and newmessage_nav, and carousel_nav reads as a plain RenderableNavDoc.
        @JsonSubTypes.Type(value = EnumNavDoc.class, name = "enum_nav"),
        @JsonSubTypes.Type(value = BlocksListNavDoc.class, name = "blocks_nav"),
        @JsonSubTypes.Type(value = BlocksListNavDoc.class, name = "blocks_list_nav"),
        @JsonSubTypes.Type(value = DecoratedNavDoc.class, name = "list_nav"),
        @JsonSubTypes.Type(value = SessionsNavDoc.class, name = "sessionslist_nav"),
        @JsonSubTypes.Type(value = RenderableNavDoc.class, name = "carousel_nav"),
        @JsonSubTypes.Type(value = MediaNavDoc.class, name = "media_nav"),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, name = "webview_nav"),
        @JsonSubTypes.Type(value = DocumentNavDoc.class, name = "document_nav"),
        @JsonSubTypes.Type(value = ScannerNavDoc.class, name = "scanner_nav"),
        @JsonSubTypes.Type(value = MessageNavDoc.class, name = "conversation_nav"),
        @JsonSubTypes.Type(value = MessageNavDoc.class, name = "newmessage_nav"),
        @JsonSubTypes.Type(value = NoteNavDoc.class, name = "note_nav"),
        @JsonSubTypes.Type(value = MeetingNavDoc.class, name = "newmeeting_nav"),
        @JsonSubTypes.Type(value = BottomNavDoc.class, name = "navigation_bar_nav")
})
public class NavDoc implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The app scripts run when the screen loads, appears and disappears. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LifecycleAppScripts implements Serializable {
        /**
         * Each script stays null when its key is absent, so callers check for null before running
         * it.
         */
        @JsonProperty("on_load")
        public AppScriptInfo onLoad;
        @JsonProperty("on_appear")
        public AppScriptInfo onAppear;
        @JsonProperty("on_disappear")
        public AppScriptInfo onDisappear;
    }

    // Also passed to SourceLoader.forDataSource along with the data source when the loader is
    // first built.
    @JsonProperty("id")
    private String id;
    // Filled even though it selects the subtype, since the type id is marked visible; for example
    // "media_nav" both picks MediaNavDoc and stays readable here.
    @JsonProperty("navtype")
    private String navtype;
    @JsonProperty("title")
    private String title;
    @JsonProperty("data_source")
    private DataSource dataSource;
    @JsonProperty("remote_ds")
    private DataSource remoteDs;
    @JsonProperty("remote_ds_filters")
    private Map<String, Object> remoteDsFilters;
    @JsonProperty("fullscreen")
    private boolean fullscreen;
    // Read from the "on" key; a JSON null here makes getNavEventSpecs hand back an empty list that
    // is not kept.
    @JsonProperty("on")
    private ArrayList<NavEvent> navEventSpecs = new ArrayList<>();
    @JsonProperty("analytic_params")
    private Map<String, Object> analyticParams;
    @JsonProperty("page_params")
    private Map<String, Object> pageParams = new HashMap<>();
    @JsonProperty("ds_context")
    private Map<String, Object> dsContext = new HashMap<>();
    // Like remote_ds_filters and analytic_params, its getter returns the field as is, so a JSON
    // null reaches callers as null.
    @JsonProperty("i18n")
    private Map<String, String> i18n = new HashMap<>();
    @JsonProperty("nav_bar_actions")
    private ArrayList<NavigationBarAction> navigationBarActions = new ArrayList<>();
    /** The bottom bar tab the screen opens in, -1 for none. */
    @JsonProperty("_tab_id")
    private int bottomNavIndex = -1;
    @JsonProperty("toolbar")
    private ArrayList<ToolbarItem> toolbar = new ArrayList<>();
    @JsonProperty("lifecycle")
    private LifecycleAppScripts lifecycleAppScripts = new LifecycleAppScripts();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // Keyed by template name; a JSON null is replaced by an empty map on each read, so lookups
    // give null instead of failing.
    @JsonProperty("templates")
    private Map<String, String> mustacheTemplates = new HashMap<>();

    public Map<String, String> getMustacheTemplates() {
        return mustacheTemplates == null ? new HashMap<>() : mustacheTemplates;
    }

    // Transient, so a doc restored through Java serialization starts without a loader and builds a
    // new one on the next getSourceLoader call.
    private transient com.prirero.android.models.ds.SourceLoader sourceLoader;

    /** The loader of the doc's data source, made once; null without a source. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public com.prirero.android.models.ds.SourceLoader getSourceLoader() {
        // Without a data source nothing is cached, so each call checks again and returns null;
        // once built, the same loader is returned every time.
        if (sourceLoader == null && getDataSource() != null) {
            sourceLoader = com.prirero.android.models.ds.SourceLoader.forDataSource(getDataSource(), getId());
        }
        return sourceLoader;
    }

    /** The doc's mustache template of this name, or null. */
    public String getMustacheTemplate(String name) {
        // Goes through the null-safe getter, so a missing templates map yields null rather than a
        // NullPointerException.
        return getMustacheTemplates().get(name);
    }

    public String getNavtype() {
        return navtype;
    }

    /** The screen this doc opens, from its navtype. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public com.prirero.android.NavDirectionsType getNavDirectionsType() {
        // Derived on each call from the stored navtype string; nothing is cached.
        return com.prirero.android.NavDirectionsType.fromNavString(navtype);
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataSource getRemoteDs() {
        return remoteDs;
    }

    public Map<String, Object> getRemoteDsFilters() {
        return remoteDsFilters;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public ArrayList<NavEvent> getNavEventSpecs() {
        return navEventSpecs == null ? new ArrayList<>() : navEventSpecs;
    }

    public Map<String, Object> getAnalyticParams() {
        return analyticParams;
    }

    public Map<String, Object> getPageParams() {
        return pageParams == null ? new HashMap<>() : pageParams;
    }

    public Map<String, Object> getDsContext() {
        return dsContext == null ? new HashMap<>() : dsContext;
    }

    public Map<String, String> getI18n() {
        return i18n;
    }

    public ArrayList<NavigationBarAction> getNavigationBarActions() {
        // The new list is stored, so items that callers add stay with the doc.
        if (navigationBarActions == null) navigationBarActions = new ArrayList<>();
        return navigationBarActions;
    }

    public int getBottomNavIndex() {
        return bottomNavIndex;
    }

    /** The items of the screen's own toolbar; empty when it has none. */
    public ArrayList<ToolbarItem> getToolbar() {
        return toolbar == null ? new ArrayList<>() : toolbar;
    }

    public LifecycleAppScripts getLifecycleAppScripts() {
        // A missing lifecycle block yields a fresh holder whose three scripts are all null.
        return lifecycleAppScripts == null ? new LifecycleAppScripts() : lifecycleAppScripts;
    }
}
