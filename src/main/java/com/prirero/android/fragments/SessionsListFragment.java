/*
 * Shows session rows in an expandable list that can be narrowed by search text and by filter
 * documents, which can also arrive as local broadcasts. newInstance puts the nav doc in the
 * arguments bundle and keeps the rows, search text and filters in fields. onCreateView builds the
 * view holder and adapter, then replays the stored template, search and filters. search and filter
 * update the adapter's filter and queue a message that SearchHandler turns into a filter run.
 * onFilteringFinished then hides the progress bar and shows or hides the no-results placeholder.
 * Both search and filter do nothing until onCreateView has created the adapter.
 */
package com.prirero.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.R;
import com.prirero.android.adapters.listviews.FilteringFinishedListener;
import com.prirero.android.adapters.listviews.SessionsModelAdapter;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.ContextHolder;
import common.Logger;
import core.NavEventHandler;
import o.ViewHolders;

public class SessionsListFragment extends CoreFragment implements FilteringFinishedListener {
    /**
     * Cached once built, so later onCreateView calls return the same root view instead of building
     * a new adapter.
     */
    private SessionsViewHolder sessionsListViewHolder;
    protected SessionsModelAdapter sessionsModelAdapter;
    /**
     * Actions of the local broadcasts this fragment listens to; they are static but not final.
     */
    public static String FILTER_RECEIVER = "filter-receiver";
    public static String SEARCH_RECEIVER = "search-receiver";

    /**
     * Last query applied; set by newInstance and search(), and replayed in onCreateView.
     */
    protected String searchText;
    protected FiltersDocument filtersDocument;
    protected String searchTemplate;
    protected SearchHandler searchHandler;
    /**
     * Not saved in the arguments bundle, so only newInstance sets it; a fragment made with the
     * bare constructor keeps it null and onCreateView returns no view.
     */
    protected List<BaseRowInfo> sessionsData;

    public List<BaseRowInfo> getSessionsData() {
        return sessionsData;
    }

    public SessionsListFragment() {
    }

    public SessionsNavDoc getNavDoc() {
        return (SessionsNavDoc) getArguments().getSerializable("nav_doc");
    }

