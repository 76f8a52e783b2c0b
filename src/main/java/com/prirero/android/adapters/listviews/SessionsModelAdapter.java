/*
 * Backs an expandable list of session rows, built once from BaseRowInfo rows. allGroups holds the
 * full grouped list and groups holds the list on screen. The filter rebuilds groups from allGroups
 * on Filter's worker thread, keeping a group whose own row matches or any of whose track children
 * match. It then publishes the new list on the UI thread. Each row view is inflated fresh through
 * the nav doc's row render type, and the nav theme directives are fetched once and reused.
 */
package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.SessionsNavFragment.SessionType;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.BaseRowInflater;
import o.TemplateRenderer;

/**
 * The rows of a sessions page: each session is a group; a master session holds the track sessions
 * listed after it as its children. Rows render with the row type of their session type. The
 * filter narrows the rows by the search text (the doc's search template, or title and subtitle)
 * and the choices checked in the filters document, and tells the listener how the pass ended.
 */
public class SessionsModelAdapter extends BaseExpandableListAdapter implements Filterable {

    /** A session row: its values, its row info, and for a master the track sessions under it. */
    public static class SessionRow {
        public final BaseRowInfo rowInfo;
        public final RenderValues values;
        public final SessionType sessionType;
        public final boolean expanded;
        final List<SessionRow> children = new ArrayList<>();

        SessionRow(BaseRowInfo rowInfo) {
            this.rowInfo = rowInfo;
            // A row without raw data gets empty values, so the session type and expanded flag
            // below are read from an empty set rather than null.
            this.values = rowInfo.rawData == null ? new RenderValues() : rowInfo.rawData;
            this.sessionType = SessionType.fromValues(values);
            // Only a master row can be expanded. "true" in any case sets the flag, while a missing
            // value turns into the text "null" and so reads as false.
            this.expanded = sessionType == SessionType.Master && Boolean.parseBoolean(String.valueOf(values.get("expanded")));
        }
    }

    private final FilteringFinishedListener listener;
    private final SessionsNavDoc navDoc;
    private final List<SessionRow> allGroups = new ArrayList<>();
    private List<SessionRow> groups;
    private final SessionsFilter filter = new SessionsFilter();
    private JsonNode navThemeDirectives;

    public SessionsModelAdapter(FilteringFinishedListener listener, Context context, SessionsNavDoc navDoc, List<BaseRowInfo> rows) {
        this.listener = listener;
        this.navDoc = navDoc;
        // master is the last master row seen. A track right after it, or after its other tracks,
        // becomes its child, and any other row resets master. Rows Master, Track, Track, Other,
        // Track give the groups Master (2 children), Other and Track.
        SessionRow master = null;
        for (BaseRowInfo rowInfo : rows) {
            SessionRow row = new SessionRow(rowInfo);
            if (row.sessionType == SessionType.Track && master != null) {
                master.children.add(row);
                continue;
            }
            master = row.sessionType == SessionType.Master ? row : null;
            allGroups.add(row);
        }
        groups = allGroups;
    }

