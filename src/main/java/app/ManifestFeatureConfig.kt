/*
 * Answers feature questions from three maps and a list that update replaces from incoming
 * configuration. Most flag methods walk a nested section: a manifest key, its "enabled" map and
 * that map's "android" Boolean. Some also compare the section's "version" string with a fixed
 * SemanticVersion. A missing or wrongly typed entry falls back to a fixed answer, mostly false.
 * Until update stores something, every map is empty and the list holds nothing.
 */
package app

import kotlin.collections.emptyList
import kotlin.collections.emptyMap

class ManifestFeatureConfig : FeatureConfig {
    private var featureSettings: Map<String, Any> = emptyMap()
    private var appConfig: Map<String, Any> = emptyMap()
    private var manifestConfig: Map<String, Any> = emptyMap()
    /**
     * Names checked by hasPersonDynamicExtension; update replaces the whole list.
     */
    private var personDynamicExtensions: List<String> = emptyList()

    override fun isLocalNavigationEnabled(): Boolean {
        // The version is only checked when android is true: android true with version "1.2.0"
        // gives true, and android false gives false whatever the version.
        val updateBadgeOnForegroundedEnabled = manifestConfig["local-navigation"] as? Map<String, Any>
        val updateBadgeOnForegroundedPlatforms = updateBadgeOnForegroundedEnabled?.get("enabled") as? Map<String, Any>
        val updateBadgeOnForegroundedEnabledAndroid = updateBadgeOnForegroundedPlatforms?.get("android") as? Boolean

        if (updateBadgeOnForegroundedEnabledAndroid == true) {
            val version = updateBadgeOnForegroundedEnabled?.get("version") as? String
            return SemanticVersion.parse(version)
                .compareTo(SemanticVersion(1, 0, 0)) >= 0
        }
        return false
    }

    override fun isBlockingUsersEnabled(): Boolean {
        val findByDocIdsEnabled = manifestConfig["blocking-users"] as? Map<String, Any>
        val findByDocIdsPlatforms = findByDocIdsEnabled?.get("enabled") as? Map<String, Any>
        val findByDocIdsEnabledAndroid = findByDocIdsPlatforms?.get("android") as? Boolean
        return findByDocIdsEnabledAndroid ?: false
    }

    override fun isNativeBadgeRefreshEnabled(): Boolean {
        val removeMessagesEnabled = manifestConfig["native-badge-refresh"] as? Map<String, Any>
        val removeMessagesPlatforms = removeMessagesEnabled?.get("enabled") as? Map<String, Any>
        val removeMessagesEnabledAndroid = removeMessagesPlatforms?.get("android") as? Boolean
        return removeMessagesEnabledAndroid ?: false
    }

    override fun isLegacyNotifications(): Boolean {
        val forceLegacyJsExecutionEnabled = manifestConfig["notifications"] as? Map<String, Any>
        val forceLegacyJsExecutionVersion = forceLegacyJsExecutionEnabled?.get("version") as? String

        // Unlike the enabled flags, this reads only the version; "1.0.5" compares below 1.1.0 and
        // counts as legacy.
        return SemanticVersion.parse(forceLegacyJsExecutionVersion)
            .compareTo(SemanticVersion(1, 1, 0)) < 0
    }

    override fun isLegacyFrontloader(): Boolean {
        val disableOfflineModeVersion = manifestConfig["native-frontloader"] as? Map<String, Any>
        val disableCheckinLocalValidationVersion = disableOfflineModeVersion?.get("version") as? String

        // The threshold here is 1.20.0, so "1.19.3" is legacy and "1.20.0" is not.
        return SemanticVersion.parse(disableCheckinLocalValidationVersion)
            .compareTo(SemanticVersion(1, 20, 0)) < 0
    }

    override fun isOfflineModeEnabled(): Boolean {
        val disableOfflineModeEnabled = manifestConfig["offline-mode"] as? Map<String, Any>
        val disableOfflineModePlatforms = disableOfflineModeEnabled?.get("enabled") as? Map<String, Any>
        val disableOfflineModeEnabledAndroid = disableOfflineModePlatforms?.get("android") as? Boolean
        return disableOfflineModeEnabledAndroid ?: false
    }

