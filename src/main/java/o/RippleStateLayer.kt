/*
 * Wraps one shared float animation for a ripple layer. sendValue and sendZero each launch a
 * coroutine in the caller's scope that calls ProtoBufTypeBuilder on the same deserializer with a
 * target and a spec, so both act on one value.
 */
package o

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RippleStateLayer(
    internal val enabled: Boolean,
    val kind: findFragmentByTag<ElementDataKind>
) {
    /**
     * Starts at 0f, so sendZero returns it to its initial value.
     */
    val deserializer: couldDeserialize<Float, nextBytesdefault> =
        couldDeserialize(
            0f,
            openFileHelper.BuiltInFictitiousFunctionClassFactory(Float.Companion),
            0.01f
        )
    val items: MutableList<onFragmentStarted> = ArrayList()
    var started: onFragmentStarted? = null

    /** Animates the value towards [coord] with [spec] in [scope]. */
    fun sendValue(scope: CoroutineScope, coord: Float, spec: getPrimitiveClassDescriptor<Float>) {
        // launch returns at once without waiting for the animation. The animation stops if the
        // scope is cancelled.
        scope.launch {
            deserializer.ProtoBufTypeBuilder(
                coord,
                spec
            )
        }
    }

    /** Animates the value back to zero with [spec] in [scope]. */
    fun sendZero(scope: CoroutineScope, spec: getPrimitiveClassDescriptor<Float>) {
        scope.launch {
            deserializer.ProtoBufTypeBuilder(
                0f,
                spec
            )
        }
    }
}
