/*
 * Measures every child with the incoming constraints and sizes the layout to the largest child
 * width and the largest child height. It passes that packed size to the held lambda object's
 * field, then places each child at the origin so the children stack. The four intrinsic-size
 * overrides each reduce a per-child query to its maximum.
 */
package o

class SizeMeasurePolicy(
    private val lambda: CarouselElementViewImplExternalSyntheticLambda0
) : MeasurePolicy {

    override fun native_onBookmarkMouseUpEvent(
        scope: MeasureScope,
        measurables: List<TimestampedSource>,
        constraints: Long
    ): MeasureResult {
        // Each child receives the same constraints unchanged.
        val placeables = measurables.map {
            it.BuiltInFictitiousFunctionClassFactory(constraints)
        }

        // Width and height are maximised separately, so they may come from different children; an
        // empty list gives 0 for both.
        val maxWidth =
            placeables.maxByOrNull { it.width }?.width ?: 0
        val maxHeight =
            placeables.maxByOrNull { it.height }?.height ?: 0

        // Width in the high 32 bits, height in the low 32 bits
        lambda.BuiltInFictitiousFunctionClassFactory.findIgnoreUnknownProperties(
            Constraints.effectTypeIsVoIP(
                Constraints.ProtoBufTypeBuilder(
                    (maxWidth.toLong() shl 32) or (maxHeight.toLong() and 0xffffffffL)
                )
            )
        )

        return scope.layout(maxWidth, maxHeight) {
            placeables.forEach {
                // Each placeable goes to offset 0,0, the top-left corner, with no spacing between
                // children.
                Placeable.PlacementScope.native_onBookmarkMouseUpEvent(it, 0, 0)
            }
        }
    }

    /**
     * Asks every child with the same size argument and keeps the largest answer, or 0 when there
     * are no children.
     */
    override fun effectTypeIsVoIP(provider: LayoutDirectionProvider, measurables: List<IndexMapper>, i: Int): Int {
        return measurables.asSequence()
            .map {
                it.findIgnoreUnknownProperties(i)
            }
            .maxOrNull() ?: 0
    }

    override fun ProtoBufTypeBuilder(provider: LayoutDirectionProvider, measurables: List<IndexMapper>, i: Int): Int {
        return measurables.asSequence()
            .map {
                it.native_onBookmarkMouseUpEvent(i)
            }
            .maxOrNull() ?: 0
    }

    override fun BuiltInFictitiousFunctionClassFactory(provider: LayoutDirectionProvider, measurables: List<IndexMapper>, i: Int): Int {
        return measurables.asSequence()
            .map {
                it.ProtoBufTypeBuilder(i)
            }
            .maxOrNull() ?: 0
    }

    override fun native_onBookmarkMouseUpEvent(provider: LayoutDirectionProvider, measurables: List<IndexMapper>, i: Int): Int {
        return measurables.asSequence()
            .map {
                it.effectTypeIsVoIP(i)
            }
            .maxOrNull() ?: 0
    }

}
