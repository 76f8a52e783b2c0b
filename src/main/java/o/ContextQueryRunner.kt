/*
 * Runs an agenda query in the local repository. A key is built from authorization and eventCode by
 * a static method resolved through reflection, then runAgendaQuery runs with that key and the map
 * on the repository's dispatcher.
 */
package o

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import java.lang.reflect.Method
import kotlinx.coroutines.withContext

suspend fun AgendaLoader.ContextQueryRunner(
    authorization: String,
    eventCode: String,
    map: Map<*, *>
) = let {
    // The storage key comes from a method resolved at runtime and cached by id
    val agendaKey = try {
        // Resolution happens once for each cache id, and later calls reuse the stored Method.
        var method = HiddenMethods.methodCache[-584858151]
        if (method == null) {
            val first = (36025 - MotionEvent.axisFromString("")).toChar()
            val second = KeyEvent.keyCodeFromString("") + 32
            val elapsedRealtime = SystemClock.elapsedRealtime()
            method = (HiddenMethods.loadClass(
                first,
                second,
                1890 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
            ) as Class<*>).getMethod("BuiltInFictitiousFunctionClassFactory", String::class.java, String::class.java)
            HiddenMethods.methodCache[-584858151] = method
        }
        (method as Method).invoke(null, authorization, eventCode) as String
    } catch (e: Throwable) {
        // Unwraps the reflection wrapper so the target method's exception propagates.
        throw e.cause ?: e
    }
    val localRepository = it.getLocalRepository()
    // The function returns whatever runAgendaQuery returns, produced on the repository's
    // dispatcher.
    withContext(localRepository.dispatcher) {
        localRepository.runAgendaQuery(agendaKey, map)
    }
}
