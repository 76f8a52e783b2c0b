/*
 * Supplies app-wide facts and the texts shown when asking for permissions. The app name is read
 * from the application label through the shared context holder, with a fixed fallback, and is
 * placed into every permission string. Each nested PermissionText object builds its German and
 * English strings once, when the object is first used. Its rationale() and request() functions
 * then pick one of them on every call by checking the current language for "de". Because the
 * language is read on each call but the name only when the object starts up, a language change
 * shows at once while the app name stays whatever it was on first access.
 */
package o

import common.AppContextHolder
import core.LocaleHelper

/**
 * Contains app specific information
 */
object AppInfo {

    /**
     * build variants of the app
     */
    @JvmField
    var flavors: List<String> = listOf("mbevents", "dev")

    /**
     * Reads the launcher label through the package manager, using the context held by
     * AppContextHolder. If anything in that chain throws, the catch returns "Event App" instead,
     * so callers get a string in every case.
     */
    @JvmStatic
    fun appName() = try {
        val context = AppContextHolder.context()
        context.applicationInfo.loadLabel(context.packageManager).toString()
    } catch (e: Throwable) {
        "Event App"
    }

    @JvmStatic
    fun isEventspace(): Boolean {
        // Checks whether the exact string "eventspace" is in flavors. With the default list of
        // "mbevents" and "dev" this returns false; it becomes true only after flavors is replaced
        // with a list that holds that entry.
        return "eventspace" in flavors
    }

    /**
     * Permission rationale and request texts, in German when the current language contains "de",
     * in English otherwise.
     */
    sealed interface PermissionText {
        /**
         * The properties below are evaluated once, when this object is first accessed, so
         * appName() is called at that moment. If the context is not available yet, the fallback
         * name stays in these strings for the rest of the process.
         */
        object NotificationPermission : PermissionText {
            private val rationaleEn =
                "For receiving messages related to app usage. \nYou can revoke it at any time from Device Settings -> Apps -> ${appName()} -> Permissions"
            private val rationaleDe =
                "Zum Empfangen von Benachrichtigungen im Zusammenhang mit der App-Nutzung. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> ${appName()} -> Benachrichtigungen widerrufen."
            private val requestEn = "${appName()} would like to show notifications"
            private val requestDe = "${appName()} möchte Benachrichtigungen anzeigen"

            @JvmStatic
            fun rationale(): String {
                // This is a case-insensitive substring test. A language value such as "de" or
                // "DE-at" selects German and "en" selects English; any value containing "de"
                // anywhere counts as German.
                return if (LocaleHelper.currentLanguage().contains("de", ignoreCase = true)) {
                    rationaleDe
                } else {
                    rationaleEn
                }
            }

            @JvmStatic
            fun request(): String {
                // Returns the short prompt line. With the fallback name it reads "Event App would
                // like to show notifications".
                return if (LocaleHelper.currentLanguage().contains("de", ignoreCase = true)) {
                    requestDe
                } else {
                    requestEn
                }
            }
        }

        /**
         * Follows the same pattern as NotificationPermission: four strings fixed at first access,
         * with the language checked on each call.
         */
        object MicrophonePermission : PermissionText {
            private val rationaleEn =
                "For participating in video call with your sound. \nYou can revoke it at any time from Device Settings -> Apps -> ${appName()} -> Permissions"
            private val rationaleDe =
                "Um an einem Videotelefonat mit Ihrem Ton teilzunehmen. \nSie können dies jederzeit unter Geräteeinstellungen -> Apps -> ${appName()} -> Berechtigungen widerrufen."
            private val requestDe = "${appName()} möchte auf Ihr Mikrofon zugreifen"
            private val requestEn = "${appName()} would like to access your microphone"

            @JvmStatic
            fun rationale(): String {
                return if (
                    LocaleHelper.currentLanguage().contains("de", ignoreCase = true)
                ) {
                    rationaleDe
                } else {
                    rationaleEn
                }
            }

            @JvmStatic
            fun request(): String {
                return if (
                    LocaleHelper.currentLanguage().contains("de", ignoreCase = true)
                ) {
                    requestDe
                } else {
                    requestEn
                }
            }
        }

        /**
         * The fitness rationale strings are joined with + only to keep lines short. The result is
         * a single string built once, with the name inserted at initialization.
         */
        object FitnessPermission : PermissionText {
            private val rationaleEn =
                "For recording points in activity challenge.\nYou can revoke it at any time from" +
                    " Device Settings -> Apps -> ${appName()} -> Permissions"
            private val rationaleDe =
                "Zum Erfassen von Punkten in Aktivitätsherausforderungen. \n" +
                    "Sie können dies jederzeit unter Geräteeinstellungen -> Apps -> " +
                    "${appName()} -> Berechtigungen widerrufen."
            private val requestDe = "${appName()} möchte auf Ihre Fitnessdaten zugreifen"
            private val requestEn = "${appName()} would like to access your fitness data"

