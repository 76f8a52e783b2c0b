package com.prirero.android.leads

import o.Poll
import o.canBuildFormatter
import androidx.compose.runtime.Composer as collectInitialPrefetchPositions
import o.defaultEmptyArray
import o.getBadge
import o.k8
import o.processImageProxylambda10

/**
 * Draws the search bar's trailing icon: "Close" while search is open, "Search" otherwise.
 */
internal class SearchButtonContent(
    private val searchOpen: Boolean
) : (collectInitialPrefetchPositions, Int) -> Unit {

    override operator fun invoke(composer: collectInitialPrefetchPositions, changed: Int) {
        // Each branch opens its own composer group key and ends with onScreenBlur. Keep each pair
        // inside its branch.
        if (searchOpen) {
            composer.BuiltInFictitiousFunctionClassFactory(406631286)
            processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
                defaultEmptyArray.ProtoBufTypeBuilder(Poll.ProtoBufTypeBuilder()), "Close", null, 0L, composer, 48, 12
            )
            composer.onScreenBlur()
        } else {
            composer.BuiltInFictitiousFunctionClassFactory(406631452)
            val icon = canBuildFormatter.BuiltInFictitiousFunctionClassFactory(k8.BuiltInFictitiousFunctionClassFactory, composer)
            // Runs before the Search icon is drawn, on the closed branch only.
            getBadge.BuiltInFictitiousFunctionClassFactory_4.findIgnoreUnknownProperties()
            processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(icon, "Search", null, 0L, composer, 0, 12)
            composer.onScreenBlur()
        }
    }
}
