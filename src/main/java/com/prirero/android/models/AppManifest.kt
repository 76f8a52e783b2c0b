/*
 * Gathers a map of app and device facts when constructed: platform, app version, package name,
 * language, locale, device name, branding, a scheme string, device type, device id, serial, OS
 * version and IP address. Every value is computed once in init. The map is a mutable var, so
 * callers can change it afterward. Data class equality and hashing cover only the application, not
 * the map.
 */
package com.prirero.android.models

import android.content.Context
import android.os.Build

import com.prirero.android.R

import common.AppVersion
import common.DeviceInfo
import o.MainApplication
data class AppManifest (val prireRoApplication: MainApplication) {
    var manifestMap: java.util.HashMap<String, Any> = hashMapOf()

    init {
        manifestMap["platform"] = "android"
        manifestMap["version"] = AppVersion.getVersion()
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = DeviceInfo.getSystemIso639Language()
        manifestMap["system_locale"] = DeviceInfo.getSystemDefaultLocaleString()
        manifestMap["device"] = DeviceInfo.getDeviceLongName()
        manifestMap["branding"] = prireRoApplication.branding
        // Resolved through an indirect static call on the application class
        manifestMap["scheme"] = MainApplication.invokeById(
            arrayOf<Any>(prireRoApplication), 712770067, -712770064,
            (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
                .applicationContext.resources.getString(R.string.mtrl_picker_date_header_selected)
                .substring(0, 4).length - 1019862530
        ) as String
        // The device type is a fixed value, the same on every device.
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = DeviceInfo.getUdid()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = DeviceInfo.getOsVersion()
        manifestMap["ip_address"] = DeviceInfo.getIpAddress()
    }

}