            @JvmStatic
            fun rationale(): String {
                return if (
                    LocaleHelper.currentLanguage().contains("de", ignoreCase = true)
                ) {
                    rationaleDe
                } else {
                    rationaleEn
                }
            }

            @JvmStatic
            fun request(): String {
                return if (
                    LocaleHelper.currentLanguage().contains("de", ignoreCase = true)
                ) {
                    requestDe
                } else {
                    requestEn
                }
            }
        }

        /**
         * Covers photos and QR-code scanning. CameraAndMicrophonePermission below asks for both
         * devices with one request text.
         */
        object CameraPermission : PermissionText {

            private val rationaleEn =
                "For taking a photo, scanning QR-codes and taking and sharing " +
                    "photos with the built-in camera. \n" +
                    "You can revoke it at any time from Device Settings -> " +
                    "Apps -> ${appName()} -> Permissions"
            private val rationaleDe =
                "Zum Fotografieren, Scannen von QR-Codes und Aufnehmen und Teilen von Fotos mit " +
                    "der integrierten Kamera. \n" +
                    "Sie können dies jederzeit unter Geräteeinstellungen -> Apps -> " +
                    "${appName()} -> Berechtigungen widerrufen."
            private val requestEn = "${appName()} would like to access camera"
            private val requestDe = "${appName()} möchte auf die Kamera zugreifen"

            @JvmStatic
            fun rationale(): String {
                return if (LocaleHelper.currentLanguage().contains("de", ignoreCase = true)) {
                    rationaleDe
                } else {
                    rationaleEn
                }
            }

            @JvmStatic
            fun request(): String {
                return if (
                    LocaleHelper.currentLanguage().contains("de", ignoreCase = true)
                ) {
                    requestDe
                } else {
                    requestEn
                }
            }
        }

        /**
         * Used for a single prompt covering camera and microphone together; its request text names
         * both devices.
         */
        object CameraAndMicrophonePermission : PermissionText {

            private val rationaleEn =
                "For taking a photo, video, scanning QR-codes and taking and sharing " +
                    "photos and videos with the built-in camera. \n" +
                    "You can revoke it at any time from Device Settings -> " +
                    "Apps -> ${appName()} -> Permissions"
            private val rationaleDe =
                "Zum Aufnehmen von Fotos, Videos, Scannen von QR-Codes und Aufnehmen und Teilen von " +
                    "Fotos und Videos mit der integrierten Kamera. \n" +
                    "Sie können dies jederzeit unter Geräteeinstellungen -> Apps -> " +
                    "${appName()} -> Berechtigungen widerrufen."
            private val requestEn = "${appName()} would like to access camera and microphone"
            private val requestDe = "${appName()} möchte auf Kamera und Mikrofon zugreifen"

            @JvmStatic
            fun rationale(): String {
                return if (LocaleHelper.currentLanguage().contains("de", ignoreCase = true)) {
                    rationaleDe
                } else {
                    rationaleEn
                }
            }

            @JvmStatic
            fun request(): String {
                return if (
                    LocaleHelper.currentLanguage().contains("de", ignoreCase = true)
                ) {
                    requestDe
                } else {
                    requestEn
                }
            }
        }

        /**
         * Provides only rationale(); this object has no request text of its own.
         */
        object FileUploadPermission : PermissionText {

            private val rationaleEn =
                "For uploading a file from your local storage. \n" +
                    "You can revoke it at any time from Device Settings -> " +
                    "Apps -> ${appName()} -> Permissions"
            private val rationaleDe =
                "Zum Hochladen einer Datei aus Ihrem lokalen Speicher. \n" +
                    "Sie können dies jederzeit unter Geräteeinstellungen -> Apps -> " +
                    "${appName()} -> Berechtigungen widerrufen."

            init {
                // the app name is looked up twice more here; the results are not used
                appName()
                appName()
            }

            /**
             * Makes the same German or English choice as the other objects, evaluated on each
             * call.
             */
            @JvmStatic
            fun rationale(): String {
                return if (
                    LocaleHelper.currentLanguage().contains("de", ignoreCase = true)
                ) {
                    rationaleDe
                } else {
                    rationaleEn
                }
            }
        }
    }
}
