/*
 * Turns the two constructor strings into one string through a static method found by reflection.
 * It then runs a QueryRequestCall with that string and the map on the repository's dispatcher and
 * returns its result. The Method is cached in ProtectedClasses.methodCache, so later calls skip
 * the lookup.
 */
package o

import android.text.TextUtils
import android.view.View
import java.lang.reflect.Method
import kotlinx.coroutines.withContext

final class ReflectiveStringLoader(private val first: String, private val second: String, private val frame: EventSession, private val map: MutableMap<String, Any?>) {
    suspend operator fun invoke(): Any? {
        // The target method is resolved reflectively once and cached under a fixed key
        val invokedMethod: String = try {
            val methodArgs: Array<Any?> = arrayOf(first, second)
            var cached: Any? = ProtectedClasses.methodCache.get(1497790151)
            if (cached == null) {
                cached = (ProtectedClasses.resolveClass((View.MeasureSpec.getMode(0) + 36026).toChar(), 32 - TextUtils.getOffsetAfter("", 0), android.os.Process.getGidForName("") + 1890) as Class<*>)
                    .getMethod("OverwritingInputMerger", String::class.java, String::class.java)
                ProtectedClasses.methodCache.put(1497790151, cached)
            }
            (cached as Method).invoke(null, *methodArgs) as String
        } catch (e: Throwable) {
            // Rethrows the underlying cause when present, so an exception raised inside the
            // invoked method surfaces directly.
            throw e.cause ?: e
        }
        val time = frame.eventRepository()
        return withContext(time.dispatcher, QueryRequestCall(time, invokedMethod, map))
    }
}
