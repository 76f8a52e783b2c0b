/*
 * Closed set of script actions keyed by a string with optional script info; the base withValue and
 * withAttribute return the same instance.
 */
package app

import com.prirero.android.models.AppScriptInfo

internal sealed class ScriptAction(private val key: String, private val scriptInfo: AppScriptInfo? = null) {
    open fun key() = key
    open fun scriptInfo(): AppScriptInfo? = scriptInfo

    open fun withValue(value: Any, attribute: String): ScriptAction {
        return this
    }

    open fun withAttribute(attribute: String): ScriptAction {
        return this
    }

    open fun hasKey(key: String) = key() == key
}
