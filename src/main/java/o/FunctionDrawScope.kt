package o

class FunctionDrawScope(
    @JvmField var onDraw: DrawScope.() -> Unit
) : ComposeModifier.Node(), DrawModifierNode {

    /**
     * Runs onDraw before drawContent, so its drawing sits beneath the content.
     */
    override fun draw(scope: ContentDrawScope) {
        onDraw(scope)

        scope.drawContent()
    }
}
