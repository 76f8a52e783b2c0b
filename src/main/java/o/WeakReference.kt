/*
 * Computes two colors from values read through resetOverride for the given composer. Each runs
 * inside a group opened with a fixed key and ended by onScreenBlur before returning.
 */
package o

object WeakReference {

    @JvmStatic
    fun blendedColor(composer: collectInitialPrefetchPositions): Long {
        composer.BuiltInFictitiousFunctionClassFactory(1630911716)
        // One color goes with 0.8f to hc.native_onBookmarkMouseUpEvent, and
        // hh.findIgnoreUnknownProperties then combines the result with scheduleImpl's color.
        val tinted = hc.native_onBookmarkMouseUpEvent(
            resetOverride.BuiltInFictitiousFunctionClassFactory(composer).onScreenBlur.effectTypeIsVoIP().ProtoBufTypeBuilder,
            0.8f
        )
        val result = hh.findIgnoreUnknownProperties(
            tinted,
            resetOverride.BuiltInFictitiousFunctionClassFactory(composer).scheduleImpl.effectTypeIsVoIP().ProtoBufTypeBuilder
        )
        composer.onScreenBlur()
        return result
    }

    @JvmStatic
    fun conditionalColor(composer: collectInitialPrefetchPositions): Long {
        composer.BuiltInFictitiousFunctionClassFactory(-810329402)
        val count = resetOverride.BuiltInFictitiousFunctionClassFactory(composer)
        val result: Long
        // When this flag is true, scheduleImpl's color goes with 0.6f to hc and is combined with
        // setIconSize's color. Otherwise toViewConnectivity's color is returned as is.
        if (count.effectTypeIsVoIP.effectTypeIsVoIP()) {
            val background = count.setIconSize.effectTypeIsVoIP().ProtoBufTypeBuilder
            result = hh.findIgnoreUnknownProperties(
                hc.native_onBookmarkMouseUpEvent(count.scheduleImpl.effectTypeIsVoIP().ProtoBufTypeBuilder, 0.6f),
                background
            )
        } else {
            result = count.toViewConnectivity.effectTypeIsVoIP().ProtoBufTypeBuilder
        }
        composer.onScreenBlur()
        return result
    }

    const val Unset = 0
}
