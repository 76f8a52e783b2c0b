/*
 * Writes an agenda map to local storage under a key derived from authorization and eventCode. The
 * key comes from a static method found through reflection and cached by id, and the write runs on
 * the repository's dispatcher with its result returned.
 */
package o

import android.graphics.Color
import android.graphics.PointF
import android.view.KeyEvent
import java.lang.reflect.Method
import kotlinx.coroutines.withContext

suspend fun AgendaLoader.OfflineAgendaWriter(
    authorization: String,
    eventCode: String,
    map: Map<*, *>
) = let {
    // The storage key comes from a method resolved at runtime and cached by id
    val agendaKey = try {
        var method = HiddenMethods.methodCache[1497790151]
        if (method == null) {
            val length = PointF.length(0.0f, 0.0f)
            method = (HiddenMethods.loadClass(
                (36026 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                KeyEvent.getModifierMetaStateMask().toByte() + 33,
                1889 - Color.green(0)
            ) as Class<*>).getMethod("OverwritingInputMerger", String::class.java, String::class.java)
            HiddenMethods.methodCache[1497790151] = method
        }
        (method as Method).invoke(null, authorization, eventCode) as String
    } catch (e: Throwable) {
        // The cause of a reflection failure is rethrown, or the throwable itself when it has no
        // cause.
        throw e.cause ?: e
    }
    val localRepository = it.getLocalRepository()
    withContext(localRepository.dispatcher) {
        localRepository.writeAgenda(agendaKey, map)
    }
}
