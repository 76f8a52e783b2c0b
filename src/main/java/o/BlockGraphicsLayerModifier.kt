/*
 * Measures the wrapped child with the incoming constraints as given, reports a layout sized from
 * the resulting placeable's two dimensions, and places that placeable at offset 0,0 with block
 * passed along. Block therefore affects only placement and never changes measurement.
 */
package o

class BlockGraphicsLayerModifier(var block: setNetworkAvailable.() -> Unit) :
    g6.effectTypeIsVoIP(),
    nj {

    override fun ProtoBufTypeBuilder(
        measureScope: n6,
        measurable: lt,
        constraints: Long
    ): getHostsSanitizerdd_sdk_android_release {
        val placeable = measurable.BuiltInFictitiousFunctionClassFactory(constraints)
        // Static default-argument helpers; the trailing 4 is the mask of defaulted parameters
        return n6.findIgnoreUnknownProperties(
            measureScope,
            placeable.findIgnoreUnknownProperties_3,
            placeable.BuiltInFictitiousFunctionClassFactory_4,
            null,
            { _: mg.BuiltInFictitiousFunctionClassFactory ->
                mg.BuiltInFictitiousFunctionClassFactory.findIgnoreUnknownProperties(placeable, 0, 0, block, 4)
            },
            4,
            null
        )
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$block)"
}