    /**
     * Only the nav doc is stored in the arguments; the other values live in plain fields.
     */
    public static SessionsListFragment newInstance(SessionsNavDoc navDoc, List<BaseRowInfo> sessionsData, String searchText, FiltersDocument filtersDocument) {
        SessionsListFragment fragment = new SessionsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("nav_doc", navDoc);
        fragment.setArguments(args);
        fragment.searchTemplate = navDoc.getSearchTemplate();
        fragment.searchText = searchText;
        fragment.filtersDocument = filtersDocument;
        fragment.sessionsData = sessionsData;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already false while the base onCreate runs.
        hasToolbar = false;
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not the view's; a broadcast that arrives
        // before onCreateView is ignored because search and filter return while the adapter is
        // null.
        LocalBroadcastManager.getInstance(ContextHolder.context()).registerReceiver(mSearchReceiver, new IntentFilter(SEARCH_RECEIVER));
        LocalBroadcastManager.getInstance(ContextHolder.context()).registerReceiver(mFilterReceiver, new IntentFilter(FILTER_RECEIVER));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mSearchReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFilterReceiver);
    }

    private BroadcastReceiver mSearchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra may be absent, in which case search receives null.
            String search = intent.getStringExtra("search");
            SessionsListFragment.this.search(search);
        }
    };
    private BroadcastReceiver mFilterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FiltersDocument filtersDocument = (FiltersDocument) intent.getSerializableExtra("filter");
            SessionsListFragment.this.filter(filtersDocument);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must call super, even if we return null.
        super.onCreateView(inflater, container, savedInstanceState);

        if (sessionsListViewHolder != null) {
            return sessionsListViewHolder.rootView;
        }

        List<BaseRowInfo> rowsData = getSessionsData();

        // Without rows there is nothing to bind, so no view is created.
        if (rowsData == null) {
            return null;
        }

        LayoutInflater sessionsListInflater = inflater;

        FrameLayout rootView = (FrameLayout) sessionsListInflater.inflate(R.layout.fragment_sessions_list, container, false);
        sessionsListViewHolder = new SessionsViewHolder(rootView);
        searchHandler = new SearchHandler();
        // Passes the fragment itself as the adapter's first argument, alongside the nav doc and
        // rows.
        sessionsModelAdapter = new SessionsModelAdapter(this, getActivity(), getNavDoc(), rowsData);
        sessionsListViewHolder.listView.setAdapter((ExpandableListAdapter) sessionsModelAdapter);
        // Template goes first so the replayed search runs with it. filter comes last and cancels
        // the search's pending 500 ms message, so a single immediate filter run covers both.
        if (searchTemplate != null) {
            setSearchTemplate(searchTemplate);
        }
        if (searchText != null) {
            search(searchText);
        }
        if (filtersDocument != null) {
            filter(filtersDocument);
        }

        // Captured for the anonymous listeners below.
        final SessionsListFragment fragment = this;
        final Context context = sessionsListViewHolder.listView.getContext();
        // Returning true from onGroupClick consumes the click, so ExpandableListView skips its own
        // expand or collapse; Master rows return false and still toggle.
        sessionsListViewHolder.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView listView, View sessionView, int groupPosition, long l) {
                return fragment.runClickEvents(fragment.sessionsModelAdapter.getGroup(groupPosition).values, context);
            }
        });

        sessionsListViewHolder.listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView listview, View sessionView, int groupPosition, int childPosition, long id) {
                return fragment.runClickEvents(fragment.sessionsModelAdapter.getChild(groupPosition, childPosition).values, context);
            }
        });

        int count = sessionsModelAdapter.getGroupCount();
        RenderValues rv = new RenderValues();
        // Copies each group's expanded flag from the model onto the list, e.g. groups flagged
        // true,false end up opened,closed.
        for (int groupPosition = 0; groupPosition < count; groupPosition++) {
            if (sessionsModelAdapter.getGroup(groupPosition).expanded) {
                sessionsListViewHolder.listView.expandGroup(groupPosition);
            }
            else {
                sessionsListViewHolder.listView.collapseGroup(groupPosition);
            }
        }
        sessionsModelAdapter.notifyDataSetChanged();
        themeViews();

        return sessionsListViewHolder.rootView;
    }

    /**
     * Applies the nav theme directives to the list under "list" and to the spinner under
     * "navigation_bar".
     */
    protected void themeViews() {
        JsonNode themeDirectives = getNavThemeDirectives();

        Themer.applyListView("list", sessionsListViewHolder.listView, themeDirectives);
        Themer.themeProgressBar("navigation_bar", sessionsListViewHolder.loadingProgressBar, themeDirectives);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when the row is not a Master session and its nav event specs ran without
     * throwing; any exception is logged and reported as unhandled (false).
     */
    protected boolean runClickEvents(RenderValues rowValues, Context context) {
        try {
            SessionsNavFragment.SessionType sessionType = SessionsNavFragment.SessionType.fromValues(rowValues);
            if (sessionType == SessionsNavFragment.SessionType.Master) {
                return false;
            }
            NavEventHandler.handle(getNavDoc().getNavEventSpecs(), null, rowValues, context);
            return true;
        }
        catch (Exception e) {
            Logger.error(TAG, "Unable to process event specs", e);
        }
        return false;
    }

    @Override
    public void onFilteringFinished(FilterResult filterResult) {

        hideProgressBar();

        switch (filterResult) {
            case NOTHING_MATCH_FILTERS:
                showNothingMatchPlaceholder(FilterResult.NOTHING_MATCH_FILTERS);
                break;
            case NOTHING_MATCH_SEARCH:
                showNothingMatchPlaceholder(FilterResult.NOTHING_MATCH_SEARCH);
                break;
            default:
                hideNothingMatchPlaceholder();
                break;
        }
    }

    /**
     * Fills the text and button action before making the three views visible.
     */
    public void showNothingMatchPlaceholder(FilterResult filterResult) {
        setNothingMatchData(filterResult);
        sessionsListViewHolder.noDataTitle.setVisibility(View.VISIBLE);
        sessionsListViewHolder.noDataDescription.setVisibility(View.VISIBLE);
        sessionsListViewHolder.noDataButton.setVisibility(View.VISIBLE);
    }

    public void hideNothingMatchPlaceholder() {
        sessionsListViewHolder.noDataTitle.setVisibility(View.GONE);
        sessionsListViewHolder.noDataDescription.setVisibility(View.GONE);
        sessionsListViewHolder.noDataButton.setVisibility(View.GONE);
    }

    /**
     * Starts from translated defaults for the given case; any other FilterResult leaves all three
     * strings empty. Each field is then overridden by the nav doc's placeholder when that field is
     * non-null.
     */
    protected void setNothingMatchData(final FilterResult filterResult) {
        String titleText = "", descriptionText = "", buttonText = "";
        switch (filterResult) {
            case NOTHING_MATCH_FILTERS:
                titleText = getTrHelper().translate("list_nav.noresults.title");
                descriptionText = getTrHelper().translate("list_nav.noresults.subtitle");
                buttonText = getTrHelper().translate("list_nav.noresults.button");
                break;
            case NOTHING_MATCH_SEARCH:
                titleText = getTrHelper().translate("list_nav.nosearchresults.title");
                descriptionText = getTrHelper().translate("list_nav.nosearchresults.subtitle");
                buttonText = getTrHelper().translate("list_nav.nosearchresults.button");
                break;
        }
        NoDataPlaceholder noDataPlaceholder = getNavDoc().getNothingMatchPlaceholder();
        // For example, a placeholder with a title but a null description shows its own title and
        // the translated subtitle.
        titleText = noDataPlaceholder != null && noDataPlaceholder.getTitle() != null ? noDataPlaceholder.getTitle() : titleText;
        sessionsListViewHolder.noDataTitle.setText(titleText);
        descriptionText = noDataPlaceholder != null && noDataPlaceholder.getDescription() != null ? noDataPlaceholder.getDescription() : descriptionText;
        sessionsListViewHolder.noDataDescription.setText(descriptionText);
        buttonText = noDataPlaceholder != null && noDataPlaceholder.getButtonCaption() != null ? noDataPlaceholder.getButtonCaption() : buttonText;
        sessionsListViewHolder.noDataButton.setText(buttonText);
        // The button hides the placeholder and broadcasts an action prefixed with the nav doc id,
        // asking other components to reset filters or clear the search.
        sessionsListViewHolder.noDataButton.setOnClickListener(nil -> {
            Context context = ContextHolder.context();
            hideNothingMatchPlaceholder();
            if (filterResult == FilterResult.NOTHING_MATCH_FILTERS) {
                Intent intent = new Intent(getNavDoc().getId() + "doc_of_filters_with_choices");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            if (filterResult == FilterResult.NOTHING_MATCH_SEARCH) {
                Intent intent = new Intent(getNavDoc().getId() + "clear_search_broadcast");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * No-op until the adapter exists; onCreateView reapplies the stored template.
     */
    public void setSearchTemplate(String searchTemplate) {
        if (sessionsModelAdapter == null) {
            return;
        }
        sessionsModelAdapter.getFilter().setSearchTemplate(searchTemplate);
    }

    /**
     * Debounces typing: each call cancels the pending message and queues a new one for 500 ms
     * later. Typing "a" then "ab" within that window filters once, for "ab".
     */
    public void search(String query) {
        if (sessionsModelAdapter == null) {
            return;
        }
        this.searchText = query;
        showProgressBar();
        sessionsModelAdapter.getFilter().setSearchText(query);
        // What=0 is the only message code this handler uses, so this cancels whichever search or
        // filter run is pending.
        searchHandler.removeMessages(0);
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, query), 500);
    }

    /**
     * Unlike search, this runs at once with a null message object and shows no spinner; it also
     * drops a pending search message, relying on the search text already stored in the filter.
     */
    public void filter(FiltersDocument filtersDocument) {
        if (sessionsModelAdapter == null) {
            return;
        }
        this.filtersDocument = filtersDocument;
        sessionsModelAdapter.getFilter().setSelectedFilters(filtersDocument);
        searchHandler.removeMessages(0);
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, null), 0);
    }

    /**
     * Created by the no-argument Handler constructor inside onCreateView, so it runs on that
     * thread's looper. Every message it receives starts a filter run with the message object as
     * the constraint.
     */
    class SearchHandler extends Handler {

        private SessionsListFragment fragment;

        SearchHandler() {
            this.fragment = SessionsListFragment.this;
        }

        @Override
        public void handleMessage(Message msg) {
            // Guards against a message handled while no adapter is set.
            if (fragment.sessionsModelAdapter != null) {
                fragment.sessionsModelAdapter.getFilter().filter((CharSequence) msg.obj);
            }
        }
    }

    /**
     * Acts only when the spinner is GONE, so repeated searches do not reset it. It hides the list
     * and the placeholder layout while the filter runs.
     */
    private void showProgressBar() {
        if (sessionsListViewHolder.loadingProgressBar == null || sessionsListViewHolder.loadingProgressBar.getVisibility() != View.GONE) {
            return;
        }
        sessionsListViewHolder.listView.setVisibility(View.GONE);
        sessionsListViewHolder.noDataPlaceholderLayout.setVisibility(View.GONE);
        sessionsListViewHolder.loadingProgressBar.setIndeterminate(true);
        sessionsListViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showProgressBar; acts only while the spinner is VISIBLE, so after a filter() call,
     * which shows no spinner, it does nothing.
     */
    private void hideProgressBar() {
        if (sessionsListViewHolder.loadingProgressBar == null || sessionsListViewHolder.loadingProgressBar.getVisibility() != View.VISIBLE) {
            return;
        }
        sessionsListViewHolder.loadingProgressBar.setIndeterminate(false);
        sessionsListViewHolder.loadingProgressBar.setVisibility(View.GONE);
        sessionsListViewHolder.listView.setVisibility(View.VISIBLE);
        sessionsListViewHolder.noDataPlaceholderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the list, no-results views and spinner once from the inflated layout; fields are
     * null when an id is absent.
     */
    public static class SessionsViewHolder extends ViewHolders.BaseViewHolder {
        protected final ExpandableListView listView;
        private final TextView noDataTitle;
        private final TextView noDataDescription;
        private final Button noDataButton;
        private final LinearLayout noDataPlaceholderLayout;
        private final ProgressBar loadingProgressBar;

        public SessionsViewHolder(View containerView) {
            super(containerView);
            listView = containerView.findViewById(R.id.list);
            noDataTitle = containerView.findViewById(R.id.no_data_title);
            noDataDescription = containerView.findViewById(R.id.no_data_description);
            noDataButton = containerView.findViewById(R.id.no_data_button);
            noDataPlaceholderLayout = containerView.findViewById(R.id.no_data_placeholder_layout);
            loadingProgressBar = containerView.findViewById(R.id.loading_progressBar);
        }
    }
}
