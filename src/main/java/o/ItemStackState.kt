/*
 * Keeps an ordered list of back-stack entries and a separate set of entries, each exposed as a
 * read-only StateFlow. Every write assigns a new immutable collection, so collectors see the new
 * value. List updates run under a fair ReentrantLock, while removal from the set does not take
 * that lock.
 */
package o

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class ItemStackState {
    private val lock = ReentrantLock(true)
    var isDirty = false
    private val listFlow = MutableStateFlow<List<NavBackStackEntry>>(listOf())
    private val setFlow = MutableStateFlow<Set<NavBackStackEntry>>(setOf())

    val items: StateFlow<List<NavBackStackEntry>> = listFlow.asStateFlow()

    val itemSet: StateFlow<Set<NavBackStackEntry>> = setFlow.asStateFlow()

    open fun addItem(item: NavBackStackEntry) {
        lock.withLock {
            listFlow.value = listFlow.value + item
        }
    }

    /** Drops [item] and everything after it; [inclusive] has no effect. */
    open fun removeUntil(item: NavBackStackEntry, inclusive: Boolean) {
        lock.withLock {
            // For entries [a, b, c] and item b, takeWhile yields [a]; if item is absent, the list
            // keeps every entry.
            listFlow.value = listFlow.value.takeWhile { message -> message != item }
        }
    }

    open fun remove(message: NavBackStackEntry) {
        setFlow.value = setFlow.value - message
    }

    abstract fun createItem(value: NavDestination, arguments: Bundle?): NavBackStackEntry
}
