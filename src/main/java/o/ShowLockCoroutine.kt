/*
 * Decides whether an event lock dialog should appear and keeps the user's lock data for each event
 * in encrypted preferences. showLockDialog checks on the IO dispatcher that the active event has
 * locking enabled. It then picks the unlock dialog if data for that event is stored, or the
 * set-lock dialog if not. showCommand checks the current event again, skips the dialog if the lock
 * session is already unlocked, and shows at most one dialog under a fixed tag. The read, write and
 * key methods also serve the LockStorage interface.
 */
package o

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import common.AppServices
import common.Logger
import o.UserLockData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShowLockCoroutine : LockStorage {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun showLockDialog(manager: FragmentManager) {
        // The checks suspend on the IO dispatcher, so the decision runs in an application-scope
        // coroutine instead of blocking the caller.
        AppServices.applicationScope.launch {
            if (!isLockEnabledAsync()) {
                return@launch
            }
            if (isLockStoredAsync()) {
                showCommand(LockCommand.SHOW_LOCK, manager)
            } else {
                showCommand(LockCommand.SHOW_SET_LOCK, manager)
            }
        }
    }

    /**
     * Each guard returns silently, so a caller cannot tell whether a dialog was shown.
     */
    fun showCommand(command: LockCommand, manager: FragmentManager) {

        // Nothing is shown while no current event has been set
        val prireRoEvent = try {
            AppServices.getEventRepository().currentEvent
        } catch (exception: UninitializedPropertyAccessException) {
            return
        }
        val lockProperties = prireRoEvent.eventLockProperties
        if (lockProperties == null || !lockProperties.isLockEnabled) return

        // If the session reports itself unlocked, no dialog is shown.
        if ((LockSession.obtain(arrayOfNulls<Any>(0), 1204461988, -1204461988, System.currentTimeMillis().toInt()) as LockSession).isUnlocked()) return

        val fragment = when (command) {
            LockCommand.SHOW_SET_LOCK -> SetLockFragment.newInstance()
            LockCommand.SHOW_LOCK -> ShowLockFragment.newInstance()
            else -> {
                Logger.logMessage("Lock command unknown!")
                return
            }
        }
        showFragment(manager, fragment)
    }

    private fun showFragment(manager: FragmentManager, fragment: DialogFragment) {
        // Checking the tag stops a second lock dialog from being shown while one is still
        // attached.
        if (manager.findFragmentByTag("event_lock_fragment") == null && manager.findFragmentByTag("event_lock_fragment") == null) {
            ActivityUtils.prepareForLockScreen(manager.host.activity)
            fragment.show(manager, "event_lock_fragment")
        }
    }

    /**
     * Any failure, such as no current event or stored text the mapper cannot parse, is logged and
     * gives null.
     */
    fun readLockData(): UserLockData? = try {
        val securedPrefs = AppServices.openEncryptedPrefs("event_lock_user_data_secure_preferences")
        val prireRoEvent = AppServices.getEventRepository().currentEvent
        val json = securedPrefs.getString(keyOfEvent(prireRoEvent), "")
        ObjectMapperFactory.getObjectMapper().readValue(json, UserLockData::class.java)
    } catch (exception: Exception) {
        Logger.logException(exception)
        null
    }

    /**
     * True only means no exception was thrown while the edit was applied.
     */
    fun writeLockData(data: UserLockData): Boolean = try {
        val securedPrefs = AppServices.openEncryptedPrefs("event_lock_user_data_secure_preferences")
        val json = ObjectMapperFactory.getObjectMapper().writeValueAsString(data)
        val editor = securedPrefs.edit()
        editor.putString(keyOfEvent(AppServices.getEventRepository().currentEvent), json).apply()
        true
    } catch (exception: Exception) {
        Logger.logException(exception)
        false
    }

    fun keyOf(event: PrireRoEvent) = event.eid + event.pid

    override fun load(): UserLockData? = readLockData()

    override fun save(data: UserLockData): Boolean = writeLockData(data)

    override fun keyFor(event: PrireRoEvent): String = keyOf(event)

    suspend fun isLockEnabledAsync(): Boolean = withContext(dispatcher) {
        val event = AppServices.getEventRepository().getActiveEvent()
        event != null && event.eventLockProperties?.isLockEnabled == true
    }

    suspend fun isLockStoredAsync(): Boolean = withContext(dispatcher) {
        // With no active event nothing can be stored, so the answer is false.
        val event = AppServices.getEventRepository().getActiveEvent() ?: return@withContext false
        val securedPrefs = AppServices.openEncryptedPrefs("event_lock_user_data_secure_preferences")
        securedPrefs.contains(keyOfEvent(event))
    }

    /**
     * Builds the same key as keyOf, so reads, writes and the stored check all use one entry per
     * event.
     */
    fun keyOfEvent(event: PrireRoEvent) = event.eid + event.pid

}
