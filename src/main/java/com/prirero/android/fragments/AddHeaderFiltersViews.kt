/*
 * Function object that returns any view's tag, or null when none is set.
 */
package com.prirero.android.fragments

import android.view.View

object AddHeaderFiltersViews : (View) -> Any? {
    override fun invoke(v: View) = v.tag
}
