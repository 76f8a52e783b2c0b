package com.prirero.android.models

import android.content.Context
import android.os.Build

import com.prirero.android.R

import common.AppVersion
import common.DeviceInfo as DeviceUtils
import common.DeviceInfo as NetworkUtils
import o.MainApplication as PrireRoApplication
import common.DeviceInfo as UdidProvider

/**
 * Values are read once, at construction, and are not refreshed afterwards.
 */
data class AppManifest (val prireRoApplication: PrireRoApplication) {
    var manifestMap: java.util.HashMap<String, Any> = hashMapOf()

    init {
        manifestMap["platform"] = "android"
        manifestMap["version"] = AppVersion.getVersion()
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = DeviceUtils.getSystemIso639Language()
        manifestMap["system_locale"] = DeviceUtils.getSystemDefaultLocaleString()
        manifestMap["device"] = DeviceUtils.getDeviceLongName()
        manifestMap["branding"] = prireRoApplication.branding
        // Resolved through an indirect static call on the application class
        manifestMap["scheme"] = PrireRoApplication.invokeById(
            arrayOf<Any>(prireRoApplication), 712770067, -712770064,
            (Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
                .applicationContext.resources.getString(R.string.mtrl_picker_date_header_selected)
                .substring(0, 4).length - 1019862530
        ) as String
        // device_type is fixed to "POD" for every manifest.
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = UdidProvider.getUdid()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = DeviceUtils.getOsVersion()
        // The IP address is whatever the network reports when the manifest is built.
        manifestMap["ip_address"] = NetworkUtils.getIpAddress()
    }

}
