/*
 * Runs app-script requests on the device by turning the script path into a navigation action type
 * and passing the request to the matching action handler. Both entry points return null if the
 * current event is not initialized, local execution is disabled, or the path matches no action
 * type. Any exception a handler throws is logged and swallowed, so the caller also gets null. For
 * the home launcher, a nav target id is read from the event settings and run through the
 * open-document flow, and the resulting document goes to the launcher action.
 */
package com.prirero.android.appscripts

import com.prirero.android.appscripts.custom.navigationaction.ComposePostAction
import com.prirero.android.appscripts.custom.navigationaction.EditProfileAction
import com.prirero.android.appscripts.custom.navigationaction.HomeLauncherAction
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.appscripts.custom.navigationaction.OpenAgendaAction
import com.prirero.android.appscripts.custom.navigationaction.OpenContactsAction
import com.prirero.android.appscripts.custom.navigationaction.OpenDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.OpenLegalDocsAction
import com.prirero.android.appscripts.custom.navigationaction.OpenNewMeetingAction
import com.prirero.android.appscripts.custom.navigationaction.OpenOnlineDocumentAction
import com.prirero.android.appscripts.custom.navigationaction.ScannerAction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import core.ConfigurationManager
import core.EventRepository
import common.Logger
import core.NavConfigProvider
import common.ServiceLocator
import common.TrHelper

/**
 * The repository and translation helper default to the service locator's instances; the
 * configuration manager must always be passed in.
 */
class LocalAppScriptsExecutor(
    val configurationManager: ConfigurationManager,
    val repository: EventRepository = ServiceLocator.getEventRepository(),
    val trHelper: TrHelper = ServiceLocator.getTranslationHelper()
) {
    /**
     * It is public and inline with a reified T so the result can be checked with as? T at runtime.
     * A result of another type gives null instead of throwing, and because the function is public
     * inline, the members it uses must stay public.
     */
    inline fun <reified T> executeSourceLoadLocally(appScriptInfo: AppScriptInfo): T? {
        return if (!repository.isCurrentEventInitialized() || !configurationManager.isLocalExecutionEnabled()) {
            null
        } else {
            val actionType = NavigationActionType.from(appScriptInfo.path) ?: return null
            runCatching {
                // Only MorselVisibility has a source-load handler. For any other type, the return
                // null in the else branch leaves the whole function before onFailure, so nothing
                // is logged.
                when (actionType) {
                    NavigationActionType.MorselVisibility -> MorselVisibilityAction.handleSourceLoad(
                        repository.currentEvent,
                        appScriptInfo,
                        trHelper,
                        configurationManager
                    )
                    else -> return null
                }
            }.onFailure { exception ->
                Logger.error("Exception in executeSourceLoadLocally: $exception")
            }.getOrNull() as? T
        }
    }

    /**
     * It returns the handler's map, or null if a guard fails, the path is unknown or a handler
     * throws.
     */
    fun executeAppScriptFlowLocally(appScriptInfo: AppScriptInfo): Map<String, Any?>? {
        return if (!repository.isCurrentEventInitialized() || !configurationManager.isLocalExecutionEnabled()) {
            null
        } else {
            val actionType = NavigationActionType.from(appScriptInfo.path) ?: return null

            // The suppression covers the unchecked Map<String, Any?> casts in the home-launcher
            // branch.
            @Suppress("UNCHECKED_CAST")
            runCatching {
                // The when has no else branch, so it must cover every NavigationActionType value;
                // a new value will not compile until it gets a branch here.
                when (actionType) {
                    NavigationActionType.MorselVisibility -> MorselVisibilityAction.handleAppScript(
                        repository.currentEvent,
                        appScriptInfo,
                        trHelper
                    )
                    NavigationActionType.OpenNewMeeting -> OpenNewMeetingAction().handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    NavigationActionType.ComposePost -> ComposePostAction().handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    NavigationActionType.OpenAgenda -> OpenAgendaAction().handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    NavigationActionType.EditProfile -> EditProfileAction().handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    NavigationActionType.OpenDocument -> OpenDocumentAction().handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    NavigationActionType.OpenOnlineDocument -> OpenOnlineDocumentAction().handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    // The nav config is copied with toMutableMap, so adding "source" leaves the
                    // provider's map unchanged. The nested call runs the guards again, and a
                    // missing config or a null nested result makes this whole call return null.
                    NavigationActionType.HomeLauncher -> {
                        // Resolve the home launcher target through the open-document flow
                        val dynamicNavTarget =
                            findHomeNavConfig()?.toMutableMap()
                                ?.apply { this["source"] = "home-launcher" }
                                ?.let { AppScriptInfo.fromPathAndParams("actions/open-document", it) }
                                ?.let { executeAppScriptFlowLocally(it) }
                                ?: return null

                        // The document is taken from the "response" map if there is one, otherwise
                        // from the "params" of the first element of "events". If that element is
                        // not a map, the hard cast throws and runCatching turns it into null.
                        HomeLauncherAction(
                            navDoc = dynamicNavTarget["response"] as? Map<String, Any?>
                                ?: ((dynamicNavTarget["events"] as? List<*>)?.firstOrNull() as Map<*, *>?)?.get("params") as? Map<String, Any?>,
                            themeHelper = ThemeHelper.getInstance()
                        ).handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    }
                    // The scanner target is looked up under a fixed key; if the key is absent,
                    // null is passed to the action.
                    NavigationActionType.Scanner -> ScannerAction(
                        scannerNavTarget = NavConfigProvider.getInstance().getNavConfigs()["nav_bcx_scan"],
                    ).handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    NavigationActionType.OpenContacts -> OpenContactsAction().handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                    NavigationActionType.OpenLegalDocs -> OpenLegalDocsAction.handleAppScript(repository.currentEvent, appScriptInfo, trHelper)
                }
            }.onFailure { exception ->
                Logger.error("Exception in localAppScriptExecution: $exception")
            }.getOrNull()
        }
    }

    /**
     * It follows eventSettings to "home-launcher", then "item", then "fp_ext_id", and returns null
     * as soon as any step is missing or has the wrong type.
     */
    private fun findHomeNavConfig(): Map<String, Any?>? {
        val event: PrireRoEvent = repository.currentEvent
        val homeLauncherSettings = event.eventSettings["home-launcher"] as? Map<*, *> ?: return null
        val settingsItem = homeLauncherSettings["item"] as? Map<*, *> ?: return null
        val navTargetId = settingsItem["fp_ext_id"] as? String ?: return null
        // It gives null if no nav config has that id.
        return NavConfigProvider.getInstance().getNavConfigs()[navTargetId]
    }
}
