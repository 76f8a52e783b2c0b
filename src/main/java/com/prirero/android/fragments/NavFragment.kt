package com.prirero.android.fragments

import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc

/**
 * A nav screen and its view: [NavFrg] (the nav doc, reload triggers, navigation bar actions,
 * lifecycle app scripts) plus the view object [V] that binds the doc to the screen's layout.
 */
open class NavFragment<ND : NavDoc, V>(layoutId: Int = 0) : NavFrg<ND>(layoutId) {

    /** The screen's view object; it registers itself here when it is made. */
    @JvmField
    var navView: V? = null

    fun setNavView(view: V?) {
        navView = view
    }

    /** Replaces the screen's nav doc; null drops it until the next one is set. */
    fun setNavDoc(doc: ND?) {
        _navDoc = doc
    }

    /** Puts the nav doc in the screen's arguments, where onCreate reads it. */
    fun setArgumentsNavDoc(doc: ND?) {
        arguments = (arguments ?: android.os.Bundle()).apply { putSerializable(BUNDLE_NAV_DOC, doc) }
    }

    val isSpotmanFragment: Boolean
        get() = isSpotManFragment()

    /** Stops listening for the doc's reload triggers; screens add their own listeners' teardown. */
    open fun unregisterFromChanges() {
        super.unRegisterReloadTriggers()
    }

    override fun unRegisterReloadTriggers() {
        unregisterFromChanges()
    }
}
