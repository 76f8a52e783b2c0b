package presenters

import android.view.View
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc

/** A nav view whose content reloads (pull to refresh) and narrows to the screen's filters. */
abstract class RefreshableNavPresenter<D : NavDoc, F : NavFragment<*, *>>(fragment: F, doc: D, view: View) :
    NavPresenter<D, F>(fragment, doc, view) {

    /** Called when the content has reloaded. */
    open fun refresh() {
        prepare()
    }

    abstract fun applyFilters(document: FiltersDocument)
}
