/*
 * Holds a fixed group of anchors over one value, indexed at -2, -1, 0 and 1 plus alternates and a
 * whole anchor, exposing only value, zeroAlt and oneAlt.
 */
package common

class AnchorSet(@JvmField val value: Any) {
    private val minusTwo = Anchor.Indexed(value, -2)
    private val zero = Anchor.Indexed(value, 0)
    @JvmField val zeroAlt = Anchor.AltIndexed(value, 0)
    private val minusOne = Anchor.Indexed(value, -1)
    private val one = Anchor.Indexed(value, 1)
    @JvmField val oneAlt = Anchor.AltIndexed(value, 1)
    private val whole = Anchor.Whole(value)
}
