/*
 * Turns an open-online-document app script into one openNav event for a webview_nav screen that
 * shows the params' url.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.TrHelper

/**
 * Opens a document on the web (its "url") in a web view screen.
 */
class OpenOnlineDocumentAction : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TrHelper): Map<String, Any?>? {
        val params = appScriptInfo.params ?: return null
        // Returns null when the params are missing or "url" is absent or not a string.
        val url = params["url"] as? String ?: return null
        // The title is the params' "title" when it is a string, otherwise the
        // section_title.document translation.
        return wrapAsMapOfEvents(
            listOf(
                mapOf(
                    "method" to "openNav",
                    "params" to mapOf(
                        "navtype" to "webview_nav",
                        "url" to url,
                        "title" to (params["title"] as? String ?: trHelper.getText("section_title.document"))
                    )
                )
            )
        )
    }
}
