package presenters

import android.view.View
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import common.ServiceLocator
import o.Translator
import o.PresenterBase

/**
 * Base of the nav screens' view objects in this package: [PresenterBase] (fragment, doc, inflated
 * view) plus the translator, theme and contrast helpers, show/hide and the doc's nav events.
 */
abstract class NavPresenter<D : NavDoc, F : NavFragment<*, *>>(fragment: F, doc: D, view: View) :
    PresenterBase<D, F>(fragment, doc, view) {

    val navFragment: F get() = fragment
    val navDoc: D get() = doc
    val translator: Translator = ServiceLocator.getTranslator()
    val themeHelper: ThemeHelper = ThemeHelper.getInstance()
    protected var contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    abstract fun getViewHolder(): ViewHolder

    override fun getViews(): PresenterBase.Views = getViewHolder()

    fun localizer(): Translator = translator

    fun getHostFragment(): F = fragment

    fun getContentView(): View = view

    /** Re-reads the app's contrast mode (it changes when the theme reloads). */
    fun updateContrastMode() {
        contrastModeHelper = ServiceLocator.getContrastModeHelper()
    }

    /** Hides the loading bar; subclasses theme their own views after this. */
    open fun applyStyles() {
        prepare()
    }

    fun showView(target: View?) {
        target?.visibility = View.VISIBLE
    }

    fun hideView(target: View?) {
        target?.visibility = View.GONE
    }

    fun runNavEvents(events: List<NavEvent>, renderValues: RenderValues) {
        fragment.executeEvents(events, renderValues)
    }

    /** The screen's views: the root and its loading bar. */
    open class ViewHolder(view: View) : PresenterBase.Views(view)
}
