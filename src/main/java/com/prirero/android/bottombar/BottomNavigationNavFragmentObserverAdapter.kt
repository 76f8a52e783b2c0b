/*
 * Wraps a one-argument function as a LiveData Observer. equals and hashCode delegate to the
 * wrapped function, so two adapters around the same function compare equal and share a hash code.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; equal to other adapters wrapping the same function.
 */
internal class BottomNavigationNavFragmentObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

	override fun onChanged(value: Any?) {
		function(value)
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}

	override fun getFunctionDelegate(): Function<*> {
		return function
	}

	override fun equals(other: Any?): Boolean {
		// Any Observer that is also a FunctionAdapter can match, not only this class.
		return if (other is Observer<*> && other is FunctionAdapter) {
			getFunctionDelegate() == other.getFunctionDelegate()
		} else {
			false
		}
	}
}
