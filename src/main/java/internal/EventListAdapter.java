/*
 * Feeds a RecyclerView with event and invitation rows grouped under category section headers, and
 * narrows them by a time-status filter and a text search. setData sorts the rows with
 * EventRowComparator, drops a leading selected-status row, slots header rows in with
 * mergeSections, and copies the result into both allRows and displayedRows. setFilterType and
 * setSearchQuery rebuild a visibility map from allRows, then insert or remove displayed rows one
 * at a time with item notifications. Categories and their header rows live in static maps that
 * every instance shares, that each setData rebuilds, and that the comparator reads.
 */
package internal;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListViewModel;
import com.prirero.android.eventlist.data.EventRowInfo;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.models.Invitation;
import com.prirero.android.models.InvitationResponse;
import com.prirero.android.utils.ObjectMapperFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import common.AppContextHolder;
import common.Logger;
import common.ReflectionCache;
import common.ServiceLocator;
import o.EventListController;
import o.EventRowClickListener;
import o.EventRowLongClickListener;
import o.ImageLoader;

/**
 * Row clicks come back through EventRowClickListener and EventRowLongClickListener objects into
 * onRowClick and canLongClick, which pass them on to the RowListener given at construction.
 */
public class EventListAdapter extends RecyclerModelAdapter<EventRowInfo, RecyclerModelAdapter.ViewHolder> implements EventListController
{
    /**
     * Byte table read only by decodeName to build the names of reflected methods.
     */
    private static final byte[] NAME_TABLE = {};
    private static final int NAME_SEED = 1;
    /**
     * Char table that decryptString reads as its source; initEncodedChars fills it from the static
     * initializer.
     */
    private static char[] encodedChars;
    /**
     * A null value, or any type that toStatus maps to null, turns the time-status filter off.
     */
    private EventListFilterLayout.FilterType filterType;
    private RowListener listener;
    /**
     * A null or empty query turns text search off (TextUtils.isEmpty).
     */
    private String searchQuery;
    private static AppContextHolder appContext;
    /**
     * Static and shared by all adapters; insertion order follows the sorted category list, so
     * iteration runs from the lowest to the highest order.
     */
    private static LinkedHashMap<String, InvitationResponse.Category> categoriesById;
    /**
     * Holds one header row per category except the selected one; mergeSections and visibilityByRow
     * read these headers.
     */
    private static LinkedHashMap<String, CategorySection<InvitationResponse.Category, EventRowInfo>> sectionsById;
    /**
     * The rows currently shown, a subset of allRows; addRow keeps it in EventRowComparator order.
     */
    private List<EventRowInfo> displayedRows;
    /**
     * Every merged row, headers included, from the last setData, minus any row dropped by
     * removeRow.
     */
    private List<EventRowInfo> allRows;
    /**
     * Read once in the constructor, so a later preference change takes effect only in a new
     * adapter.
     */
    private boolean showUsername;
    
    public EventListAdapter(final RowListener listener) {
        this.displayedRows = new ArrayList<EventRowInfo>();
        this.allRows = new ArrayList<EventRowInfo>();
        this.listener = listener;
        // Relies on the static initializer having set appContext before any instance is built.
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(EventListAdapter.appContext.getContext());
        final byte[] ubStrData = new byte[0];
        final int[] narrowingRequested = new int[0];
        final Object[] ubNarrowedValue = new Object[1];
        // Decodes the preference key into ubNarrowedValue[0]; the reverse flag is true and the
        // mask, parameter array and output slot are passed in.
        decryptString(ubStrData, true, narrowingRequested, ubNarrowedValue);
        this.showUsername = defaultSharedPreferences.getBoolean(((String)ubNarrowedValue[0]).intern(), false);
        // Fills the static category maps with the built-in categories, so sorting and headers work
        // before the first setData.
        addDefaultCategories(null);
    }
    
