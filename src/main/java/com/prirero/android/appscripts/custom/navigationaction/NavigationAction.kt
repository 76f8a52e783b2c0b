/*
 * Base of a sealed set of navigation actions with two hooks, one for a source load and one for an
 * app script. Both return null unless a subclass overrides them, and a non-null map is the
 * action's response.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.ConfigurationManager
import common.TrHelper

sealed class NavigationAction {

    open fun handleSourceLoad(
            event: PrireRoEvent,
            appScriptInfo: AppScriptInfo,
            trHelper: TrHelper,
            configurationManager: ConfigurationManager
    ): Map<String, Any?>? {
        return null
    }

    open fun handleAppScript(event: PrireRoEvent, appScriptInfo: AppScriptInfo, trHelper: TrHelper): Map<
            String,
            Any?
            >? {
        return null
    }
}