    @Override
    public SessionsFilter getFilter() {
        return filter;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public SessionRow getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public SessionRow getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is not used, so every call inflates and binds a new view.
        return rowView(getGroup(groupPosition), parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return rowView(getChild(groupPosition, childPosition), parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View rowView(SessionRow row, ViewGroup parent) {
        // The inflater is chosen by the session type's key, so each session type can render with
        // its own row type.
        BaseRowInflater inflater = navDoc.getRowRenderType(row.sessionType.getKey()).getInflater(navDoc);
        // Fetched when the first row is drawn and reused for every later row of this adapter.
        if (navThemeDirectives == null) {
            navThemeDirectives = ThemeHelper.getInstance().getTheme().getNav(navDoc);
        }
        inflater.setThemeDirectives(navThemeDirectives);
        BaseRowInflater.RowHolder holder = inflater.createHolder(inflater.inflateRowView(parent));
        inflater.bindRow(holder, row.rowInfo);
        inflater.bindExtras(holder, row.rowInfo);
        return holder.itemView;
    }

    /** Filters on the stored search text and filters document; the text handed to filter() is not used. */
    public class SessionsFilter extends Filter {
        /**
         * volatile because performFiltering reads these fields on Filter's worker thread.
         */
        private volatile String searchTemplate;
        private volatile String searchText;
        private volatile FiltersDocument selectedFilters;

        public void setSearchTemplate(String searchTemplate) {
            this.searchTemplate = searchTemplate;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        public void setSelectedFilters(FiltersDocument selectedFilters) {
            this.selectedFilters = selectedFilters;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SessionRow> matching = new ArrayList<>();
            // Starts from allGroups on every pass, so an earlier filter never narrows a later one.
            for (SessionRow group : allGroups) {
                SessionRow kept = new SessionRow(group.rowInfo);
                for (SessionRow child : group.children) {
                    if (matches(child)) {
                        kept.children.add(child);
                    }
                }
                // A group stays if its row or any child matches. A master that fails itself still
                // shows with just its matching tracks, and a matching group keeps only its
                // matching children, possibly none.
                if (matches(group) || !kept.children.isEmpty()) {
                    matching.add(kept);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matching;
            results.count = matching.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            groups = (List<SessionRow>) results.values;
            notifyDataSetChanged();
            FilteringFinishedListener.FilterResult result = FilteringFinishedListener.FilterResult.MATCHES_FOUND;
            // An empty result counts as a miss only when there were rows to start with. A
            // non-blank search text makes it a search miss, otherwise a filter miss.
            if (groups.isEmpty() && !allGroups.isEmpty()) {
                result = searchText != null && !searchText.trim().isEmpty()
                        ? FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH
                        : FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS;
            }
            listener.onFilteringFinished(result);
        }

        private boolean matches(SessionRow row) {
            return matchesSearch(row) && matchesFilters(row);
        }

        private boolean matchesSearch(SessionRow row) {
            // Search is a case-insensitive substring test under Locale.ROOT: for the query "
            // Keynote " the row text must contain "keynote".
            String query = searchText == null ? "" : searchText.trim().toLowerCase(Locale.ROOT);
            if (query.isEmpty()) {
                return true;
            }
            // Without a template, the title and subtitle are joined with a space; with one, the
            // row's values are rendered through it.
            String text = searchTemplate == null || searchTemplate.isEmpty()
                    ? row.rowInfo.title + " " + row.rowInfo.subtitle
                    : TemplateRenderer.render(searchTemplate, row.values);
            return text.toLowerCase(Locale.ROOT).contains(query);
        }

        private boolean matchesFilters(SessionRow row) {
            FiltersDocument document = selectedFilters;
            if (document == null) {
                return true;
            }
            // Filter entries combine with AND, and choices within one entry combine with OR: a row
            // passes an entry if any of its values equals the name of any chosen choice.
            for (Map.Entry<Integer, HashSet<Integer>> entry : document.getSelectedFilterChoices().entrySet()) {
                // Entries with no choices, or with an index past the available filters, are
                // skipped, so they never exclude a row.
                if (entry.getValue() == null || entry.getValue().isEmpty() || entry.getKey() >= document.getAvailableFilters().size()) {
                    continue;
                }
                com.prirero.android.models.Filter filter = document.getAvailableFilters().get(entry.getKey());
                Object value = row.values.get(filter.getKey());
                // A collection value is compared element by element and any other value as a
                // single item; a missing key gives one null, which matches nothing.
                Collection<?> values = value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
                boolean any = false;
                for (Integer choice : entry.getValue()) {
                    // A choice index past the filter's names gives no name and never matches.
                    // Names are compared case-sensitively with each value's toString.
                    String name = choice < filter.getChoicesName().size() ? filter.getChoicesName().get(choice) : null;
                    for (Object v : values) {
                        any |= name != null && v != null && name.equals(v.toString());
                    }
                }
                if (!any) {
                    return false;
                }
            }
            return true;
        }
    }
}
