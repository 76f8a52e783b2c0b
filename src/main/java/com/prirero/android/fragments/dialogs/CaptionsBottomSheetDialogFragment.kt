/*
 * Shows a bottom sheet listing caption tracks as Compose settings rows: a "disable captions" row
 * first, then one row per track in list order. The tracks and both callbacks come only from the
 * constructor and are not saved, so a sheet the fragment manager rebuilds shows only the disable
 * row and its taps do nothing but dismiss. Each tap runs its callback and then closes the sheet.
 */
package com.prirero.android.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import o.SubtitleTrack
import o.SettingsListItems
import o.TranslationLocals

/** The defaults give the fragment manager a no-argument constructor to recreate the sheet with. */
class CaptionsBottomSheetDialogFragment(
    private val captions: List<SubtitleTrack> = emptyList(),
    val onTrackClicked: (SubtitleTrack) -> Unit = {},
    val onClear: () -> Unit = {}
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, but onCreateView only runs while
        // it is.
        val context = requireContext()
        // The view is built in Compose rather than inflated from a layout, so setContent holds the
        // whole UI.
        return ComposeView(context).apply {
            setContent {
                // Column with a "disable captions" row followed by one row per caption track
                Column {
                    // Clear option
                    val disableText = TranslationLocals.localTranslator().current.translate("captions.disable")
                    // The disable row shows as selected when no track has isActive set, so an
                    // empty list leaves it selected.
                    SettingsListItems.SettingsListItem(
                        disableText,
                        captions.none { it.isActive },
                        {
                            // The callback runs before dismiss, so the listener sees the choice
                            // while the sheet is still showing.
                            onClear()
                            dismiss()
                        }
                    )

                    // Rows use displayName, then language, then an empty string when both are
                    // null.
                    captions.forEach { caption ->
                        SettingsListItems.SettingsListItem(
                            caption.displayName ?: caption.language ?: "",
                            caption.isActive,
                            {
                                onTrackClicked(caption)
                                dismiss()
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "ModalBottomSheet"
    }
}
