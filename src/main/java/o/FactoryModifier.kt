package o

import androidx.compose.runtime.Composer as ComposerScope
import androidx.compose.ui.Modifier as ComposeModifier
import androidx.compose.ui.platform.InspectorInfo as AnimationScope
import androidx.compose.ui.platform.InspectorValueInfo as InspectableModifier

class FactoryModifier(
    function: Function1<AnimationScope, Unit>,
    function1: Function3<ComposeModifier, ComposerScope, Int, ComposeModifier>,
) : InspectableModifier(function), ComposeModifier.Element {
    /**
     * Holds the second constructor argument unchanged. The first goes to InspectableModifier.
     */
    val factory:
        Function3<ComposeModifier, ComposerScope, Int, ComposeModifier> =
        function1
}
