/*
 * Adapts a Kotlin function to a Play services success listener for Task callbacks.
 */
package o

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessListenerAdapter<T>(private val function: (T) -> Unit) :
    OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        function.invoke(result)
    }
}