    override fun isCheckinLocalValidationEnabled(): Boolean {
        val disableCheckinLocalValidationEnabled = manifestConfig["checkin-local-validation"] as? Map<String, Any>
        val disableCheckinLocalValidationPlatforms = disableCheckinLocalValidationEnabled?.get("enabled") as? Map<String, Any>
        val disableCheckinLocalValidationEnabledAndroid = disableCheckinLocalValidationPlatforms?.get("android") as? Boolean
        // Defaults to true, so only an explicit android false turns the check off.
        return disableCheckinLocalValidationEnabledAndroid ?: true
    }

    override fun isNewFeedVersion(): Boolean {
        val useNewMasonryAlgorithmVersion = manifestConfig["feed"] as? Map<String, Any>
        val useNewMasonryAlgorithmVersion2 = useNewMasonryAlgorithmVersion?.get("version") as? String

        return SemanticVersion.parse(useNewMasonryAlgorithmVersion2)
            .compareTo(SemanticVersion(1, 1, 0)) >= 0
    }

    override fun refreshThrottle(): Int {
        // as? Int gives the default 10 when the value is absent or stored as another number type
        // such as Long or Double.
        val streamCacheRefreshThrottle = appConfig["refresh_throttle"] as? Int
        return streamCacheRefreshThrottle ?: 10
    }

    override fun loadDelayMillis(): Long {
        val seconds = appConfig["load_delay"] as? Int
        // The value is in seconds; a missing value gives 3 * 1000 = 3000 milliseconds.
        return (seconds ?: 3) * 1000L
    }

    override fun hasPersonDynamicExtension(featureFlag: String): Boolean {
        return personDynamicExtensions.contains(featureFlag)
    }

    override fun isStreamVisibilityToggleEnabled(): Boolean {
        val liveStreamsConfig = featureSettings["live_stream"] as? Map<*, *>
        // The key's Boolean value is used, so a key set to false leaves the toggle disabled.
        return liveStreamsConfig?.get("toggle_stream_visibility_enabled") as? Boolean ?: false
    }

    override fun update(
        what: Map<String, Any>?,
        moduleConfig: Map<String, Any>?,
        featureSpecificConfig: Map<String, Any>?
    ) {
        try {
            (what?.get("personDynamicExtensions") as? List<String>)?.let {
                personDynamicExtensions = it
            }

            moduleConfig?.let { config ->
                (config["app"] as? Map<String, Any>)?.let {
                    // toMap copies the section, so later edits to the caller's map do not show
                    // here, unlike featureSettings, which keeps the caller's map itself.
                    appConfig = it.toMap()
                }

                (config["manifest"] as? Map<String, Any>)?.let {
                    manifestConfig = it.toMap()
                }
            }

            featureSpecificConfig?.let {
                featureSettings = it
            }
        } catch (ex : Throwable) {
            // Fail silently and keep the values set so far
        }
    }

    override fun isDynamicContentUpdateEnabled(): Boolean {
        // A missing section means enabled. A present section needs android true and a version of
        // at least 1.0.0; otherwise the result is false.
        val dynamicContentUpdateConfig = manifestConfig["dynamic-content-update"] as? Map<String, Any> ?: return true

        val dynamicContentUpdateEnabled = dynamicContentUpdateConfig["enabled"] as? Map<String, Any>
        val dynamicContentUpdateEnabledAndroid = dynamicContentUpdateEnabled?.get("android") as? Boolean

        if (dynamicContentUpdateEnabledAndroid == true) {
            val dynamicContentUpdateVersion = dynamicContentUpdateConfig["version"] as? String
            return SemanticVersion.parse(dynamicContentUpdateVersion)
                .compareTo(SemanticVersion(1, 0, 0)) >= 0
        }

        return false
    }
}
