/*
 * Wraps a child so that its measure call does not measure the child but answers with one of its
 * intrinsic sizes. The minMax and widthOrHeight settings choose a min or max intrinsic width or
 * height. The result pairs that answer with a value derived from the constraints. The intrinsic
 * queries and l_ go to the child unchanged.
 */
package o

import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight

class IntrinsicSizeMeasurer(
    private val measurable: ll,
    private val minMax: IntrinsicMinMax,
    private val widthOrHeight: IntrinsicWidthHeight
) : lt {

    override fun l_(): Any? {
        return measurable.l_()
    }

    /**
     * The same constraint-derived value is both the argument of the intrinsic query and the other
     * dimension of the result. For example, with Width and Max, lk gets the child's
     * ProtoBufTypeBuilder answer first and that value second.
     */
    override fun BuiltInFictitiousFunctionClassFactory(constraints: Long): mg {
        return if (widthOrHeight == IntrinsicWidthHeight.Width) {
            val width = if (minMax == IntrinsicMinMax.Max) {
                measurable.ProtoBufTypeBuilder(readLine.onScreenBlur(constraints))
            } else {
                measurable.findIgnoreUnknownProperties(readLine.onScreenBlur(constraints))
            }
            lk(
                width,
                readLine.onScreenBlur(constraints)
            )
        } else {
            val height = if (minMax == IntrinsicMinMax.Max) {
                measurable.effectTypeIsVoIP(readLine.removeAppearanceStreamGenerator(constraints))
            } else {
                measurable.native_onBookmarkMouseUpEvent(readLine.removeAppearanceStreamGenerator(constraints))
            }
            lk(
                readLine.removeAppearanceStreamGenerator(constraints),
                height
            )
        }
    }

    override fun findIgnoreUnknownProperties(height: Int): Int {
        return measurable.findIgnoreUnknownProperties(height)
    }

    override fun ProtoBufTypeBuilder(height: Int): Int {
        return measurable.ProtoBufTypeBuilder(height)
    }

    override fun effectTypeIsVoIP(width: Int): Int {
        return measurable.effectTypeIsVoIP(width)
    }

    override fun native_onBookmarkMouseUpEvent(width: Int): Int {
        return measurable.native_onBookmarkMouseUpEvent(width)
    }
}
