/*
 * Refreshes the offline agenda on a PrireRoEvent. If the stored copy was refreshed earlier the
 * same day and forceUpdate is false, that copy is reused. Otherwise it gets an AgendaApi from the
 * loader, builds a request key from instanceName and eventId through a static method found by
 * reflection, and fetches the agenda.
 */
package o

import android.os.Process
import android.text.TextUtils
import android.view.View
import com.prirero.android.domain.data.model.PrireRoEvent
import java.lang.reflect.Method
import org.joda.time.DateTime

suspend fun AgendaLoader.AgendaRefreshCoroutine(
    eventId: String,
    eventCode: String,
    forceUpdate: Boolean,
    instanceName: String,
    prireroEvent: PrireRoEvent
) {
    val localRepository = getLocalRepository()
    // The stored event is read inside a transaction on the repository's database; null means
    // nothing is cached.
    val cachedEvent = runInTransaction(localRepository.database) {
        localRepository.getEvent(eventId, eventCode)
    }
    if (cachedEvent != null) {
        val lastUpdateDate = DateTime(cachedEvent.lastOfflineRefreshMillis)
            .withTimeAtStartOfDay()
        // Both sides are cut to midnight in the default zone, so a refresh at 23:59 yesterday
        // counts as stale at 00:01 today.
        if (lastUpdateDate == DateTime.now()
                .withTimeAtStartOfDay() && !forceUpdate
        ) {
            prireroEvent.offlineAgenda = cachedEvent.offlineAgenda
            prireroEvent.lastOfflineRefreshMillis = cachedEvent.lastOfflineRefreshMillis
            return
        }
    }
    // The agenda API is obtained through an indirect call on this loader
    val args = arrayOf<Any?>(this)
    val agenda =
        AgendaLoader.callHidden(args, -672090719, 672090722, System.identityHashCode(this)) as AgendaApi
    // The request key comes from a method resolved at runtime and cached by id
    val agendaKey = try {
        var method = HiddenMethods.methodCache[-2137987902]
        if (method == null) {
            method = (HiddenMethods.loadClass(
                ((Process.myPid() shr 22) + 36026).toChar(),
                TextUtils.indexOf("", '0', 0) + 33,
                View.resolveSizeAndState(0, 0, 0) + 1889
            ) as Class<*>).getMethod("toViewConnectivity", String::class.java, String::class.java)
            HiddenMethods.methodCache[-2137987902] = method
        }
        (method as Method).invoke(null, instanceName, eventId) as String
    } catch (e: Throwable) {
        // Reflection wraps failures in InvocationTargetException, so the cause is rethrown to
        // surface the real error.
        throw e.cause ?: e
    }
    // A null agenda leaves the event and its timestamp unchanged.
    agenda.getAgenda(agendaKey)?.let {
        prireroEvent.offlineAgenda = it
        prireroEvent.lastOfflineRefreshMillis = System.currentTimeMillis()
    }
}
