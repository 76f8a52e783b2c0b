package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/**
 * What a note is attached to (a session, ...), as the note screen's note_parent app script answers
 * it: the title shown above the note and the app scripts that a tap on it runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NoteParentInfo(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("actions") val actions: List<AppScriptInfo> = emptyList(),
) : Serializable
