/*
 * Builds the single navigation event that opens the agenda. It takes a Boolean from
 * MethodDispatcher for the BuildFlags instance and combines it with the event's "agenda-discover"
 * setting to pick the discover or plain agenda point. It chooses "presentNav" or "openNav" by
 * whether the script came from the "spotman" source, and hands the one event to wrapAsMapOfEvents.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.BuildFlags
import core.MethodDispatcher
import common.TrHelper

class OpenAgendaAction : NavigationAction() {

    override fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TrHelper): Map<
            String,
            Any?
            >? {
        val flagArgs = arrayOfNulls<Any>(1)
        flagArgs[0] = BuildFlags.getInstance()
        val isBcx = MethodDispatcher.dispatch(flagArgs, 1899500611, -1899500609, System.identityHashCode(flagArgs[0])) as Boolean
        // True only when the dispatched flag is true and "agenda-discover"."enabled" is a Boolean
        // true; a missing or wrongly typed setting falls back to false. When it is true, both
        // split-controller and first-action flags below are turned off.
        val isAgendaVisible =
                isBcx && (event.eventSettings.getOrDefault("agenda-discover", mapOf<String, Any>()) as? Map<String, Any>)?.getOrDefault("enabled", false) as? Boolean ?: false
        val isMorselTab = (appScriptInfo.params ?: emptyMap()).getOrDefault("source", "") == "spotman"
        val tabId = (appScriptInfo.params ?: mapOf())["_tab_id"] as? String?
        return wrapAsMapOfEvents(
                listOf(
                        mapOf(
                                "method" to if (isMorselTab) "presentNav" else "openNav",
                                "params" to mutableMapOf<String, Any>(
                                        "" to if (isAgendaVisible) "nav_agenda_discover" else "nav_agenda",
                                        "title" to (trHelper.getText("section_title.agenda").takeIf { it.isNotEmpty() }
                                                ?: "Agenda"),
                                        "should_present_in_split_controller" to !isAgendaVisible,
                                        "should_trigger_first_action" to !isAgendaVisible
                                ).apply {
                                    // The tab id is added only when the string parses as an
                                    // integer: "3" is sent as 3, while "tab" or a missing id
                                    // leaves the key out.
                                    tabId?.toIntOrNull()?.let { it ->
                                        put("_tab_id", it)
                                    }
                                }
                        )
                )
        )
    }
}
