package o

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Forwards a task's success result to the callback.
 */
class RecoverAndThrowListener(
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    /**
     * The result may be null and is passed on unchanged.
     */
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
