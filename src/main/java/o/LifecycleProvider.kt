/*
 * Exposes an androidx Lifecycle through one read-only property for implementers.
 */
package o

import androidx.lifecycle.Lifecycle

interface LifecycleProvider {
    val lifecycle: Lifecycle
}
