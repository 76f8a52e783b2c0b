/*
 * Holds panel actions by string key, iterating in insertion order.
 */
package app

import java.util.LinkedHashMap

class ActionRegistry : BaseSelector() {
    internal val actions: MutableMap<String, PanelAction> = LinkedHashMap()
}
