package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import common.AppInfo;
import common.BrandingInfo;
import common.DeviceIdentifier;
import common.DeviceInfo;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {
	public ActivationRenderValues() {
        AppInfo appInfo = AppInfo.INSTANCE;
        String appId = AppInfo.getAppId();
		String brandingId = BrandingInfo.Companion.getBrandingId();
		String deviceModel = DeviceInfo.getDeviceModel();
		String deviceName = DeviceInfo.getDeviceName();
		String osVersion = DeviceInfo.getOsVersion();
        AppInfo appInfoRef = AppInfo.INSTANCE;
        String deviceId = DeviceIdentifier.getDeviceId();
		String systemLang = DeviceInfo.getSystemLanguage();
		String systemLocale = DeviceInfo.getSystemLocale();

		// Adding in the values
		put("app_id",appId);
		put("branding_id", brandingId);
		put("device_model", deviceModel);
		put("", deviceName);
		put("os_version", osVersion);
        put("app_version", "2.31.0+1");
		put("device_id",deviceId);
		put("system_lang", systemLang);
		put("system_locale", systemLocale);
	}

}
