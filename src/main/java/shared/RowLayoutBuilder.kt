package shared

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.NavDoc
import common.AppContextHolder
import o.MainNavDirections

/**
 * Builds the rows of an enum screen: one row per header or element doc, showing its title; a
 * tap opens the row's doc as the screen its navtype names.
 */
class RowLayoutBuilder {

    fun buildRows(items: List<Any>, theme: JsonNode?): List<View> = items.mapNotNull { item ->
        val doc = item as? NavDoc ?: return@mapNotNull null
        TextView(AppContextHolder.appContext).apply {
            text = doc.title
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            if (doc.navtype != null) {
                setOnClickListener { v ->
                    Navigation.findNavController(v).navigate(MainNavDirections.ByType(doc, false, true))
                }
            }
        }
    }
}
