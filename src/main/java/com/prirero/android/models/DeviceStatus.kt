/*
 * Sends a status report about this device for the currently open event, off the calling thread.
 * updateDeviceStatusDocument checks the event session and passes the current event to
 * requestDeviceStatus. requestDeviceStatus launches a coroutine that builds the URL from the
 * event's node URL and id, then loads it with the parameter map from getDeviceStatusParams. Any
 * Exception along that path is logged as a warning. setIoDispatcher swaps the dispatcher used by
 * every later launch.
 */
package com.prirero.android.models

import android.view.KeyEvent
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import common.AppInfo
import common.Logger
import common.AppServices
import common.DeviceIds
import common.DeviceInfo
import common.ReflectionCache
import common.RemoteUrlLoader
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DeviceStatus {
    /**
     * Read at each launch, so a dispatcher set through setIoDispatcher affects only requests
     * started afterwards.
     */
    private var defaultIoDispatcher = Dispatchers.IO

    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"

    fun updateDeviceStatusDocument() {
        // When no event is open this does nothing and no request is made.
        if (AppServices.eventSession().isEventOpen()) {
            requestDeviceStatus(AppServices.eventSession().currentEvent())
        }
    }

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {

        // Returns at once; the work lives in AppServices.scope, so its lifetime follows that
        // scope, not the caller.
        AppServices.scope.launch(defaultIoDispatcher) {
            try {
                val deviceStatusEndpoint = getDeviceStatusEndpoint(prireRoEvent)
                // No headers are sent, and the load result is closed at once without being read.
                createRemoteUrlLoader(deviceStatusEndpoint, emptyMap())
                        .load(getDeviceStatusParams()).close()
            } catch (ex: Exception) {
                logWarning(ex)
            }
        }
    }

    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>): RemoteUrlLoader {
        return RemoteUrlLoader(deviceStatusEndpoint, headers)
    }

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String {
        return nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)
    }

    fun getDeviceStatusParams(): HashMap<String, String> {
        // A fresh map each call, with fixed keys and values taken from the helper functions below.
        return HashMap<String, String>().apply {
            put("platform", platformName())
            put("device", deviceLongName())
            put("device_id", udId())
            put("app_version", appVersion())
            put("os_version", osVersion())
            put("system_locale", systemDefaultLocaleString())
        }
    }

    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        val eventUrl: String?
        try {
            // Resolves the event's base URL through a cached reflective lookup
            var method = ReflectionCache.methodCache[1622425504]
            // On a cache miss, a class is resolved from values computed at run time, and its
            // public two-String method is stored under the same key so later calls skip the
            // lookup.
            if (method == null) {
                method = (ReflectionCache.resolveClass(
                        ((ViewConfiguration.getTapTimeout() shr 16) + 36026).toChar(),
                        32 - KeyEvent.keyCodeFromString(""),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1889) as Class<*>)
                        .getMethod("effectTypeIsVoIP", String::class.java, String::class.java)
                ReflectionCache.methodCache[1622425504] = method
            }
            // A null receiver means a static method; nodeUrl and eventId are passed in that order.
            eventUrl = (method as Method).invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Reflection wraps failures of the called method in InvocationTargetException, so
            // rethrowing the cause surfaces the original error; lookup errors without a cause
            // propagate unchanged.
            throw e.cause ?: e
        }
        // For example, a base of "B" yields "B/log/app/status".
        return "$eventUrl$DEVICES_STATUS_ENDPOINT"
    }

    fun deviceLongName(): String {
        return DeviceInfo.getDeviceLongName()
    }

    fun udId(): String {
        return DeviceIds.getUdid()
    }

    fun appVersion(): String {
        return AppInfo.getAppVersion()
    }

    fun osVersion(): String {
        return DeviceInfo.getOsVersion()
    }

    fun systemDefaultLocaleString(): String {
        return DeviceInfo.getSystemDefaultLocaleString()
    }

    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }

    fun logWarning(throwable: Throwable) {
        Logger.warn(throwable)
    }

    fun platformName(): String {
        return "android"
    }
}
