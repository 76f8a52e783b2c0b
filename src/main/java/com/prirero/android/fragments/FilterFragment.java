/*
 * Lets the user pick filter choices and hands them back to the fragment that opened it. A
 * FiltersDocument arrives in the arguments built by filterArgs, and its filters fill an expandable
 * list through FilterExpandableAdapter. Child clicks change the adapter's checkedChoices according
 * to its selection mode. The toolbar's Done and Clear all items then copy that map into the
 * document, store the document in the previous back-stack entry's SavedStateHandle and pop back.
 * The adapter's checkedChoices map is the shared state: clicks write it and saving reads it.
 */
package com.prirero.android.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FiltersDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import common.FilterView;
import common.Logger;
import common.ServiceLocator;
import o.FilterExpandableAdapter;

public class FilterFragment extends CoreFragment {
    private static final String TAG = FilterFragment.class.getSimpleName();

    /**
     * Wraps the inflated layout; its binding gives the list and root views, and its onDone runs
     * before the choices are saved.
     */
    FilterView view;

    private FilterExpandableAdapter filtersAdapter;
    /**
     * Set on every child click, even when the click leaves the choice set unchanged.
     */
    private boolean isAFilterModified;
    /**
     * Captured in onCreateView; when null, saving stores no result and only pops back.
     */
    private FiltersDocument filtersDoc;

