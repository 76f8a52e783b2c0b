/*
 * Runs a replaceable drawing lambda as a draw modifier node, painting its output first so the
 * node's own content is drawn on top.
 */
package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode

class FunctionDrawScope(
    @JvmField var onDraw: DrawScope.() -> Unit
) : Modifier.Node(), DrawModifierNode {

    override fun ContentDrawScope.draw() {
        onDraw(this)

        drawContent()
    }
}
