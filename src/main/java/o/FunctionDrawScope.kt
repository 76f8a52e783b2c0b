package o

import androidx.compose.ui.Modifier as ComposeModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode

class FunctionDrawScope(
    @JvmField var onDraw: DrawScope.() -> Unit
) : ComposeModifier.Node(), DrawModifierNode {

    /**
     * Runs onDraw before drawContent, so its drawing sits beneath the content.
     */
    override fun ContentDrawScope.draw() {
        onDraw(this)

        drawContent()
    }
}
