/*
 * Closes the universal-capture screen and then runs follow-up functions listed under "completion".
 * Each entry is rendered as a template, parsed into an app URI and turned into a function that
 * executes against the same fragment in list order.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.universalcapture.ui.container.UniversalCaptureFragment
import com.prirero.android.utils.RenderValues

import app.AppUri
import common.Logger
import o.TemplateRenderer

class HideUniversalCaptureFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        // Any other fragment type is ignored.
        if (root !is UniversalCaptureFragment) {
            return
        }
        try {

            val executor = RenderValues()
            // All entries are rendered and parsed before popping, so a failing entry leaves the
            // screen in place.
            val functions = (parameters["completion"] as? List<*>)
                ?.map { function ->
                    AppUri.parseUri(TemplateRenderer.render(function as String, executor))
                }.orEmpty()

            NavHostFragment.findNavController(root).popBackStack()

            for (holder in functions) {

                holder
                    .toFunction()
                    .execute(root)
            }
        } catch (e: Exception) {
            // Any exception, including a non-string entry, is logged and stops the remaining
            // functions.
            Logger.logError(e, "Unable to pop backstack or execute functions")
        }
    }
}
