/*
 * Draws the search tab: a text field whose typed text lives in local remembered state, while the
 * results come in through SearchTabState. Each change of the text is both stored locally and sent
 * up through onSearchTextChange, and the state sent back decides the area below. The matches reuse
 * PaxList from the dashboard, with row taps sent to onPaxClicked.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirero.android.attendancescanner.ui.container.LocalSessionAttendanceColors
import common.LocalTranslations

/**
 * The search tab: a search field over the participants; before any text it asks to start
 * searching, with no result it says so, else it lists the matches; a row opens the participant's
 * sheet.
 */
@Composable
fun SearchTab(state: SearchTabState?, onSearchTextChange: (String) -> Unit, onPaxClicked: (String) -> Unit) {
    // A null state draws nothing.
    state ?: return
    val colors = LocalSessionAttendanceColors.current
    val trHelper = LocalTranslations.current
    // The text is remembered here rather than taken from the state, so it survives new
    // SearchTabState values while the tab stays composed.
    val textState = remember { mutableStateOf("") }
    val text by textState
    // Built from the keyboard controller and the same textState that the field shows.
    val clearText = SearchTabClearAction(LocalSoftwareKeyboardController.current, textState)
    Column(Modifier.fillMaxSize()) {
        // The placeholder lists the searchable fields' labels, for example "Name, Email" for two
        // fields.
        OutlinedTextField(
            value = text,
            onValueChange = {
                textState.value = it
                onSearchTextChange(it)
            },
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            placeholder = { Text(state.searchFields.joinToString(", ") { it.keyName }, color = colors.secondaryText) },
            trailingIcon = {
                if (text.isNotEmpty()) {
                    // After clearText runs, the empty text is sent up too, so the caller's search
                    // is reset along with the field.
                    IconButton(onClick = {
                        clearText()
                        onSearchTextChange("")
                    }) { Icon(Icons.Filled.Clear, contentDescription = null, tint = colors.secondaryText) }
                }
            },
            singleLine = true,
        )
        // The branch order matters. The spinner wins over everything while searching. An empty
        // field shows the prompt before an empty result could show "no match".
        when {
            state.isSearching -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = colors.eventPrimary)
            }
            text.isEmpty() -> MessageBox(trHelper.translate("attendance_nav.start_searching"))
            state.participants.isEmpty() -> MessageBox(trHelper.translate("attendance_nav.no_match_found"))
            else -> PaxList(state.searchLabels, state.participants, colors, onPaxClicked)
        }
    }
}

/**
 * A centred line of text in the secondary colour, used for the prompt and the no-match message.
 */
@Composable
private fun MessageBox(message: String) {
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(message, color = LocalSessionAttendanceColors.current.secondaryText)
    }
}
