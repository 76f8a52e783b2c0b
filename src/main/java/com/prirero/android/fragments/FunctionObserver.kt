/*
 * Wraps a function as a lifecycle Observer whose equality and hash follow the wrapped function.
 */
package com.prirero.android.fragments

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer
private class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
     * of one function match.
     */
    override fun equals(other: Any?): Boolean =
        (other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate())

    override fun onChanged(value: T) {
        function(value)
    }
}
