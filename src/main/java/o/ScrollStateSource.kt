/*
 * Extends a1 with two default methods that each bracket a three-argument call between calls on the
 * composer argument and return that call's result.
 */
package o

interface ScrollStateSource : a1 {
    // Wraps the three-argument state lookup in a replaceable group.
    fun eventCardColors(
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        source: flatMapSingle,
        composer: collectInitialPrefetchPositions,
        flags: Int,
    ): findFragmentByTag<hc> {
        // Each method passes its own fixed integer before the call and calls onScreenBlur after
        // it, in that order.
        composer.BuiltInFictitiousFunctionClassFactory(1279189910)
        val result = ProtoBufTypeBuilder(primaryFlag, secondaryFlag, composer)
        composer.onScreenBlur()
        return result
    }

    /**
     * Follows the same steps as eventCardColors, with a different integer and delegate.
     */
    fun eventCardDefaultColors(
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        source: flatMapSingle,
        composer: collectInitialPrefetchPositions,
        flags: Int,
    ): findFragmentByTag<hc> {
        composer.BuiltInFictitiousFunctionClassFactory(-712140408)
        val result = effectTypeIsVoIP(primaryFlag, secondaryFlag, composer)
        composer.onScreenBlur()
        return result
    }
}
