/*
 * Answers the new-meeting app script with one presentNav event for the newmeeting_nav screen,
 * passing the script's params unchanged as its page_params.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.TrHelper

/**
 * Presents the new-meeting screen, with the script's params (e.g. the invited person) as its page
 * params.
 */
class OpenNewMeetingAction : NavigationAction() {

    /**
     * The title is the section_title.new_meeting translation, or "New meeting" when that is empty.
     * Missing params become an empty map, so this never returns null.
     */
    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TrHelper): Map<String, Any?>? =
        wrapAsMapOfEvents(
            listOf(
                mapOf(
                    "method" to "presentNav",
                    "params" to mapOf(
                        "navtype" to "newmeeting_nav",
                        "title" to (trHelper.getText("section_title.new_meeting").takeIf { it.isNotEmpty() } ?: "New meeting"),
                        "page_params" to (appScriptInfo.params ?: emptyMap<String, Any?>())
                    )
                )
            )
        )
}