    /**
     * The six built-in categories are appended to the caller's list, which is therefore changed in
     * place; a null list is replaced by a new one.
     */
    private static void addDefaultCategories(final List<InvitationResponse.Category> options) {
        final List<InvitationResponse.Category> list = (options == null) ? new ArrayList<InvitationResponse.Category>() : options;
        list.add(categoryFor(EventListViewModel.EventTimeStatus.SELECTED, -1));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.TESTING, 1000));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.CURRENT, 1001));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.UPCOMING, 1002));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.PAST, 1003));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.UNKNOWN, 9999));
        // Sorting uses the Category's own natural ordering, so the maps below are filled in that
        // order.
        Collections.sort(list);
        // Both maps are cleared and rebuilt on each call. A caller category that shares an id with
        // a built-in one ends up under a single key: the value kept is whichever comes later after
        // sorting, while the key keeps the position it had first.
        EventListAdapter.categoriesById.clear();
        EventListAdapter.sectionsById.clear();
        for (final InvitationResponse.Category category : list) {
            EventListAdapter.categoriesById.put(category.id, category);
            // The selected category's id is the lowercased enum name, so comparing its uppercase
            // form with the enum name keeps that category out of sectionsById and gives it no
            // header row.
            if (!category.id.toUpperCase().equals(EventListViewModel.EventTimeStatus.SELECTED.name())) {
                EventListAdapter.sectionsById.put(category.id, new CategorySection<InvitationResponse.Category, EventRowInfo>(category, categoryRow(category)));
            }
        }
    }
    
    @Override
    public int getItemViewType(final int position) {
        final EventRowInfo rowInfo = this.displayedRows.get(position);
        int viewType = 2;
        if (rowInfo.type == EventRowInfo.Type.HEADER) {
            viewType = 1;
        }
        return viewType;
    }
    
    @Override
    public RowViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return inflateHolder(parent, viewType);
    }
    
    @Override
    public void onBindViewHolder(final RecyclerModelAdapter.ViewHolder viewHolder, final int position) {
        this.bindRow((RowViewHolder)viewHolder, position);
    }
    
    private static RowViewHolder inflateHolder(final ViewGroup parent, final int viewType) {
        View view;
        // Only type 2 gets the full event layout; any other value falls back to the section
        // layout.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(com.prirero.android.R.layout.row_event, parent, false);
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(com.prirero.android.R.layout.row_event_section, parent, false);
        }
        return new RowViewHolder(view);
    }
    
    private void bindRow(final RowViewHolder rowViewHolder, final int position) {
        final EventRowInfo eventRowInfo = this.displayedRows.get(position);
        rowViewHolder.title.setText(eventRowInfo.title);
        // Header rows show only their title, so the event-only views are never touched for them.
        if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
            return;
        }
        DateTimeFormatter shortDate = DateTimeFormat.shortDate();
        String dates = "";
        // Dates are printed only when neither end is the UNKNOWN_DATE_TIME value; otherwise the
        // text is cleared to the empty string.
        if (eventRowInfo.startDateTime != PrireRoEvent.getUNKNOWN_DATE_TIME() && eventRowInfo.endDateTime != PrireRoEvent.getUNKNOWN_DATE_TIME()) {
            // The row's own zone is applied when present, so both dates print in the event's zone
            // rather than the formatter's default.
            if (eventRowInfo.timeZone != null) {
                shortDate = shortDate.withZone(eventRowInfo.timeZone);
            }
            dates = shortDate.print(eventRowInfo.startDateTime) + " - " + shortDate.print(eventRowInfo.endDateTime);
        }
        rowViewHolder.dates.setText(dates);
        String city;
        // Events keep the venue inside their description map and invitations keep it in a venue
        // field. A missing key, a null or a failed cast all end in the catch below, which logs and
        // shows an empty city.
        try {
            if (eventRowInfo.event != null) {
                city = (String)((LinkedHashMap)eventRowInfo.event.getEventDescription().get("venue")).get("city");
            }
            else if (eventRowInfo.invitation != null) {
                city = (String)((LinkedHashMap)eventRowInfo.invitation.venue).get("city");
            }
            else {
                city = "";
            }
        }
        catch (Exception ex) {
            Logger.INSTANCE.log("Couldn't get venue location");
            city = "";
        }
        rowViewHolder.location.setText(city);
        final View overlay = rowViewHolder.overlay;
        int visibility;
        // The overlay is visible only for invitation rows; event rows hide it with GONE so it
        // takes no space.
        if (eventRowInfo.invitation != null) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        overlay.setVisibility(visibility);
        loadIcon(rowViewHolder, eventRowInfo);
        // Both listeners capture the position and row at bind time, so a row that moves later
        // reports the position it had when bound.
        rowViewHolder.itemView.setOnClickListener(new EventRowClickListener(this, position, eventRowInfo));
        rowViewHolder.itemView.setOnLongClickListener(new EventRowLongClickListener(this, position, eventRowInfo));
        // Without the preference the username view is removed from the layout and the method ends
        // here.
        if (!this.showUsername) {
            rowViewHolder.username.setVisibility(View.GONE);
            return;
        }
        rowViewHolder.username.setVisibility(View.VISIBLE);
        final String username = eventRowInfo.username;
        rowViewHolder.username.setText("");
    }
    
    @Override
    public int getItemCount() {
        return this.displayedRows.size();
    }
    
    @Override
    public final void onRowClick(final EventRowInfo eventRowInfo, final View view) {
        this.listener.onRowClicked(view, eventRowInfo);
    }
    
    @Override
    public final boolean canLongClick(final EventRowInfo eventRowInfo, final View view) {
        this.listener.onRowLongClicked(view, eventRowInfo);
        return false;
    }
    
    /**
     * The event's values are used when present; otherwise the invitation's are read, so a row with
     * neither would fail here.
     */
    private static void loadIcon(final RowViewHolder rowViewHolder, final EventRowInfo eventRowInfo) {
        String nodeUrl;
        if (eventRowInfo.event != null) {
            nodeUrl = eventRowInfo.event.getNodeUrl();
        }
        else {
            nodeUrl = eventRowInfo.invitation.nodeUrl;
        }
        String eid;
        if (eventRowInfo.event != null) {
            eid = eventRowInfo.event.getEid();
        }
        else {
            eid = eventRowInfo.invitation.eid;
        }
        // With a node URL N and an eid E the image is requested from N/api/v1/E/event-icon; with
        // no node URL nothing is loaded and the view keeps whatever image it had.
        if (nodeUrl != null) {
            ImageLoader.loadImageWithPlaceholder(nodeUrl + "/api/v1/" + "" + eid + "/event-icon", rowViewHolder.icon);
        }
    }
    
    public static EventRowInfo fromEvent(final PrireRoEvent event) {
        // A null event gives a null row.
        if (event == null) {
            return null;
        }
        final EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.EVENT, event.getEid(), event.getPid());
        eventRowInfo.event = event;
        // The translated "title" entry of the description is used when the key exists; otherwise
        // the eid stands in as the title.
        if (event.getEventDescription().containsKey("title")) {
            eventRowInfo.title = ServiceLocator.getTranslator().findIn("title", event.getEventDescription());
        }
        else {
            eventRowInfo.title = event.getEid();
        }
        eventRowInfo.imageUrl = event.getImgUrl();
        eventRowInfo.startDateTime = event.getStartDateTime();
        eventRowInfo.endDateTime = event.getEndDateTime();
        eventRowInfo.timeZone = event.getTimeZone();
        eventRowInfo.locked = event.isEventLocked();
        eventRowInfo.categoryId = event.getCategoryId();
        eventRowInfo.stageStatus = EventRowInfo.StageStatus.fromStage(event.getStage());
        return eventRowInfo;
    }
    
    public static EventRowInfo fromInvitation(final Invitation invitation) {
        // Builds an INVITATION row from the invitation's eid and pid.
        final EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.INVITATION, invitation.eid, invitation.pid);
        final ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
        eventRowInfo.invitation = invitation;
        String title = "";
        if (invitation.title != null) {
            // The whole invitation is turned into a Map with Jackson so the translator can look up
            // "title" in it the same way it does for event descriptions; a null field leaves the
            // empty string.
            title = ServiceLocator.getTranslator().findIn("title", mapper.convertValue(invitation, Map.class));
        }
        eventRowInfo.title = title;
        String subtitle = "";
        if (invitation.subtitle != null) {
            subtitle = ServiceLocator.getTranslator().findIn("subtitle", mapper.convertValue(invitation, Map.class));
        }
        eventRowInfo.subtitle = subtitle;
        // Invitation dates are seconds since the epoch and are converted to milliseconds, for
        // example 1,000 seconds becomes 1,000,000 ms.
        eventRowInfo.startDateTime = new DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate));
        eventRowInfo.endDateTime = new DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate));
        if (invitation.timezone != null) {
            // Joda's forID throws IllegalArgumentException for an unrecognised zone id, which
            // would end the conversion.
            eventRowInfo.timeZone = DateTimeZone.forID(invitation.timezone);
        }
        eventRowInfo.categoryId = invitation.categoryId;
        eventRowInfo.stageStatus = EventRowInfo.StageStatus.fromStage(invitation.stage);
        return eventRowInfo;
    }
    
    private static InvitationResponse.Category categoryFor(final EventListViewModel.EventTimeStatus status, final int order) {
        final InvitationResponse.Category category = new InvitationResponse.Category();
        // The id is the lowercased enum name, so UPCOMING becomes "upcoming".
        category.id = status.name().toLowerCase();
        category.order = order;
        String sectionKey = null;
        // SELECTED and UNKNOWN have no case of their own and take the default key "unknown".
        switch (status) {
            default: {
                sectionKey = "unknown";
                break;
            }
            case TESTING: {
                sectionKey = "testing_event";
                break;
            }
            case CURRENT: {
                sectionKey = "ongoing_events";
                break;
            }
            case UPCOMING: {
                sectionKey = "future_events";
                break;
            }
            case PAST: {
                sectionKey = "past_events";
                break;
            }
        }
        // The display name is looked up by key, for example PAST gives
        // "eventslist.sections.past_events".
        category.name = ServiceLocator.getTranslator().translate("eventslist.sections." + sectionKey);
        return category;
    }
    
    private static EventRowInfo categoryRow(final InvitationResponse.Category category) {
        // Builds the header row for a category with the single-argument EventRowInfo constructor.
        final EventRowInfo eventRowInfo = new EventRowInfo(category.id);
        eventRowInfo.title = category.getName();
        // The order is copied onto the header row as well as the category id.
        eventRowInfo.order = category.order;
        eventRowInfo.categoryId = category.id;
        return eventRowInfo;
    }
    
    public final void setData(final List<EventRowInfo> rows, final List<InvitationResponse.Category> categories) {
        // Categories must be rebuilt first, because the sort and mergeSections both read the
        // static maps this fills.
        addDefaultCategories(categories);
        // The caller's list is sorted in place, may lose its first element and gets header rows
        // inserted, so it is changed by this call.
        Collections.sort(rows, new EventRowComparator());
        removeLeadingHeader(rows);
        this.allRows.clear();
        this.allRows.addAll(this.mergeSections(rows));
        // displayedRows takes every merged row; the current filter and search are applied only on
        // the next setFilterType or setSearchQuery call.
        this.displayedRows.clear();
        this.displayedRows.addAll(this.allRows);
        this.notifyDataSetChanged();
    }
    
    /**
     * Maps every row in allRows, headers included, to whether it passes the time-status filter.
     */
    private Map<EventRowInfo, Boolean> computeVisibility() {
        final Map<EventRowInfo, Boolean> map = new HashMap<EventRowInfo, Boolean>();
        final EventListViewModel.EventTimeStatus eventTimeStatus = toStatus(this.filterType);
        Boolean b;
        // With no filter each row starts as visible; visibilityByRow then overwrites each header
        // so that a header whose category has no rows is hidden.
        if (eventTimeStatus == null) {
            final Iterator<EventRowInfo> iterator = this.allRows.iterator();
            while (iterator.hasNext()) {
                map.put(iterator.next(), true);
            }
            map.putAll(visibilityByRow(this.allRows));
        }
        else {
            for (final EventRowInfo eventRowInfo : this.allRows) {
                // With a filter, only non-header rows of the matching status stay visible and
                // every header is hidden; for PAST, CURRENT rows and all headers map to false.
                if (eventRowInfo.getTimeStatus() == eventTimeStatus && eventRowInfo.type != EventRowInfo.Type.HEADER) {
                    b = true;
                }
                else {
                    b = false;
                }
                map.put(eventRowInfo, b);
            }
        }
        return map;
    }
    
    /**
     * Returns the keys marked true, in the HashMap's unspecified order; a null map gives null.
     */
    private static List<EventRowInfo> visibleRows(final Map<EventRowInfo, Boolean> map) {
        if (map == null) {
            return null;
        }
        final List<EventRowInfo> list = new ArrayList<EventRowInfo>();
        final Iterator<Map.Entry<EventRowInfo, Boolean>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<EventRowInfo, Boolean> entry = iterator.next();
            if (entry.getValue()) {
                list.add(entry.getKey());
            }
        }
        return list;
    }
    
    private Map<EventRowInfo, Boolean> applyFilters() {
        final Map<EventRowInfo, Boolean> visibility = this.computeVisibility();
        final List<EventRowInfo> visibleRows = visibleRows(visibility);
        // The search is a case-insensitive substring test on title or subtitle; the query "jazz"
        // keeps a row titled "Jazz Night".
        if (!TextUtils.isEmpty(this.searchQuery)) {
            for (final EventRowInfo eventRowInfo : visibleRows) {
                // Headers skip the search and keep the value computeVisibility gave them.
                if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
                    continue;
                }
                String subtitle = "";
                String title;
                if (eventRowInfo.title != null) {
                    title = eventRowInfo.title;
                }
                else {
                    title = "";
                }
                if (eventRowInfo.subtitle != null) {
                    subtitle = eventRowInfo.subtitle;
                }
                if (title.toLowerCase().contains(this.searchQuery.toLowerCase()) || subtitle.toLowerCase().contains(this.searchQuery.toLowerCase())) {
                    continue;
                }
                // Only rows that were visible can be hidden here; a row already hidden by the time
                // filter stays hidden.
                visibility.put(eventRowInfo, false);
            }
        }
        else {
            // With no query the visible rows are marked true again, which leaves the map as
            // computeVisibility built it.
            final Iterator<EventRowInfo> iterator2 = visibleRows.iterator();
            while (iterator2.hasNext()) {
                visibility.put(iterator2.next(), true);
            }
        }
        return visibility;
    }
    
    private void applyVisibility(final Map<EventRowInfo, Boolean> map) {
        // The map is walked in unspecified order; addRow places each row by comparison, so the
        // final order does not depend on it.
        for (final Map.Entry<EventRowInfo, Boolean> entry : map.entrySet()) {
            if (entry.getValue()) {
                this.addRow(entry.getKey());
            }
            else {
                this.removeDisplayedRow(entry.getKey());
            }
        }
        if (this.listener != null) {
            this.listener.onItemsChanged();
        }
    }
    
    /**
     * Duplicates are skipped through contains, which relies on EventRowInfo equality.
     */
    private void addRow(final EventRowInfo eventRowInfo) {
        if (this.displayedRows.contains(eventRowInfo)) {
            return;
        }
        final EventRowComparator eventRowComparator = new EventRowComparator();
        int i = 0;
        int n = this.displayedRows.size();
        // Linear scan for the first displayed row that sorts after the new one; with none it goes
        // at the end. For displayed [header, A, C] of one category, B compares greater than the
        // header and A and less than C, so it goes in at index 2.
        while (i < this.displayedRows.size()) {
            if (eventRowComparator.compare(eventRowInfo, this.displayedRows.get(i)) < 0) {
                n = i;
                break;
            }
            ++i;
        }
        this.displayedRows.add(n, eventRowInfo);
        // Notifying only the inserted index lets the RecyclerView animate the change without a
        // full rebind.
        this.notifyItemInserted(n);
    }
    
    private void removeDisplayedRow(final EventRowInfo eventRowInfo) {
        // Rows are found through equals; a row not on display is ignored.
        final int index = this.displayedRows.indexOf(eventRowInfo);
        if (index < 0) {
            return;
        }
        this.displayedRows.remove(index);
        this.notifyItemRemoved(index);
    }
    
    public final void setFilterType(final EventListFilterLayout.FilterType filterType) {
        this.filterType = filterType;
        this.applyVisibility(this.applyFilters());
    }
    
    public final void setSearchQuery(final String searchQuery) {
        this.searchQuery = searchQuery;
        this.applyVisibility(this.applyFilters());
    }
    
    /**
     * Removes the row from allRows and then from the display; a row missing from allRows is left
     * alone even if it is displayed.
     */
    public final void removeRow(final EventRowInfo eventRowInfo) {
        final int index = this.allRows.indexOf(eventRowInfo);
        if (index < 0) {
            return;
        }
        this.allRows.remove(index);
        this.removeDisplayedRow(eventRowInfo);
    }
    
    /**
     * A null filter and any type not listed below map to null, which computeVisibility treats as
     * no filter.
     */
    private static EventListViewModel.EventTimeStatus toStatus(final EventListFilterLayout.FilterType filterType) {
        if (filterType == null) {
            return null;
        }
        switch (filterType) {
            default: {
                return null;
            }
            case TESTING: {
                return EventListViewModel.EventTimeStatus.TESTING;
            }
            case ONGOING: {
                return EventListViewModel.EventTimeStatus.CURRENT;
            }
            case FUTURE: {
                return EventListViewModel.EventTimeStatus.UPCOMING;
            }
            case PAST: {
                return EventListViewModel.EventTimeStatus.PAST;
            }
        }
    }
    
    // Puts each section's header row in front of the first row of its category.
    private List<EventRowInfo> mergeSections(final List<EventRowInfo> list) {
        // Works on a snapshot of the header rows from sectionsById; each one is used at most once
        // and dropped from the snapshot once placed or found already in the list.
        synchronized (this) {
            final List<CategorySection<InvitationResponse.Category, EventRowInfo>> sections = new ArrayList<CategorySection<InvitationResponse.Category, EventRowInfo>>(EventListAdapter.sectionsById.values());
            Iterator<CategorySection<InvitationResponse.Category, EventRowInfo>> iterator2 = sections.iterator();
            // The list must already be sorted so that the first row met for each category comes
            // before the rest of that category.
            for (int i = 0; i < list.size(); ++i) {
                if (sections.isEmpty()) {
                    break;
                }
                final EventRowInfo eventRowInfo = list.get(i);
                if (eventRowInfo.type != EventRowInfo.Type.HEADER) {
                    // Each remaining header is tried in category order; one whose category matches
                    // this row, compared by identity of the getCategory result, goes in just
                    // before the row.
                    while (iterator2.hasNext()) {
                        final EventRowInfo eventRowInfo2 = iterator2.next().row;
                        if (list.contains(eventRowInfo2)) {
                            iterator2.remove();
                        }
                        else if (eventRowInfo.getCategory(EventListAdapter.categoriesById, EventListAdapter.sectionsById) == eventRowInfo2.getCategory(EventListAdapter.categoriesById, EventListAdapter.sectionsById)) {
                            // After the insert the row has moved to index i + 1, so i is advanced
                            // past the header and the loop's own increment moves beyond the row.
                            // For [A, B] current and [C] past the result is [current header, A, B,
                            // past header, C].
                            list.add(i, eventRowInfo2);
                            ++i;
                            iterator2.remove();
                            break;
                        }
                    }
                    // The scan restarts from the first remaining header for each row, and
                    // categories with no rows never get a header.
                    iterator2 = sections.iterator();
                }
            }
            return list;
        }
    }
    
    private static void removeLeadingHeader(final List<EventRowInfo> list) {
        // Only the first element is checked, and it is dropped only when its time status is
        // SELECTED; after sorting, order -1 puts such a row first.
        if (!list.isEmpty() && list.get(0).getTimeStatus() == EventListViewModel.EventTimeStatus.SELECTED) {
            list.remove(0);
        }
    }
    
    // A section header is visible when at least one row of its category is in the list.
    private static Map<EventRowInfo, Boolean> visibilityByRow(final List<EventRowInfo> list) {
        final Map<EventRowInfo, Boolean> map = new HashMap<EventRowInfo, Boolean>();
        // Gives an entry for every header in sectionsById, false when its category has no
        // non-header row in the list.
        for (final CategorySection<InvitationResponse.Category, EventRowInfo> categorySection : EventListAdapter.sectionsById.values()) {
            boolean b = false;
            for (final EventRowInfo eventRowInfo : list) {
                if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
                    continue;
                }
                if (eventRowInfo.getCategory(EventListAdapter.categoriesById, EventListAdapter.sectionsById) != categorySection.row.getCategory(EventListAdapter.categoriesById, EventListAdapter.sectionsById)) {
                    continue;
                }
                b = true;
                break;
            }
            map.put(categorySection.row, b);
        }
        return map;
    }
    
    static {
        // The char table must be filled before any decryptString call, and appContext must be set
        // before the constructor reads it.
        initEncodedChars();
        EventListAdapter.appContext = AppContextHolder.INSTANCE;
        EventListAdapter.categoriesById = new LinkedHashMap<String, InvitationResponse.Category>();
        EventListAdapter.sectionsById = new LinkedHashMap<String, CategorySection<InvitationResponse.Category, EventRowInfo>>();
    }
    
    /**
     * Fills the char table that decryptString reads.
     */
    static void initEncodedChars() {
        EventListAdapter.encodedChars = new char[] {};
    }
    
    // Decodes a protected string from the shared char table; the result is stored in out[0].
    private static void decryptString(final byte[] mask, final boolean reverse, final int[] params, final Object[] out) {
        // params supplies the offset, length, shift and rotation, in that order. Each source char
        // first passes through a reflected single-argument method; then the slice is copied out,
        // combined with the mask, rotated, reversed and shifted, in that order.
        try {
            final Counter counter = new Counter();
            final int offset = params[0];
            final int length = params[1];
            final int shift = params[2];
            final int rotation = params[3];
            char[] source = EventListAdapter.encodedChars;
            Throwable failure;
            decode: {
                if (source != null) {
                    final int sourceLength = source.length;
                    final char[] decoded = new char[sourceLength];
                    for (int i = 0; i < sourceLength; ++i) {
                        final char c = source[i];
                        char value;
                        try {
                            final Object[] args = { (int)c };
                            // Each reflected method is resolved once and kept in
                            // ReflectionCache.methodCache under a fixed integer key, so later
                            // calls skip the lookup.
                            Object method = ReflectionCache.methodCache.get(1397469858);
                            if (method == null) {
                                method = ((Class)ReflectionCache.resolveClass((char)(27755 - (ViewConfiguration.getJumpTapTimeout() >> 16)), MotionEvent.axisFromString("") + 30, 110 - Color.red(0))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1397469858, method);
                            }
                            value = (Character)((Method)method).invoke(null, args);
                        }
                        catch (Throwable t) {
                            failure = t;
                            // Any throwable from a reflected call is kept and ends the decode
                            // block; its cause, when present, is thrown instead after the block.
                            break decode;
                        }
                        decoded[i] = value;
                    }
                    source = decoded;
                }
                char[] chars = new char[length];
                // The working copy holds length chars starting at offset in the table, so offset +
                // length must not run past the end.
                System.arraycopy(source, offset, chars, 0, length);
                if (mask != null) {
                    final char[] masked = new char[length];
                    counter.value = 0;
                    char previous = '\0';
                    while (counter.value < length) {
                        // A mask byte of 1 picks one reflected two-argument method and any other
                        // byte picks another; both receive the current char and the previous
                        // output char, so each output char depends on the one before it.
                        if (mask[counter.value] == 1) {
                            final int index = counter.value;
                            final char current = chars[counter.value];
                            char value;
                            try {
                                final Object[] args = new Object[2];
                                args[1] = (int)previous;
                                args[0] = (int)current;
                                Object method = ReflectionCache.methodCache.get(147054127);
                                if (method == null) {
                                    final Class type = (Class)ReflectionCache.resolveClass((char)(16022 - MotionEvent.axisFromString("")), 4 - TextUtils.indexOf("", "", 0), 1607 - TextUtils.getCapsMode("", 0, 0));
                                    final byte seed = (byte)(NAME_SEED - 1);
                                    final byte seed2 = seed;
                                    final Object[] name = new Object[1];
                                    decodeName(seed, seed2, seed2, name);
                                    method = type.getMethod((String)name[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(147054127, method);
                                }
                                value = (Character)((Method)method).invoke(null, args);
                            }
                            catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            masked[index] = value;
                        }
                        else {
                            final int index = counter.value;
                            final char current = chars[counter.value];
                            char value;
                            try {
                                final Object[] args = new Object[2];
                                args[1] = (int)previous;
                                args[0] = (int)current;
                                Object method = ReflectionCache.methodCache.get(1951096866);
                                if (method == null) {
                                    final float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    final Class type = (Class)ReflectionCache.resolveClass((char)(fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)), TextUtils.indexOf("", '0', 0) + 5, 998 - TextUtils.indexOf("", "", 0));
                                    final int seed = NAME_SEED;
                                    final byte seed2 = (byte)(seed - 1);
                                    final Object[] name = new Object[1];
                                    decodeName(seed2, seed2, (byte)seed, name);
                                    method = type.getMethod((String)name[0], int.class, int.class);
                                    ReflectionCache.methodCache.put(1951096866, method);
                                }
                                value = (Character)((Method)method).invoke(null, args);
                            }
                            catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            masked[index] = value;
                        }
                        previous = masked[counter.value];
                        // The loop has no increment of its own; counter.value changes only inside
                        // this reflected call, which receives the counter twice.
                        try {
                            final Object[] args = { counter, counter };
                            Object method = ReflectionCache.methodCache.get(-1042156759);
                            if (method == null) {
                                final char key = (char)((ViewConfiguration.getWindowTouchSlop() >> 8) + 21789);
                                final int size = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 27;
                                final long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class)ReflectionCache.resolveClass(key, size, (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 175)).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1042156759, method);
                            }
                            ((Method)method).invoke(null, args);
                        }
                        catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                    chars = masked;
                }
                if (rotation > 0) {
                    final char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Moves the first rotation chars to the end: with length 5 and rotation 2,
                    // split is 3 and "abcde" becomes "cdeab".
                    final int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal runs after rotation, so "cdeab" would become "baedc".
                if (reverse) {
                    final char[] reversed = new char[length];
                    counter.value = 0;
                    while (counter.value < length) {
                        reversed[counter.value] = chars[length - counter.value - 1];
                        counter.value++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    counter.value = 0;
                    while (counter.value < length) {
                        // Lowers every char by the shift, so a shift of 3 turns 'd' into 'a'.
                        chars[counter.value] = (char)(chars[counter.value] - params[2]);
                        counter.value++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            // An InvocationTargetException carries the real failure as its cause, so that cause is
            // rethrown when present.
            final Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        }
        catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions leave without being declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }
    
    // Builds a reflected method name from the name table; the result is stored in out[0].
    private static void decodeName(final short sizeKey, final int startKey, final short valueKey, final Object[] out) {
        final byte[] table = NAME_TABLE;
        // Builds a byte array of length 1 - 3 * sizeKey. Each byte is the running value, which is
        // lowered by the next table entry after each write, and the loop stops after writing
        // position last; with a count of -3 the array holds 4 bytes, positions 0 to 3.
        int index = startKey * 3 + 4;
        final int count = sizeKey * 3;
        int value = valueKey * 3 + 101;
        final byte[] bytes = new byte[1 - count];
        final int last = 0 - count;
        int position;
        if (table == null) {
            value = -value + last;
            index++;
            position = 0;
        }
        else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte)value;
            final int next = position + 1;
            if (position == last) {
                // The String(byte[], int) constructor uses the int as the high byte of each char,
                // so a high byte of 0 maps each byte to the char with that low byte.
                out[0] = new String(bytes, 0);
                return;
            }
            value = -table[index] + value;
            index++;
            position = next;
        }
    }
    
    /**
     * Type erasure removes the cast at run time, so any throwable, checked ones included, leaves
     * unchanged; the RuntimeException return type lets callers write "throw sneakyThrow(t)",
     * though the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
    
    /**
     * Callbacks to the screen that hosts the list: onItemsChanged after each visibility pass, and
     * taps and long presses forwarded from the rows.
     */
    public interface RowListener
    {
        void onItemsChanged();
        
        void onRowClicked(final View view, final EventRowInfo row);
        
        void onRowLongClicked(final View view, final EventRowInfo row);
    }
    
    /**
     * Looks up every child view once at creation; bindRow reads only title for header rows.
     */
    public static final class RowViewHolder extends RecyclerModelAdapter.ViewHolder
    {
        public TextView dates;
        public ImageView icon;
        public TextView location;
        public View overlay;
        public TextView title;
        public TextView username;
        
        public RowViewHolder(final View view) {
            super(view);
            this.icon = (ImageView)view.findViewById(com.prirero.android.R.id.eventIcon);
            this.overlay = view.findViewById(com.prirero.android.R.id.notInstalledOverlay);
            this.title = (TextView)view.findViewById(com.prirero.android.R.id.title);
            this.dates = (TextView)view.findViewById(com.prirero.android.R.id.eventDates);
            this.location = (TextView)view.findViewById(com.prirero.android.R.id.eventLocation);
            this.username = (TextView)view.findViewById(com.prirero.android.R.id.eventUsername);
        }
    }
    
    /**
     * Raw Comparator whose Object version casts to EventRowInfo, so any other element type fails
     * with ClassCastException.
     */
    public static final class EventRowComparator implements Comparator
    {
        @Override
        public final int compare(final Object o, final Object o2) {
            return compare((EventRowInfo)o, (EventRowInfo)o2);
        }
        
        /**
         * Category order is compared first, so orders 1001 and 1003 give -1. Within one order a
         * header sorts first, and other rows sort by String.compareTo on their titles, which is
         * case-sensitive. Both rows' categories come from the static maps, which must be filled
         * first.
         */
        public static int compare(final EventRowInfo eventRowInfo, final EventRowInfo eventRowInfo2) {
            int n = 0;
            if (eventRowInfo.getCategory(EventListAdapter.categoriesById, EventListAdapter.sectionsById).order == eventRowInfo2.getCategory(EventListAdapter.categoriesById, EventListAdapter.sectionsById).order) {
                if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
                    return -1;
                }
                if (eventRowInfo2.type == EventRowInfo.Type.HEADER) {
                    return 1;
                }
                return eventRowInfo.title.compareTo(eventRowInfo2.title);
            }
            final int order = eventRowInfo.getCategory(EventListAdapter.categoriesById, EventListAdapter.sectionsById).order;
            final int order2 = eventRowInfo2.getCategory(EventListAdapter.categoriesById, EventListAdapter.sectionsById).order;
            if (order < order2) {
                n = -1;
            }
            else if (order != order2) {
                n = 1;
            }
            return n;
        }
    }
}
