/*
 * Draws by running the replaceable onDraw lambda, which must call drawContent() itself for the
 * wrapped content to appear.
 */
package o

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.Modifier

internal class DrawScopeModifier(
    @JvmField var onDraw: ContentDrawScope.() -> Unit
) : Modifier.Node(), DrawModifierNode {

    override fun ContentDrawScope.draw() {
        onDraw()
    }
}
