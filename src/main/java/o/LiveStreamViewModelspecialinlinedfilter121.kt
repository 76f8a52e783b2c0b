/*
 * Draws one colored shape for an interaction-driven component. Subclasses supply the two
 * interaction handlers. The draw state built in the constructor supplies a flag, a size input and
 * a float value, and the drawing method reads all three. Nothing is drawn unless that float value
 * is positive.
 */
package o

import kotlinx.coroutines.CoroutineScope

abstract class LiveStreamViewModelspecialinlinedfilter121(
    clipToBounds: Boolean,
    colorState: findFragmentByTag<ElementDataKind>
) : lambdahandleDocumentLoadingError16com_pspdfkit_ui_PdfFragment {

    /**
     * This is built once per instance from clipToBounds and colorState and is never replaced.
     */
    @JvmField
    val native_onBookmarkMouseUpEvent: getAvailableLocales = getAvailableLocales(clipToBounds, colorState)

    abstract fun findIgnoreUnknownProperties(interaction: TokenFilter.BuiltInFictitiousFunctionClassFactory)

    abstract fun native_onBookmarkMouseUpEvent(
        interaction: TokenFilter.BuiltInFictitiousFunctionClassFactory,
        coroutineScope: CoroutineScope
    )

    fun findIgnoreUnknownProperties(scope: DrawingScope, radius: Float, color: Long) {
        val drawState = this.native_onBookmarkMouseUpEvent
        // A NaN radius is derived from the drawing size
        val radiusPx = if (radius.isNaN()) {
            // A NaN radius is computed from the state's flag and the scope size. Any other radius
            // is converted through the scope.
            _NestfgetlocalRootSpanTags.native_onBookmarkMouseUpEvent(scope, drawState.findIgnoreUnknownProperties, scope.onScreenBlur())
        } else {
            scope.BuiltInFictitiousFunctionClassFactory(radius)
        }
        // Throws ClassCastException unless the source holds a findFragmentByTag whose value is a
        // Number.
        val floatValue = ((drawState.ProtoBufTypeBuilder.findIgnoreUnknownProperties.effectTypeIsVoIP as findFragmentByTag<*>)
            .effectTypeIsVoIP() as Number).toFloat()
        // Zero, negative and NaN values all fail this test, so the shape is skipped entirely.
        if (floatValue > 0.0f) {
            val drawColor = UiColor.native_onBookmarkMouseUpEvent(color, floatValue)
            // When the flag is set, drawing is confined to the rectangle from 0,0 to the scope's
            // width and height using the ClipOperation value. The saved size is restored
            // afterwards, and the early return prevents a second, unconfined draw.
            if (drawState.findIgnoreUnknownProperties) {
                val width = putAsTlv.native_onBookmarkMouseUpEvent(scope.onScreenBlur())
                val height = putAsTlv.ProtoBufTypeBuilder(scope.onScreenBlur())
                val clipOp = ClipOperation.findIgnoreUnknownProperties.ProtoBufTypeBuilder()
                val drawContext = scope.BuiltInFictitiousFunctionClassFactory()
                val previousSize = drawContext.BuiltInFictitiousFunctionClassFactory()
                drawContext.findIgnoreUnknownProperties().native_onBookmarkMouseUpEvent()
                drawContext.native_onBookmarkMouseUpEvent().ProtoBufTypeBuilder(0.0f, 0.0f, width, height, clipOp)
                DrawingScope.ProtoBufTypeBuilder(scope, drawColor, radiusPx, 0L, 0.0f, null, 0, 124)
                drawContext.findIgnoreUnknownProperties().ProtoBufTypeBuilder()
                drawContext.ProtoBufTypeBuilder(previousSize)
                return
            }
            DrawingScope.ProtoBufTypeBuilder(scope, drawColor, radiusPx, 0L, 0.0f, null, 0, 124)
        }
    }
}
