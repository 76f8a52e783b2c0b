package app

import androidx.compose.ui.unit.LayoutDirection
import o.SessionCheckInViewModelonCheckInParticipant1
import o.getDataSourceMapping
import o.removeOnUnhandledKeyEventListener
import o.si

/**
 * minSize is computed only once, at construction. Reassigning style, density or resolver later
 * leaves it stale until minSize is set again.
 */
public class TextMinSize(
    public var layoutDirection: LayoutDirection,
    public var density: removeOnUnhandledKeyEventListener,
    public var resolver: getDataSourceMapping.effectTypeIsVoIP,
    public var style: si,
    public var payload: Any,
) {
    // Packed size measured for the default text with the given style, density and resolver.
    public var minSize: Long = SessionCheckInViewModelonCheckInParticipant1.BuiltInFictitiousFunctionClassFactory(style, density, resolver)
}
