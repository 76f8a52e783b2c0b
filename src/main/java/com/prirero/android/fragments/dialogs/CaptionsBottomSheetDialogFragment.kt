package com.prirero.android.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.unit.LayoutDirection

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import o.CaptionTrack
import o.ColumnPolicies
import o.ComposableLambdaHolder
import o.ComposeContainerView
import o.LayoutAlignment
import o.LayoutArrangement
import o.ModifierMaterializer
import o.NodeUpdater
import o.SettingsListItems
import o.SkippableNodeUpdater
import o.TranslationLocals
import o.Translator
import o.UiApplier
import androidx.compose.runtime.Composer as UiComposer
import o.UiDensity
import o.UiLocals
import androidx.compose.ui.Modifier as UiModifier
import o.UiNode
import o.UiViewConfiguration

class CaptionsBottomSheetDialogFragment(
    private val captions: List<CaptionTrack>,
    val onTrackClicked: (CaptionTrack) -> Unit,
    val onClear: () -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // Column with a "disable captions" row followed by one row per caption track
        val content: (UiComposer, Int) -> Unit = { composer, changed ->
            if ((changed and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startGroup(-483455358)
                val modifier: UiModifier = UiModifier.Companion
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                    LayoutArrangement.top(),
                    LayoutAlignment.start(),
                    composer
                )
                composer.startGroup(-1323940314)
                val density = composer.readLocal(UiLocals.localDensity()) as UiDensity
                val layoutDirection = composer.readLocal(UiLocals.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = composer.readLocal(UiLocals.localViewConfiguration()) as UiViewConfiguration
                val nodeFactory: () -> UiNode = UiNode.nodeFactory()
                val materialized: (SkippableNodeUpdater<UiNode>, UiComposer, Int) -> Unit =
                    ModifierMaterializer.materializerOf(modifier)
                // Node emission only works with a UiApplier. Any other applier fails here with
                // IllegalStateException "Invalid applier".
                check(composer.getApplier() is UiApplier) { "Invalid applier" }

                // Emit the column node and apply its layout properties
                composer.startReusableNode()
                // A column node is created only on first insertion. On recomposition the existing
                // node is reused and only its properties are rewritten.
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Reusing stays off while the layout properties are written and is turned back on
                // before the modifier is materialized.
                composer.disableReusing()
                NodeUpdater.set(composer, measurePolicy, UiNode.setMeasurePolicyAction())
                NodeUpdater.set(composer, density, UiNode.setDensityAction())
                NodeUpdater.set(composer, layoutDirection, UiNode.setLayoutDirectionAction())
                NodeUpdater.set(composer, viewConfiguration, UiNode.setViewConfigurationAction())
                composer.enableReusing()
                materialized(SkippableNodeUpdater(composer), composer, 0)
                composer.startGroup(2058660585)

                // Clear option
                val disableText = (composer.readLocal(TranslationLocals.localTranslator()) as Translator)
                    .translate("captions.disable")
                // This row is selected exactly when no track is active, so an empty caption list
                // leaves it selected.
                SettingsListItems.SettingsListItem(
                    disableText,
                    captions.none { it.isActive },
                    {
                        onClear()
                        dismiss()
                    },
                    composer,
                    0
                )

                composer.startGroup(-1997405831)
                // Each label falls back from displayName to language, then to an empty string.
                // Every click runs its callback before dismissing the sheet.
                captions.forEach { caption ->
                    SettingsListItems.SettingsListItem(
                        caption.displayName ?: caption.language ?: "",
                        caption.isActive,
                        {
                            onTrackClicked(caption)
                            dismiss()
                        },
                        composer,
                        0
                    )
                }
                // Groups and the node close in reverse order of opening. Each start needs its
                // matching end, or the composer's group structure no longer lines up.
                composer.endGroup()
                composer.endGroup()
                composer.endNode()
                composer.endGroup()
                composer.endGroup()
            }
        }
        return ComposeContainerView(context).apply {
            setContent(ComposableLambdaHolder(-919427754, true).apply { update(content) })
        }
    }

    companion object {
        const val TAG = "ModalBottomSheet"
    }
}
