package app

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.firstOrNull
import o.AppScriptsExecutorProvider

/**
 * Runs the app script that resolves a note's parent, then shows or removes
 * the parent entry in the note navigation UI.
 */
class NoteParentLookup(
    private val appScriptInfo: AppScriptInfo,
    private val owner: NoteNavPresenter,
) {

    suspend fun lookUp() {
        val appScriptsExecutor = AppScriptsExecutorProvider.appScriptsExecutor()
        // Only the first emission is used; an empty flow yields null.
        val result = appScriptsExecutor
            .executeAppScriptFlow<NoteParentInfo>(
                appScriptInfo,
            )
            .firstOrNull()

        // On null, neither the stored parent nor the view changes.
        if (result != null) {
            NoteNavPresenter.updateNoteParent(result)

            when {
                // The parent stays stored even when its entry is removed.
                owner.model.hideSessionLink() -> owner.view!!.removeNoteParent()
                else -> owner.view!!.showNoteParent(result.title, result.actions)
            }
        }
    }
}
