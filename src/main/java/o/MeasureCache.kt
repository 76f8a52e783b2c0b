package o

import android.graphics.PathMeasure

/**
 * Two caches and the measure source used when measuring paths.
 */
internal class MeasureCache(
    val octetRangeCache: ViewCache = BufferCache(),
    val measureSource: MeasureSource = PathMeasureSource(PathMeasure()),
    val offsetLengthCache: ViewCache = BufferCache(),
)
