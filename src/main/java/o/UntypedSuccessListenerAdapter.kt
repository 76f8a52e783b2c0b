/*
 * Adapts a Kotlin lambda to OnSuccessListener, passing each success result, which may be null,
 * straight to the callback.
 */
package o

import com.google.android.gms.tasks.OnSuccessListener

class UntypedSuccessListenerAdapter(
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    override fun onSuccess(response: Any?) {
        callback.invoke(response)
    }
}
