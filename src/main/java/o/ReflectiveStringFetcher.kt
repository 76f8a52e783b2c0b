/*
 * Turns the two constructor strings into one string through a static method found by reflection.
 * It then runs a PostRequestCall with that string and the map on the repository's dispatcher and
 * returns its result. The Method object is stored in ProtectedClasses.methodCache under a fixed
 * key, so the reflective lookup runs only while that cache has no entry.
 */
package o

import android.telephony.cdma.CdmaCellLocation
import android.view.View
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlinx.coroutines.withContext

final class ReflectiveStringFetcher(private val first: String, private val second: String, private val frame: EventSession, private val map: MutableMap<String, Any?>) {
    suspend operator fun invoke(): Any? {
        // The target method is resolved reflectively once and cached under a fixed key
        val invokedMethod: String = try {
            val methodArgs: Array<Any?> = arrayOf(first, second)
            var cached: Any? = ProtectedClasses.methodCache.get(-584858151)
            if (cached == null) {
                val c = (View.resolveSizeAndState(0, 0, 0) + 36026).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                cached = (ProtectedClasses.resolveClass(c, 32 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1), 1888 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>)
                    .getMethod("BuiltInFictitiousFunctionClassFactory", String::class.java, String::class.java)
                ProtectedClasses.methodCache.put(-584858151, cached)
            }
            (cached as Method).invoke(null, *methodArgs) as String
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the target, so the cause is rethrown when
            // present and callers see the original throwable.
            throw e.cause ?: e
        }
        val time = frame.eventRepository()
        return withContext(time.dispatcher, PostRequestCall(time, invokedMethod, map))
    }
}
