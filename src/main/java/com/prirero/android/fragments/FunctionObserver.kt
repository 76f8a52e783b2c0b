package com.prirero.android.fragments

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer as FlowLayoutKtflowMeasurePolicy1measure1

private class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : FlowLayoutKtflowMeasurePolicy1measure1<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers around the same
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean =
        (other is FlowLayoutKtflowMeasurePolicy1measure1<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate())

    override fun onChanged(value: T) {
        function(value)
    }
}
