/*
 * Presents the scanner nav target given at construction, merged with the script's params.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.TrHelper

/**
 * Presents the event's scanner screen (its "nav_bcx_scan" nav); without one the node answers.
 */
class ScannerAction(val scannerNavTarget: Map<String, Any?>?) : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TrHelper): Map<String, Any?>? {
        // With no target it returns null.
        val target = scannerNavTarget ?: return null
        // With map plus, the params' keys override the target's: a target navtype "a" plus a
        // params navtype "b" gives "b".
        return wrapAsMapOfEvents(
            listOf(mapOf("method" to "presentNav", "params" to target + (appScriptInfo.params ?: emptyMap())))
        )
    }
}
