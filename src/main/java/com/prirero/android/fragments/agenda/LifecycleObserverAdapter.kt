/*
 * Turns a lambda into a lifecycle Observer that calls it on each change; equality and hash come
 * from the wrapped function, so two adapters around the same lambda count as the same observer.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(
    private val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onChanged(value: T) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
