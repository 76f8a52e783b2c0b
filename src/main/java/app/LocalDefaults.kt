/*
 * Holds one shared timingHolder, built by aq from ce and a lambda that returns a new
 * firstOrNull_xTcfx_M.
 */
package app

import o.aq
import o.bi
import o.ce
import o.d3
import o.firstOrNull_xTcfx_M

object LocalDefaults {
    val timingHolder: bi<firstOrNull_xTcfx_M> =
        aq(
            ce as d3<firstOrNull_xTcfx_M>,
            { firstOrNull_xTcfx_M() }
        )
}
