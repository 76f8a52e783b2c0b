/*
 * Turns a packed point into a text offset: transform clamps the point into bounds, maps it through
 * scope and other, then asks the layout's paragraphs for the offset. Clamped points hold x's float
 * bits high and y's low. Bounds come from Transformer.pathBetween only when scope is valid and
 * other is set; otherwise Action2.create() supplies them.
 */
package o

internal class TextOffsetMapper(val layout : TextLayoutResult)
{
    var scope : Transformer? = null
    var other : Transformer? = null

    fun mapOffset(pt : Long) : Long
    {
        var result = pt
        scope?.let {
            other?.let {
                // Mapping needs both transformers set and valid; otherwise the point passes
                // through unchanged.
                result = if(scope!!.isValid() && other!!.isValid()) scope!!.transform(other!!, pt)
                    else pt
            }
        }

        return result
    }

    fun clampOffset(pt : Long) : Long
    {
        val bounds = scope?.let {
            if(scope!!.isValid()) {
                other?.let { Transformer.pathBetween(other!!, scope!!) }
            } else Action2.create()
        } ?: Action2.create()

        // clamp x and y into the bounds
        val x = when {
            FloatPacking.unpackX(pt) < bounds.minX -> bounds.minX
            FloatPacking.unpackX(pt) > bounds.maxX -> bounds.maxX
            else -> FloatPacking.unpackX(pt)
        }

        val y = when {
            FloatPacking.unpackY(pt) < bounds.minY -> bounds.minY
            FloatPacking.unpackY(pt) > bounds.maxY -> bounds.maxY
            else -> FloatPacking.unpackY(pt)
        }
        // x in the high 32 bits, y in the low 32 bits
        return (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
    }

    companion object
    {
        @JvmStatic
        fun transform(map : TextOffsetMapper, pt: Long) : Int {

            // The point is clamped first, so mapping only ever sees a point inside the bounds.
            return map.layout.paragraphs.getOffsetForPosition(
                map.mapOffset(map.clampOffset(pt)))
        }
    }
}
