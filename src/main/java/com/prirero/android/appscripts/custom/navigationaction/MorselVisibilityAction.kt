/*
 * Decides whether a morsel is shown for the current event's user and answers with the script's
 * data map plus a visibility flag. On a source load it reads the "targets" and "exceptions" lists
 * from the app script parameters and asks the event whether the user is targeted by them. A known
 * answer becomes a map with "visible" set, and an unknown answer yields null so no response is
 * produced.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.TargetingResult
import com.prirero.android.models.AppScriptInfo
import core.ConfigurationManager
import common.TrHelper
import org.json.JSONArray

object MorselVisibilityAction : NavigationAction() {

    override fun handleSourceLoad(
            event: PrireRoEvent,
            appScriptInfo: AppScriptInfo,
            trHelper: TrHelper,
            configurationManager: ConfigurationManager
    ): Map<String, Any?>? {

        val userTargeted = event.isUserTargeted(extractTargets(appScriptInfo), extractExceptions(appScriptInfo))

        return when (userTargeted) {
            TargetingResult.Targeted -> response(appScriptInfo, true)
            TargetingResult.NotTargeted -> response(appScriptInfo, false)
            TargetingResult.Unknown -> null
        }
    }

    private fun extractTargets(appScriptInfo: AppScriptInfo): JSONArray? {
        return extract(appScriptInfo, "targets")
    }

    private fun extractExceptions(appScriptInfo: AppScriptInfo): JSONArray? {
        return extract(appScriptInfo, "exceptions")
    }

    /**
     * Looks in three places in order: a JSON string under the key, then a list under the key, then
     * a list under params["data"][key]. A string that fails to parse returns null without trying
     * the later sources. Finding nothing returns an empty array, so for example "targets" =
     * "[1,2]" gives two entries and a missing key gives zero.
     */
    private fun extract(appScriptInfo: AppScriptInfo, value: String): JSONArray? {
        val params = appScriptInfo.params ?: return null
        val targets = params[value] as? String
        if (targets != null) {
            return runCatching { JSONArray(targets) }.getOrNull()
        }
        if (params[value] is List<*>) {
            return runCatching { JSONArray(params[value] as List<*>) }.getOrNull()
        }
        val data = params["data"] as? Map<*, *>
        if (data?.get(value) is List<*>) {
            return runCatching { JSONArray(data[value] as List<*>) }.getOrNull()
        }
        return JSONArray()
    }

    /**
     * Copies the "data" entries into a new map so the params map is left unchanged. "visible" is
     * written last, so it overrides any data entry with the same name.
     */
    private fun response(appScriptInfo: AppScriptInfo, visible: Boolean): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        val data = appScriptInfo.params?.get("data") as? Map<String, Any?>
        result.putAll(data ?: emptyMap<String, Any?>())
        result["visible"] = visible
        return result
    }
}
