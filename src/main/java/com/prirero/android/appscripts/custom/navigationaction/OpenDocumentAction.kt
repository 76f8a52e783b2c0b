package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.appscripts.custom.navigationaction.opendocument.HomeFeedCustomAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.TrHelper

/**
 * Opens a document: a nav doc that comes with its params (the home launcher's, or one the app
 * already holds) opens as the home feed does; a document known only by its id is left to the node.
 */
class OpenDocumentAction : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TrHelper): Map<String, Any?>? {
        val params = appScriptInfo.params ?: return null
        if (params["navtype"] == null && params["source"] != "home-launcher") return null
        return HomeFeedCustomAction(event, params).getResponse()
    }
}
