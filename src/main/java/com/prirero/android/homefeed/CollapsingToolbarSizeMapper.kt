package com.prirero.android.homefeed

import o.AgendaModel
import o.ObservableState
import o.SizeScope
import kotlin.math.roundToInt

internal class CollapsingToolbarSizeMapper(private val size: ObservableState<Float>) : Function1<SizeScope, Any> {

    override fun invoke(scope: SizeScope): Any {
        val value = this.size.getValue()
        // roundToInt rounds halves up, so 2.5 gives 3, and throws on NaN; the mask stops a
        // negative width from filling the high 32 bits.
        val width = value.roundToInt()
        // The rounded value goes into the low 32 bits of the packed value
        return AgendaModel.measure(AgendaModel.fromBits(width.toLong() and 0xffffffffL))
    }
}
