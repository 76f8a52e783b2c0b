/*
 * Builds an openNav event for the post composer from the shared "nav_compose_post" config, and
 * returns null when that config or the script params are missing. The config copy gets a
 * translated title, a source entry with the params and composer path, a send_data bar action with
 * the same params, and a floating flag.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.NavConfigProvider
import common.TrHelper

class ComposePostAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TrHelper
    ): Map<String, Any?>? {
        val composePostDfn = NavConfigProvider.getNavConfigs()["nav_compose_post"]
            as Map<String, Any?>? ?: return null
        // Shallow copy, so the writes below leave the config map held by NavConfigProvider
        // unchanged.
        val composePostPatch = composePostDfn.toMutableMap()
        val params = appScriptInfo.params ?: return null
        // Only a Boolean true selects the comment label; a missing key, false or a non-Boolean
        // such as the string "true" gives the new-post label.
        val isReplyObject = appScriptInfo.params?.getOrDefault("is_reply", false)
        val isReply = if (isReplyObject is Boolean && isReplyObject) {
            "feed.comment"
        } else {
            "feed.new_post"
        }

        composePostPatch["title"] = trHelper.trL(isReply)

        // When the "" entry is absent or not a map, modeMap is null, so no source is attached and
        // "" ends up holding null.
        val modePatch = composePostPatch[""] as? Map<String, Any?>
        val modeMap = modePatch?.toMutableMap()
        val sourcePatch = composePostPatch["source"] as? Map<String, Any?> ?: mapOf()
        val toSent = sourcePatch.toMutableMap()
        toSent["params"] = params
        toSent["path"] = "feed-ui/compose-post"
        modeMap?.put("source", toSent)
        composePostPatch[""] = modeMap

        val bar_action = mutableMapOf<String, Any?>()
        bar_action["action_key"] = "send_data"
        bar_action["title"] = trHelper.trL("feed.post")
        bar_action["target"] = "feed-ui/create-post"
        bar_action["params"] = params
        composePostPatch["nav_bar_actions"] = listOf(bar_action)
        composePostPatch["floating_presentation"] = true

        val event = mutableMapOf<String, Any?>()
        event["method"] = "openNav"
        event["params"] = composePostPatch

        return wrapAsMapOfEvents(listOf(event))
    }

}
