/*
 * Produces one navigation event showing the profile page for event.pid, using presentNav when the
 * params carry a non-null "presentNav" and openNav otherwise. A "_nav_id" param marks the page
 * modal and is passed on as its parent nav id.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.TrHelper

class EditProfileAction : NavigationAction() {
    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: TrHelper
    ): Map<String, Any?>? {
        val whereToMethod =
            if (appScriptInfo.params?.get("presentNav") == null) "openNav" else "presentNav"
        val isModal = appScriptInfo.params?.get("_nav_id") != null
        val title = trHelper.trL("section_title.my_profile").takeIf { it.isNotEmpty() }
            ?: "My Profile"
        // A missing, null or non-String "_nav_id" yields "", so _parent_nav_id is always a String.
        val parentNavId = appScriptInfo.params?.getOrDefault("_nav_id", "") as? String ?: ""
        // Both script strings embed event.pid in an fstgNavigateTo call and differ only in the
        // callback name passed last.
        return wrapAsMapOfEvents(
            listOf(
                mapOf(
                    "method" to whereToMethod,
                    "params" to mapOf<String, Any?>(
                        "page_params" to mapOf("model_id" to event.pid),
                        "modal" to isModal,
                        "title" to title,
                        "_parent_nav_id" to parentNavId,
                        "skipCallbacks" to listOf("willappearjs", "willdisappearjs"),
                        "" to "",
                        "willappearjs" to "fstgNavigateTo(\"profile\", {\"model_id\":\"${event.pid}\"}, \"willappearjs\")",
                        "onloadjs" to "fstgNavigateTo(\"profile\", {\"model_id\":\"${event.pid}\"}, \"onloadjs\")",
                        "fullscreen" to true
                    )
                )
            )
        )
    }
}
