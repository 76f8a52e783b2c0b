/*
 * Modifier element that carries inspector metadata plus a factory mapping a Modifier, a Composer
 * and an Int to a Modifier.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
class FactoryModifier(
    function: Function1<InspectorInfo, Unit>,
    function1: Function3<Modifier, Composer, Int, Modifier>,
) : InspectorValueInfo(function), Modifier.Element {
    val factory:
        Function3<Modifier, Composer, Int, Modifier> =
        function1
}
