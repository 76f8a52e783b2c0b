/*
 * Closes the given Closeable once the task completes, whatever its outcome.
 */
package o

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.Closeable
class KeySetCloser(private val closeable: Closeable) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        closeable.close()
    }
}
