/*
 * Appends a size-change modifier that reports Constraints to the callback, adding inspector
 * properties only while DebugInspector is enabled.
 */
package app

import kotlin.Unit

fun Modifier2.onSizeChanged(onSizeChanged: (Constraints) -> Unit): Modifier2 =
    this then SizeChangeModifier(
        onSizeChanged,
        if (DebugInspector.isEnabled()) {
            {
                it.properties.elements.add(ResponderEntry("onSizeChanged", onSizeChanged))
            }
        } else DebugInspector.noInspectorInfo()
    )
