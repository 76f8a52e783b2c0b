package o

import android.view.View
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import presenters.NavPresenter

/**
 * Base of a nav screen's view object under the names ConversationDetailsHolder gives it: the
 * NavPresenter's doc, fragment and views, its views as [holder], its translator as [localizer].
 */
abstract class NavDocHolder<D : NavDoc, F : NavFragment<*, *>>(fragment: F, navDoc: D, view: View) :
    NavPresenter<D, F>(fragment, navDoc, view) {

    open class Holder(view: View) : NavPresenter.ViewHolder(view)

    abstract val holder: Holder

    override fun getViewHolder(): ViewHolder = holder

    val localizer: Translator get() = translator

    fun hostFragment(): F = navFragment

    /** Lets go of the views' listeners when the screen's view goes; subclasses drop their own. */
    open fun release() {
    }
}
