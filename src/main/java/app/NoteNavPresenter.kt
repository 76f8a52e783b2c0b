package app

import android.net.Uri
import android.view.View
import android.widget.EditText
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.models.AppScriptInfo
import common.ContextHolder
import common.ServiceLocator

/**
 * The presenter of a note screen (NoteNavUi, where it is called NoteAdapter): holds the note's
 * document and its rows, and saves it through the notes app script (the screen's save_button). A
 * screen whose ds_context names no "note_id" writes a new note; one whose ds_context carries the
 * "note" shows and edits it.
 */
class NoteNavPresenter(
    val noteView: NoteNavUi?,
    val navDoc: NoteNavDoc,
    rootView: View?,
) {

    val model: NoteNavDoc get() = navDoc
    val view: NoteNavUi? get() = noteView

    private val noteId: String? = navDoc.dsContext?.get("note_id")?.toString()

    val document: NoteDocument = (navDoc.dsContext?.get("note") as? Map<*, *>)
        ?.let { ObjectMapperFactory.getObjectMapper().convertValue(it, NoteDocument::class.java) }
        ?: NoteDocument()

    val noteElements: MutableList<NoteDocument.NoteElement> = document.getNoteElements() ?: mutableListOf()

    var bottomTextElement: NoteDocument.TextNoteElement? = null
    var focusedElement: NoteDocument.NoteElement? = null
    var isEdited = false
    var isSaved = false

    private var bottomEditText: EditText? = null

    init {
        if (usesNoteElements()) {
            noteView?.setNoteItems(noteElements)
        } else {
            noteView?.setNoteContents(document.getContent())
        }
        if (rootView != null) addBottomText()
        // The note's parent (a session, ...) is looked up by the doc's note_parent script and shown above the rows.
        navDoc.actions.noteParent?.let { script ->
            noteView?.viewLifecycleOwner?.lifecycleScope?.launch { NoteParentLookup(script, this@NoteNavPresenter).lookUp() }
        }
    }

    fun isNewNote(): Boolean = noteId.isNullOrEmpty()

    /** Notes written as rows of text and images; an old note with only a content string has none. */
    fun usesNoteElements(): Boolean = document.getNoteElements() != null || document.getContent() == null

    fun save(document: NoteDocument) {
        val saveButton = navDoc.actions.saveButton ?: return
        val params: MutableMap<String, Any> = saveButton.cloneParams()
        params["note"] = ObjectMapperFactory.getObjectMapper().convertValue(document, Map::class.java)
        saveButton.params = params
        // A note of rows goes up as a multipart post carrying its picked images' files.
        if (document.getNoteElements() != null) saveButton.postType = AppScriptInfo.AppScriptInfoPostType.MULTIPART_NOTES_POST
        ServiceLocator.appScriptsExecutor().executeAppScript(saveButton)
    }

    /** Adds the picked or taken picture as an image row, followed by a fresh text row to write on. */
    fun insertImage(uri: Uri) {
        val image = NoteDocument.ImageNoteElement().apply {
            setType(NoteDocument.NoteElement.Type.IMAGE)
            setUrl(uri.toString())
            setTimestamp(System.currentTimeMillis())
            // The picture itself, uploaded with the note when it is saved.
            setImageData(hashMapOf("data" to uri.toString(), "content_type" to (ContextHolder.appContext.contentResolver.getType(uri)?.takeIf { it.startsWith("image/") } ?: "image/jpeg")))
        }
        noteElements.add(image)
        isEdited = true
        noteView?.setNoteItems(noteElements)
        addBottomText()
    }

    fun removeElement(element: NoteDocument.NoteElement?, view: View) {
        noteElements.remove(element)
        if (element === bottomTextElement) bottomTextElement = null
        noteView?.removeView(view)
    }

    /** A tap below the rows puts the cursor into the last text row. */
    fun onLayoutClicked() {
        val editText = bottomEditText ?: return
        editText.requestFocus()
        noteView?.showKeyboard(editText)
    }

    fun onKeyboardDismissed() {
        focusedElement = null
        noteView?.hideKeyboard()
    }

    companion object {
        /** The parent the last lookup found; it stays when the screen hides its link. */
        var noteParent: NoteParentInfo? = null

        fun updateNoteParent(parent: NoteParentInfo) {
            noteParent = parent
        }
    }

    /** The empty text row at the bottom that the next words go into; it is part of the note's rows. */
    private fun addBottomText() {
        if (!usesNoteElements()) return
        bottomTextElement = NoteDocument.TextNoteElement().apply {
            setType(NoteDocument.NoteElement.Type.TEXT)
            setText("")
        }.also { noteElements.add(it) }
        bottomEditText = noteView?.createEditTextOnBottom()
    }
}
