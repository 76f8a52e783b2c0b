/*
 * Forwards this function's parameters to the app script executor's openDocument script, and
 * reports any exception to ErrorReporter instead of propagating it.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import common.ErrorReporter
import common.ServiceLocator

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            // A null parameter map is replaced by an empty one, so the script always receives a
            // map.
            ServiceLocator.getAppScriptsExecutor().executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
