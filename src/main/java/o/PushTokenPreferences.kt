/*
 * Opens four encrypted SharedPreferences stores when it is constructed, named by the companion
 * constants. Its helpers record events for retry and save and read entries for failed deletions.
 * Retry entries are keyed by the event's eid, pid and Settings.identifier() joined with no
 * separator, and they store the eid.
 */
package o

import android.content.SharedPreferences
import com.prirero.android.domain.data.model.PrireRoEvent

class PushTokenPreferences() {

    val pushTokenPreferences: SharedPreferences = AppStorage.openEncryptedPrefs(
        THIRD_PARTY_PREFERENCES)

    val retryPreferences: SharedPreferences = AppStorage.openEncryptedPrefs(
        RETRY_PREFERENCES)

    val deleteFailedPreferences: SharedPreferences = AppStorage.openEncryptedPrefs(
        DELETE_FAILED_PREFERENCES)

    var appVersionPreferences: SharedPreferences = AppStorage.openEncryptedPrefs(
        APP_VERSION_PREFERENCES)

    fun keyFor(event: PrireRoEvent): String {
        return event.eid + event.pid + Settings.identifier()
    }

    fun saveRetry(event: PrireRoEvent) {
        val key = keyFor(event)
        // apply() updates memory at once and writes to disk in the background; saving the same
        // event again overwrites its key.
        retryPreferences.edit().putString(key, event.eid).apply()
    }

    fun saveDeleteFailed(key: String, value: String) {
        deleteFailedPreferences.edit().putString(key, value).apply()
    }

    /**
     * Returns null instead of throwing if the store cannot be read, so callers must handle null as
     * well as an empty map.
     */
    fun deleteFailedEntries(): MutableMap<String, *>? {
        return try {
            deleteFailedPreferences.all
        }catch (e: Exception){
            null
        }

    }

    companion object {
        const val RETRY_PREFERENCES = "push_token_retry_preferences"
        const val THIRD_PARTY_PREFERENCES = "push_token_preferences"
        const val DELETE_FAILED_PREFERENCES = "push_token_delete_failed_preferences"
        const val APP_VERSION_PREFERENCES = "app_version_preferences"
    }

}
