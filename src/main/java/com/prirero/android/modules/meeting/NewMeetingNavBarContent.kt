/*
 * Builds the content of the top navigation bar: a full-width row with the meeting title text and
 * the navigation bar actions, handed to the bar with its colours and back handler. Tapping the
 * action keyed edit_meeting looks that action up in the view model's nav doc and merges the built
 * form params over its params. It then sets loading and runs the action through the store, sending
 * success and failure to the view model. Other action keys do nothing here.
 */
package com.prirero.android.modules.meeting

import android.text.TextUtils
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import kotlin.Unit
import kotlinx.coroutines.flow.update
import o.Alignments
import androidx.compose.ui.graphics.Color
import common.ComposableLambdas
import common.Materializers
import common.MeetingUiState
import common.NavBarActions
import common.NavBarColors
import common.NavBarDefaults
import common.NodeApplier
import common.NodeUpdater
import common.NodeUpdates
import common.RowArea
import common.RowAreaImpl
import common.RowArrangements
import common.RowLayouts
import common.SizeModifiers
import common.StateHolder
import o.TextComposable
import common.TopNavBar
import androidx.compose.runtime.Composer
import common.UiLocals
import androidx.compose.ui.Modifier
import common.UiNode

// Top navigation bar with the meeting title and the navigation bar actions.
internal class NewMeetingNavBarContent(
        private val fragment: NewMeetingFragment,
        private val style: NavBarColors,
        private val onBack: () -> Unit,
        private val uiState: StateHolder<MeetingUiState>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole bar when inputs are unchanged and skipping is allowed.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The row content is wrapped in a composable lambda remembered under a fixed key, so
            // the same lambda is kept across recompositions.
            val title = ComposableLambdas.remember(composer, -257680124, { rowComposer: Composer, rowChanged: Int ->
                if ((rowChanged and 0b1011) == 0b0010 && rowComposer.skipping) {
                    rowComposer.skipToGroupEnd()
                } else {
                    // Full-width row holding the title and the action buttons
                    val modifier = SizeModifiers.fillMaxWidth(Modifier)
                    val arrangement = RowArrangements.start()
                    val alignment = Alignments.top()
                    rowComposer.startGroup(693286680)
                    val measurePolicy = RowLayouts.measurePolicy(arrangement, alignment, rowComposer)
                    rowComposer.startGroup(-1323940314)
                    // Density, layout direction and view configuration are read from the
                    // composition locals and written onto the row node below.
                    val density = rowComposer.consume(UiLocals.density())
                    val layoutDirection = rowComposer.consume(UiLocals.layoutDirection())
                    val viewConfiguration = rowComposer.consume(UiLocals.viewConfiguration())
                    val nodeFactory = UiNode.factory()
                    val materializer = Materializers.materialize(modifier)
                    // The row node can only be built when the composer applies UI nodes; any other
                    // applier fails here.
                    if (rowComposer.applier !is NodeApplier) {
                        error("Invalid applier")
                    }
                    rowComposer.startReusableNode()
                    // A new node is created on first insertion; on recomposition the existing node
                    // is reused.
                    if (rowComposer.inserting) {
                        rowComposer.createNode(nodeFactory)
                    } else {
                        rowComposer.useNode()
                    }
                    // Reusing is switched off while the node's properties are set, then switched
                    // back on.
                    rowComposer.disableReusing()
                    NodeUpdates.set(rowComposer, measurePolicy, UiNode.setMeasurePolicy())
                    NodeUpdates.set(rowComposer, density, UiNode.setDensity())
                    NodeUpdates.set(rowComposer, layoutDirection, UiNode.setLayoutDirection())
                    NodeUpdates.set(rowComposer, viewConfiguration, UiNode.setViewConfiguration())
                    rowComposer.enableReusing()
                    materializer(NodeUpdater(rowComposer), rowComposer, 0)

                    rowComposer.startGroup(2058660585)
                    val rowArea: RowArea = RowAreaImpl
                    TextComposable.show(fragment.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, rowComposer, 0, 0, 131070)
                    // The cast throws if the fragment's nav doc is not a MeetingNavDoc.
                    val navBar = (fragment.navDoc as MeetingNavDoc).navigationBarActions
                    NavBarActions.show(navBar, uiState.value.style, { it: NavigationBarAction ->
                        val action = it
                        // Only edit_meeting is handled. The action that runs is taken from the
                        // view model's nav doc, not the tapped one, and it runs only when its path
                        // is non-empty.
                        if (action.actionKey == "edit_meeting") {
                            val vm = fragment.viewModel
                            val editAction = (vm.navDoc as MeetingNavDoc).navigationBarActions.first {
                                it.actionKey == "edit_meeting"
                            }
                            if (editAction != null && !TextUtils.isEmpty(editAction.path)) {
                                // The built params are merged over the existing ones and win on
                                // equal keys. If params is null, the built params are used
                                // alone.
                                val body = editAction.params.orEmpty().toMutableMap()
                                body.putAll(vm.buildParams())
                                editAction.params = body
                                // Loading is set and the edit failure flag is cleared before the
                                // store runs the action.
                                vm.uiState.update { it.copy(isLoading = true, isEditFailed = false) }
                                vm.store.execute(action = editAction, onSuccess = { vm.onEditSuccess() },
                                        onError = { vm.onEditFailure() })
                            }
                        }
                    }, rowComposer, 0b1000, 0)
                    // Closes in reverse order of opening: the content group, then the layout node,
                    // then the two outer groups.
                    rowComposer.endGroup()
                    rowComposer.endNode()
                    rowComposer.endGroup()
                    rowComposer.endGroup()
                }
            })
            // Background and content colours come from the given style, and the title lambda is
            // passed as the bar's content.
            TopNavBar.show(title, Color.box(style.background), Color.box(style.content), onBack, 0.0f,
                    null, NavBarDefaults.insets(), composer, 1572870, 48)
        }
    }
}