    /**
     * When filtersWithChoices is null the key is left out, so getFiltersDoc later returns null and
     * the list starts empty.
     */
    public static Bundle filterArgs(String navFragmentToFilterId, FiltersDocument filtersWithChoices) {
        Bundle result = new Bundle();
        result.putString("nav_fragment_under_filtering_id", navFragmentToFilterId);
        if (filtersWithChoices != null) {
            result.putSerializable("doc_of_filters_with_choices", filtersWithChoices);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces a toolbar after super.onCreate has restored the flag, because the Done and Clear
        // all items live in the toolbar menu and inflateMenu returns null without it.
        hasToolbar = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears first because toolbar menu inflation appends items, so repeated
        // onCreateOptionsMenu calls would otherwise duplicate Done and Clear all.
        clearMenu();
        super.onCreateOptionsMenu(menu, inflater);
        inflateActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup view = (ViewGroup) inflateFragmentView(inflater, container, R.layout.fragment_filter);
        // Makes the framework call onCreateOptionsMenu, which builds the toolbar menu.
        setHasOptionsMenu(true);
        this.view = new FilterView(view);

        // In any high-contrast appearance, both the container and the list get the contrast
        // background, falling back to black.
        if (this.view.contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
            this.view.binding.getRoot().findViewById(R.id.filtersCL)
                         .setBackgroundColor(this.view.contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK));
            this.view.binding.getRoot().findViewById(R.id.filters_list)
                         .setBackgroundColor(this.view.contrastModeHelper.getColor(ContrastModeColor.Background3, Color.BLACK));
        }

        filtersDoc = getFiltersDoc();

        FragmentActivity activity = getActivity();
        // A null document or null lists become empty collections, so the adapter starts with no
        // groups and no selections.
        ArrayList<Filter> availableFilters = filtersDoc == null || filtersDoc.getAvailableFilters() == null ? new ArrayList<Filter>() : filtersDoc.getAvailableFilters();
        ArrayMap<Integer, HashSet<Integer>> selectedChoicesMap = filtersDoc == null || filtersDoc.getSelectedFilterChoices() == null ? new ArrayMap<Integer, HashSet<Integer>>() : filtersDoc.getSelectedFilterChoices();

        filtersAdapter = new FilterExpandableAdapter(activity, availableFilters, selectedChoicesMap);

        this.view.binding.filtersList.setAdapter(filtersAdapter);

        this.view.binding.filtersList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                FilterExpandableAdapter adapter = filtersAdapter;
                // Choice modes: 0 none, 1 single, 2 multiple, 3 multiple modal, 10001 single across all groups.
                int choiceMode = adapter.selectionMode;
                // Mode 0 drops every selection. In mode 1, if group 2 holds {1}, tapping child 3
                // gives {3}, and tapping child 1 again leaves {1} unchanged.
                if (choiceMode == 0) {
                    adapter.checkedChoices.clear();
                } else if (choiceMode == 1) {
                    HashSet<Integer> choices = adapter.checkedChoices.get(groupPosition);
                    if (choices == null) {
                        HashSet<Integer> newChoices = new HashSet<>();
                        newChoices.add(childPosition);
                        adapter.checkedChoices.put(groupPosition, newChoices);
                    } else if (!choices.contains(childPosition)) {
                        choices.clear();
                        choices.add(childPosition);
                    }
                } else if (choiceMode == 2) {
                    // Mode 2 toggles the child, so tapping child 1 in a group holding {1} leaves
                    // an empty set that stays in the map.
                    HashSet<Integer> choices = adapter.checkedChoices.get(groupPosition);
                    if (choices == null) {
                        HashSet<Integer> newChoices = new HashSet<>();
                        newChoices.add(childPosition);
                        adapter.checkedChoices.put(groupPosition, newChoices);
                    } else if (choices.contains(childPosition)) {
                        choices.remove(childPosition);
                    } else {
                        choices.add(childPosition);
                    }
                } else if (choiceMode == 3) {
                    throw new RuntimeException("The choice mode CHOICE_MODE_MULTIPLE_MODAL has not implemented yet");
                } else if (choiceMode == 10001) {
                    // Keeps one choice across all groups: tapping group 0 child 2 and then group 1
                    // child 4 leaves only {1: {4}}.
                    adapter.checkedChoices.clear();
                    HashSet<Integer> newChoices = new HashSet<>();
                    newChoices.add(childPosition);
                    adapter.checkedChoices.put(groupPosition, newChoices);
                }
                adapter.notifyDataSetChanged();
                Logger.debug(FilterExpandableAdapter.TAG, "List position updated: " + adapter.checkedChoices);
                isAFilterModified = true;
                // Returning false lets the list run its default child-click handling after the
                // choices are updated.
                return false;
            }
        });

        this.view.binding.filtersList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Logger.debug(FilterFragment.TAG, groupPosition + " : " + groupPosition + " ids: " + Arrays.toString(FilterFragment.this.view.binding.filtersList.getCheckedItemIds()) + '\n' + " id: " + id
                );
                // Returning false keeps the normal expand and collapse behaviour; this listener
                // only logs.
                return false;
            }
        });

        // The group index is used directly as an index into getAvailableFilters(), so groups start
        // expanded unless their filter says collapsed.
        for (int group = 0; group < filtersAdapter.getGroupCount(); group++) {
            if (!filtersDoc.getAvailableFilters().get(group).isCollapsed()) {
                this.view.binding.filtersList.expandGroup(group);
            }
        }

        return view;
    }

    private void inflateActionBar() {
        // Null when the fragment has no toolbar, in which case neither menu item is set up.
        Menu menu = inflateMenu(R.menu.filters_menu);
        if (menu == null) {
            return;
        }

        MenuItem doneItem = menu.findItem(R.id.menu_done);
        doneItem.setTitle(ServiceLocator.getTranslator().translate("general.done"));
        doneItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                saveFiltersAndPopBack();
                return true;
            }
        });

        MenuItem clearAllItem = menu.findItem(R.id.menu_clear_all);
        clearAllItem.setTitle(ServiceLocator.getTranslator().translate("filters.clear_all"));
        clearAllItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                FilterExpandableAdapter adapter = filtersAdapter;
                // Clear all empties the map before saving, so the document goes back with no
                // selected choices.
                adapter.checkedChoices.clear();
                adapter.notifyDataSetChanged();
                saveFiltersAndPopBack();
                return true;
            }
        });

        Themer.tintMenu(menu, ContrastModeColor.Primary);
    }

    private void saveFiltersAndPopBack() {
        // Runs before the choices are read, so the saved map comes after FilterView finishes its
        // own work.
        view.onDone();

        NavController navController = NavHostFragment.findNavController(FilterFragment.this);

        if (filtersDoc != null) {
            filtersDoc.setSelectedFilterChoices(filtersAdapter.checkedChoices);
            // The previous fragment reads the updated document from its SavedStateHandle under
            // this key once it is shown again.
            navController.getPreviousBackStackEntry().getSavedStateHandle().set("com.prirero.android.fragments.FilterableNavFragment", filtersDoc);
        }
        // Pops back even without a document, in which case the previous entry gets no result.
        navController.popBackStack();
    }

    protected FiltersDocument getFiltersDoc() {
        // Needs arguments to be set, for example by filterArgs; a missing key gives null.
        return (FiltersDocument) getArguments().getSerializable("doc_of_filters_with_choices");
    }

    protected String getFilteringFragmentId() {
        // Returns the id that filterArgs stored for the fragment being filtered.
        return getArguments().getString("nav_fragment_under_filtering_id");
    }
}
