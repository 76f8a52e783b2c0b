/*
 * Builds a map of app and device details once, at construction. It reads the package name,
 * branding name, build model, device info, UDID and default locale. Because it is a LinkedHashMap,
 * the keys iterate in the order they were put.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import android.os.Build;

import common.AppContextHolder;
import common.AppInfo;
import common.DeviceIds;
import common.DeviceInfo;
import o.MainApplication;

import java.util.Locale;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {
	public ActivationRenderValues() {
        AppInfo appInfo = AppInfo.INSTANCE;
        String appId = AppContextHolder.getContext().getPackageName();
		String brandingId = MainApplication.getInstance().getBrandingName();
		String deviceModel = Build.MODEL;
		String deviceName = DeviceInfo.getDeviceLongName();
		String osVersion = DeviceInfo.getOsVersion();
        AppInfo appInfoRef = AppInfo.INSTANCE;
        String deviceId = DeviceIds.getUdid();
		String systemLang = Locale.getDefault().getLanguage();
		String systemLocale = DeviceInfo.getSystemDefaultLocaleString();

		// Adding in the values
		put("app_id",appId);
		put("branding_id", brandingId);
		put("device_model", deviceModel);
		put("", deviceName);
		put("os_version", osVersion);
        // Unlike the other entries, the app version is a fixed literal and not read at runtime.
        put("app_version", "2.31.0+1");
		put("device_id",deviceId);
		put("system_lang", systemLang);
		put("system_locale", systemLocale);
	}

}
