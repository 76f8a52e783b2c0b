/*
 * Shows a screen for choosing filter options for a NavDoc and keeps the user's edits in the view
 * model's filters map. The view model's state flow is collected while the view is resumed and
 * feeds the expandable list adapter. The adapter's callbacks change filters and push a copy of the
 * map back into that state. The Done menu item writes the selection to filtersController, Clear
 * all clears it, and both then pop back. The binding exists only between onViewCreated and
 * onDestroyView.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.R
import com.prirero.android.databinding.FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.flow.update
import shared.FilterSelection
import o.FilterListAdapter
import o.FiltersUiState
import o.NavDocFiltersViewModel
import common.TrHelper
import shared.setVisibleOrGone

class RemoteFiltersFragment : NavFrg<NavDoc>(R.layout.fragment_remote_filter) {

    /**
     * The factory is built with navDoc, so the view model receives the document this fragment was
     * opened for.
     */
    private val viewModel by viewModels<NavDocFiltersViewModel>(factoryProducer = {
        NavDocFiltersViewModel.Factory(navDoc)
    })

    /**
     * Held in a fragment field, so the adapter outlives each view; onDestroyView detaches its
     * callbacks.
     */
    private val filtersAdapter by lazy {
        FilterListAdapter(contrastModeHelper)
    }

    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    /**
     * Map entries become the adapter's groups (choices) and children (selected), followed by a
     * full refresh. Groups are expanded only when expandAll is set; otherwise they keep their
     * current expansion.
     */
    private fun FiltersUiState.handleState() = with(binding) {
        loadingProgressBar.setVisibleOrGone(loading)
        val choices = choices.entries.toList()
        val selected = selected.entries.toList()
        filtersAdapter.groups = choices
        filtersAdapter.children = selected
        filtersAdapter.notifyDataSetChanged()

        if (expandAll) {
            for (group in 0 until filtersAdapter.groupCount) {
                filtersList.expandGroup(group)
            }
        }
    }

    private fun inflateActionBar() {
        // If inflation yields no menu, no items are titled, wired or tinted.
        val menu = (inflateMenu(R.menu.filters_menu) ?: return)

        menu.findItem(R.id.menu_done).apply {
            title = TrHelper.getInstance().translate("general.done")
            setOnMenuItemClickListener {
                viewModel.apply {
                    // Done replaces any earlier selection stored under remotePath. Because the map
                    // is copied, the flow sees a new instance.
                    val filterState = filtersController
                    val filterKey = remotePath
                    val selection = FilterSelection(filters)
                    // Store the current selection under this filter's key
                    filterState.filterSelections.update { selections ->
                        selections.toMutableMap().apply { put(filterKey, selection) }
                    }
                }
                saveFiltersAndPopBack()
                true
            }
        }

        menu.findItem(R.id.menu_clear_all).apply {
            title = TrHelper.getInstance().translate("filters.clear_all")
            setOnMenuItemClickListener {
                viewModel.apply {
                    // Clear all empties the local map and drops the stored entry for remotePath
                    // before popping back.
                    filters = mutableMapOf()
                    val clearFiltersState = filtersController
                    clearFiltersState.clearFilter(remotePath)
                }
                saveFiltersAndPopBack()
                true
            }
        }

        // Runs after both items are set up, so their current state is tinted.
        Themer.tintMenu(menu, ContrastModeColor.Primary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before theming and before collection starts, because both read binding.
        _binding = FragmentRemoteFilterBinding.bind(view)

        themeUIForContrastMode(binding)

        binding.filtersList.setAdapter(filtersAdapter)

        // Overwrites any options already chosen for the key. For example, {"a": ["x"]} becomes
        // {"a": []} after onAddKey("a").
        filtersAdapter.onAddKey = { key: String ->
            with(viewModel) {
                filters[key] = emptyList()
                // Emits a copy of the map, so later edits to filters do not change a state
                // that was already emitted.
                _state.update { it.copy(
                    selected = filters.toMutableMap(),
                ) }
            }
        }

        // hasChanges is set on every toggle, even one that undoes an earlier toggle. For example,
        // toggling "x" twice under "a" gives ["x"] and then [].
        filtersAdapter.onOptionToggled = { key: String, option: String ->
            with(viewModel) {
                hasChanges = true
                // Copied so the list held in filters is never changed in place. The first
                // toggle for a key starts a one-item list. Later toggles remove the option if
                // present and add it if absent. Removing the last option leaves the key with an
                // empty list.
                val values = filters[key]?.toMutableList()

                if (values == null) {
                    filters[key] = listOf(option)
                } else {
                    if (option in values) {
                        values.remove(option)
                    } else {
                        values.add(option)
                    }
                    filters[key] = values
                }
                _state.update { it.copy(
                    selected = filters.toMutableMap(),
                ) }
            }
        }

        // Collection pauses whenever the view is not resumed, and it ends with the view lifecycle,
        // so handleState never runs without a binding.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect { it.handleState() }
        }
    }

    /**
     * The callbacks are cleared because the adapter survives view recreation.
     */
    override fun onDestroyView() {
        _binding = null
        filtersAdapter.onAddKey = null
        filtersAdapter.onOptionToggled = null
        super.onDestroyView()
    }

    /**
     * Only pops the back stack; the click handlers update filtersController before calling it.
     */
    private fun saveFiltersAndPopBack() {
        findNavController().popBackStack()
    }

    private fun themeUIForContrastMode(binding: FragmentRemoteFilterBinding) {
        with(binding) {
            // In the Default appearance the layout's own colors are kept. Otherwise the container
            // and the list get Background3, with Color.BLACK passed as the second argument.
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                filtersCL.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.BLACK))
                filtersList.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3, Color.BLACK))
            }
        }
    }

    companion object {
        @JvmStatic
        fun bundleFromNavDoc(navDoc: NavDoc) = makeArguments(navDoc)

        @JvmStatic
        fun makeArguments(navDoc: NavDoc) = bundleOf("nav_doc" to navDoc)
    }
}
