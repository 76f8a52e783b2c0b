/*
 * Holds three shared values: a Float map from getNullToEmptyMap, plus two values built from xh
 * with 125f and 56f.
 */
package o

object ThresholdDefaults {
    val defaultMap = getNullToEmptyMap<Float>()
    val maxWidth = xh.native_onBookmarkMouseUpEvent(125f)
    val densityScale: Function2<removeOnUnhandledKeyEventListener, Float, Float> =
        `tqExternalSyntheticLambda0$1`(xh.native_onBookmarkMouseUpEvent(56f))
}
