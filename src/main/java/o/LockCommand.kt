package o

import android.text.TextUtils
import android.view.ViewGroup
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.fasterxml.jackson.databind.JsonNode

/**
 * Used to set views to their data. Optimizes for reusing already inflated rows.
 */
class LockCommand {
    /**
     * Keyed by NavDoc equality, with one cached view per row doc.
     */
    private val viewsByDoc = HashMap<NavDoc, ViewGroup>()
    private val docsSeen = HashSet<NavDoc>()

    /**
     * Inflate row and load data into it. Protected against row failing to create or load.
     * Tries to be smart about inflating rows. Avoids re-inflating them if already exists,
     * and only keeps them for rows that were loaded data into in this inflation. Rows whose
     * data source has something to show are inflated again.
     */
    fun effectTypeIsVoIP(rowNavDocs: Collection<RowNavDoc>, rootNode: JsonNode?): ArrayList<ViewGroup> {
        // Keeps input order. Skipped or failed rows leave no entry, so the result can be shorter
        // than rowNavDocs.
        val rows = ArrayList<ViewGroup>(rowNavDocs.size)

        // For all rows we have, try inflating them, and load data to them
        for (rowNavDoc in rowNavDocs) {
            try {
                var rowView: ViewGroup? = null
                // A null result skips the row. Since it never reaches docsSeen, its cached view is
                // dropped at the end.
                val r = onResourceDropped.ProtoBufTypeBuilder.BuiltInFictitiousFunctionClassFactory(rowNavDoc)

                if (r != null) {
                    // A non-empty show value always forces fresh inflation, replacing the cached
                    // view.
                    if (viewsByDoc.containsKey(rowNavDoc) && !TextUtils.isEmpty(rowNavDoc.dataSource.show)) {
                        viewsByDoc.remove(rowNavDoc)
                    }

                    if (viewsByDoc.containsKey(rowNavDoc)) {
                        // The view must leave its old parent before it can be added to another;
                        // Android rejects a child that still has a parent.
                        rowView = viewsByDoc[rowNavDoc]!!
                        (rowView.parent as ViewGroup).removeView(rowView)
                        // load data into the cached view again
                        r.inflateInto(rootNode, rowView)
                    } else {
                        rowView = onResourceDropped.inflate(r, rootNode)
                        viewsByDoc[rowNavDoc] = rowView
                    }
                    docsSeen.add(rowNavDoc)
                }

                if (rowView != null) {
                    rows.add(rowView)
                }
            } catch (e: Exception) {
                // A failing row is logged and skipped while the rest still load. Its cached view
                // is dropped unless it was already marked seen.
                SharingCommand.effectTypeIsVoIP(e, "Unable to load row's view data or inflate it, navDoc: $rowNavDoc")
            }
        }

        // Drop cached views of rows that were not used in this pass
        viewsByDoc.keys.retainAll(docsSeen)
        // Cleared so the next pass decides from scratch which views to keep.
        docsSeen.clear()

        return rows
    }
}
