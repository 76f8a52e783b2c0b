package o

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
