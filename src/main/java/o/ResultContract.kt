package o

import android.content.Context
import android.content.Intent

/**
 * Builds an [Intent] from an input of type [I] and parses the returned result code and intent
 * into an output of type [O].
 */
abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    // A result that is available without launching the intent; there is none by default
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * The wrapper lets a null value of a nullable T differ from having no synchronous result.
     */
    class SynchronousResult<T>(val value: T)
}
