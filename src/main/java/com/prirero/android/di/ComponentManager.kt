/*
 * Connects app-wide lifecycle callbacks to background services. On start it registers a
 * connectivity broadcast receiver, starts content updates and connectivity tracking, subscribes to
 * session changes, flushes analytics and refreshes the slide border mode. On stop it undoes each
 * of these and resets the app lock and session state. Resume and pause are forwarded to the
 * Tracker singleton. The observer and receiver are held as fields so that onStop can remove the
 * same instances that onStart registered.
 */
package com.prirero.android.di

import android.content.IntentFilter
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import common.AnalyticsTracker
import common.AppContextHolder
import common.AppLockSettings
import common.BuiltInsFeature
import common.ComponentContract
import common.ConnectivityMonitor
import common.ConnectivityReceiver
import common.KeyValueStore
import common.LifecycleHost
import common.ServiceLocator
import common.SessionState
import common.SessionTracker
import common.SlideBorderMode
import common.Tracker
import common.ValueObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComponentManager(
    private val executor: AppScriptsExecutor = ServiceLocator.getAppScriptsExecutor(),
    private val sessionState: SessionState = ServiceLocator.getSessionState(),
    private val connectivityMonitor: ConnectivityMonitor = ServiceLocator.getConnectivityMonitor(),
    private val slideBorderMode: SlideBorderMode = ServiceLocator.getSlideBorderMode(),
    private val contentUpdateManager: ContentUpdateManager = ServiceLocator.getContentUpdateManager(),
    private val builtInsFeature: BuiltInsFeature = ServiceLocator.getBuiltInsFeature(),
    private val scope: CoroutineScope = ServiceLocator.applicationScope
) : ComponentContract {

    /**
     * Runs the on-show app scripts every time the session value is emitted, whatever the Boolean
     * value is.
     */
    private val sessionObserver = ValueObserver<Boolean> {
        executor.executeOnShowAppScripts()
    }

    /**
     * Each IP address reported by the receiver is published into RenderValues under "ip_address",
     * and each connectivity change refreshes the slide border mode.
     */
    private val connectivityReceiver = ConnectivityReceiver(object : ConnectivityReceiver.Listener {
        override fun onIpAddress(ip: String) {
            RenderValues.putValue("ip_address", ip)
        }

        override fun onConnectivityChanged() {
            SlideBorderMode.refresh(slideBorderMode)
        }
    })

    override fun onStart(owner: LifecycleHost) {
        super.onStart(owner)
        // The receiver is registered on the application context, and onStop unregisters this same
        // instance from that context.
        with(IntentFilter(CONNECTIVITY_ACTION)) {
            AppContextHolder.context.registerReceiver(connectivityReceiver, this)
        }
        contentUpdateManager.start(false)
        connectivityMonitor.track()
        // observeForever is not tied to any lifecycle, so the removeObserver call in onStop is
        // what detaches this observer.
        sessionState.liveData.observeForever(sessionObserver)
        AnalyticsTracker.flush()
        SlideBorderMode.refresh(slideBorderMode)
    }

    override fun onResume(owner: LifecycleHost) {
        super.onResume(owner)
        Tracker.getInstance().resume()
    }

    override fun onPause(owner: LifecycleHost) {
        super.onPause(owner)
        Tracker.getInstance().pause()
    }

    override fun onStop(owner: LifecycleHost) {
        super.onStop(owner)
        with(AppContextHolder.context) {
            unregisterReceiver(connectivityReceiver)
        }

        contentUpdateManager.stop()
        sessionState.liveData.removeObserver(sessionObserver)
        connectivityMonitor.stop()

        // Going to the background drops the stored lock time and marks the app as unlocked.
        AppLockSettings.instance().let {
            // Clear app lock time
            KeyValueStore.remove("appLockTime")
            it.isLocked = false
        }
        // Clean up pending session
        SessionTracker.getInstance().pendingSession = null
        slideBorderMode.log("going in background!")

        // The background event is sent only when a session event exists.
        if (sessionState.sessionEvent != null) {
            storeOnStopAnalyticsEvent()
        }

        SessionTracker.getInstance().sessionItems.forEach {
        }
        SessionTracker.getInstance().sessionItems.clear()
    }

    private fun storeOnStopAnalyticsEvent() {
        scope.launch {
            builtInsFeature.sendEvent(sessionState.sessionEvent.appEIDPID, PrireRoAnalyticsEvent("view", "app_in_background", "nav").toMap())
        }
    }

    fun storeOnDestroyAnalyticsEvent() {
        // Reads the session event before launching, so the coroutine sends the value current at
        // call time; nothing is sent when it is null.
        val sessionEvent = sessionState.sessionEvent ?: return
        scope.launch {
            builtInsFeature.sendEvent(sessionEvent.appEIDPID, PrireRoAnalyticsEvent("view", "app_killed", "nav").toMap())
        }
    }

    /**
     * Converts the event with Jackson's convertValue, so the map's keys follow the event's
     * serialized properties.
     */
    private fun PrireRoAnalyticsEvent.toMap(): Map<String, Any?>? {
        val mapper: ObjectMapper = ObjectMapperFactory.objectMapper()
        return mapper.convertValue<Map<String, Any?>>(this, object : TypeReference<Map<String, Any?>?>() {})
    }
}
