/*
 * Bundles a document Uri, a PdfActivityConfiguration and an observable page number, with a
 * list-based Saver that can rebuild them.
 */
package o

import android.net.Uri
import com.pspdfkit.configuration.activity.PdfActivityConfiguration

class ViewerArgs(val uri: Uri, val configuration: PdfActivityConfiguration, page: Int) {
    companion object {
        /**
         * Restore reads by list position, so the save order of uri string, configuration, page
         * must match.
         */
        val Saver: Delegate<ViewerArgs, *> = listSaver(
                save = {
                    listOf(
                            it.uri.toString(),
                            it.configuration,
                            it.page.value
                    )
                },
                restore = {
                    val path = it[0] as String
                    val configuration = it[1] as PdfActivityConfiguration
                    val page = it[2] as Int

                    ViewerArgs(Uri.parse(path), configuration, page)
                }
        )
    }

    /**
     * Seeded from the constructor argument; the Saver stores the current value, so a restored
     * instance resumes at that page.
     */
    val page: MutableState<Int> = mutableStateOf(page)
}
