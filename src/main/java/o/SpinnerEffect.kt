/*
 * An arc spinner is drawn with an optional triangle at its end, and all geometry and color come
 * from state fields. draw rotates the canvas, fits a square around the canvas center, strokes the
 * arc, and, when visible is set, builds a triangle path in the lazily created viewCache and draws
 * it turned to the arc's end. onStart stores its alpha in progress, which both draw calls receive.
 */
package o

import kotlin.math.min

class SpinnerEffect : BasePainter() {

    @JvmField val ringColor: MutableState<ColorValue> = HolderFactory.mutableStateOf(ColorValue.fromInt.defaultColor())
    @JvmField val progress: MutableState<Float> = HolderFactory.mutableStateOf(1f)
    @JvmField val startInset: MutableState<Dp> = HolderFactory.mutableStateOf(Dp(0f))
    @JvmField val endInset: MutableState<Dp> = HolderFactory.mutableStateOf(Dp(5f))
    @JvmField val visible: MutableState<Boolean> = HolderFactory.mutableStateOf(false)
    @JvmField val ringSize: MutableState<Dp> = HolderFactory.mutableStateOf(Dp(0f))
    @JvmField val strokeInset: MutableState<Dp> = HolderFactory.mutableStateOf(Dp(0f))
    @JvmField val iconScale: MutableState<Float> = HolderFactory.mutableStateOf(1f)
    /**
     * The path is created on first use and is reset on each draw where visible is true, so no
     * shape carries over between frames.
     */
    private val viewCache: ViewCache by lazy { DefaultStateFactory.create() }

    @JvmField val startAngle: MutableState<Float> = HolderFactory.mutableStateOf(0f)
    @JvmField val sweepAngle: MutableState<Float> = HolderFactory.mutableStateOf(0f)
    @JvmField val rotation: MutableState<Float> = HolderFactory.mutableStateOf(0f)

    override fun cacheKey(): Long {
        return ModifierUtils.defaultKey
    }

    override fun draw(cache: CacheBuilder) {

        val angle = rotation.value
        val nanos = cache.frameTimeNanos()
        val drawContext = cache.drawContext()

        // The saved id is restored at the end so the rotation applied here does not reach later
        // drawing; pause and resume must stay paired.
        val saveCount = drawContext.id()

        // rotate the whole drawing by the current rotation
        drawContext.transform().pause()
        drawContext.rotation().rotate(angle, nanos)

        // The half-width of the square is startInset plus half the stroke. With startInset at 10
        // px and endInset at 5 px, it spans 12.5 px on each side of the center.
        val endInsetPx = cache.toPx(startInset.value.value) + cache.toPx(endInset.value.value) / 2
        val rect = Action2(
                SizeUtils.center(cache.canvasSize()).x - endInsetPx,
                SizeUtils.center(cache.canvasSize()).y - endInsetPx,
                SizeUtils.center(cache.canvasSize()).x + endInsetPx,
                SizeUtils.center(cache.canvasSize()).y + endInsetPx)

        // Fractions become degrees through the factor 360, with the rotation added first. For
        // example, startAngle 0.25 at rotation 0 gives 90 degrees.
        val sAngle = (startAngle.value + angle) * 360f
        // The sweep is the end angle minus the start angle in degrees. With sweepAngle 0.75,
        // startAngle 0.25 and rotation 0, it is 270 - 90 = 180.
        val swAngle = (sweepAngle.value + angle) * 360f - sAngle
        // top-left corner of the rect packed as two float bit patterns
        val topLeft = Position((rect.left.toBits().toLong() shl 32)
                or (rect.top.toBits().toLong() and 0xffffffffL))
        val arcSize = rect.size()
        // The stroke width is endInset, which is why half of it was added to the square's
        // half-width above.
        val strokeWidthPx = cache.toPx(endInset.value.value)

        cache.drawArc(ringColor.value, sAngle, swAngle, false, topLeft, arcSize, progress.value,
                StrokeStyle(width = strokeWidthPx, cap = LineCap.arcCap()))

        if (visible.value) {
            // triangle drawn at the end of the arc
            viewCache.reset()
            viewCache.moveTo(0f, 0f)
            // The triangle's base runs along x for ringSize times iconScale. Its apex sits at half
            // that width, at a depth of strokeInset times iconScale.
            viewCache.lineTo(cache.toPx(ringSize.value.value) * iconScale.value, 0f)
            viewCache.lineTo(cache.toPx(ringSize.value.value) * iconScale.value / 2f,
                    cache.toPx(strokeInset.value.value) * iconScale.value)
            // The translation centers the base on the ring's rightmost point, centerX plus radius,
            // and moves it down by half a stroke.
            val radius = min(rect.right - rect.left, rect.bottom - rect.top) / 2f
            val halfWidth = cache.toPx(ringSize.value.value) * iconScale.value / 2f
            val centerX = rect.center().x
            val centerY = rect.center().y
            val halfStroke = cache.toPx(endInset.value.value) / 2f
            viewCache.translate(Position(((radius + centerX - halfWidth).toBits().toLong() shl 32)
                    or ((centerY + halfStroke).toBits().toLong() and 0xffffffffL)))
            viewCache.close()

            val pivot = cache.frameTimeNanos()
            val arrowContext = cache.drawContext()
            val arrowSaveCount = arrowContext.id()
            arrowContext.transform().pause()
            // Rotating by the end angle carries the triangle from the 0-degree point to where the
            // arc stops.
            arrowContext.rotation().rotate(sAngle + swAngle, pivot)
            cache.drawPath(viewCache, ringColor.value, progress.value)
            arrowContext.transform().resume()
            // The nested save is restored before the outer one, which keeps saves and restores in
            // stack order.
            arrowContext.restoreId(arrowSaveCount)
        }

        drawContext.transform().resume()
        drawContext.restoreId(saveCount)
    }

    override fun onStart(alpha: Float): Boolean {
        return run {
            // The alpha is kept in progress, which draw passes to both the arc and the triangle;
            // the function always returns true.
            progress.value = alpha
            true
        }
    }

    private object DefaultStateFactory : Function0<ViewCache> {
        override fun invoke(): ViewCache {
            return create()
        }

        fun create(): ViewCache {
            val cache: ViewCache = BufferCache()
            cache.build(BuildMode.Builder.build())
            return cache
        }

    }
}
