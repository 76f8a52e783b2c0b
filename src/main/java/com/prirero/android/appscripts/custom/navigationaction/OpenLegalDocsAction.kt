/*
 * Answers the legal-docs app script with one showlegalrequirements event that carries the script's
 * params. Missing params become an empty map, so the answer is never null.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.TrHelper

/**
 * Shows the event's legal documents, through the app's showlegalrequirements function.
 */
object OpenLegalDocsAction : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TrHelper): Map<String, Any?>? =
        wrapAsMapOfEvents(
            listOf(mapOf("method" to "showlegalrequirements", "params" to (appScriptInfo.params ?: emptyMap<String, Any?>())))
        )
}
