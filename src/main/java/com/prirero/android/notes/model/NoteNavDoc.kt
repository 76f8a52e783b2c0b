package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import java.io.Serializable

/**
 * A note screen (note_nav). Its ds_context names the note ("note_id", none for a new note) and
 * its parent; its actions are the notes app scripts that save a note, delete an emptied one and
 * look up the note's parent (a session, ...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NoteNavDoc : NavDoc() {

    @JsonProperty("actions")
    var actions: Actions = Actions()

    @JsonProperty("hide_session_link")
    var isSessionLinkHidden: Boolean = false

    fun hideSessionLink(): Boolean = isSessionLinkHidden

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Actions : Serializable {
        @JsonProperty("save_button")
        var saveButton: AppScriptInfo? = null

        @JsonProperty("delete_button")
        var deleteButton: AppScriptInfo? = null

        @JsonProperty("note_parent")
        var noteParent: AppScriptInfo? = null

        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
