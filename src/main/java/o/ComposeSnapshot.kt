/*
 * Defines the base of a snapshot. Each instance carries an id and an invalid set, and it takes a
 * pinning handle at construction unless the id is 0. Subclasses supply nesting, child tracking and
 * modification recording. The base handles disposal, swapping the thread's current snapshot
 * through threadSnapshot, and releasing the pinning handle. The companion object provides entry
 * points that read threadSnapshot or currentSnapshot(), create nested snapshots, and add or remove
 * global apply and write observers under lock. Pass the result of makeCurrent back to
 * restoreCurrent before calling dispose, as enter does.
 */
package o

sealed class ComposeSnapshot(id: Int, invalid: SnapshotIdSet) {
    internal open var id: Int = id
        set(value) {
            field = value
        }
    internal open var invalid: SnapshotIdSet = invalid
        set(value) {
            field = value
        }

    // Set once the snapshot has been disposed.
    private var disposed = false

    // Pinning handle of this snapshot; -1 when none is held.
    private var pinned: Int = if (id != 0) {
        trackPinning(id, this.invalid)
    } else -1

    abstract fun hasPendingChanges(): Boolean

    abstract fun takeNestedSnapshot(
        readObserver: ((Any) -> Unit)?
    ): ComposeSnapshot

    abstract val readObserver: ((Any) -> Unit)?
    abstract val writeObserver: ((Any) -> Unit)?
    abstract fun addChild(snapshot: ComposeSnapshot)
    abstract fun removeChild(snapshot: ComposeSnapshot)
    abstract fun notifyObjectsInitialized()

    /**
     * Marks the snapshot as disposed and releases its pinning handle.
     */
    open fun dispose() {
        disposed = true
        // The handle is read and reset inside lock, so a second dispose sees -1 and releases
        // nothing.
        synchronized(lock) {
            val priorId = pinned
            if (priorId >= 0) {
                releasePinnedSnapshotLocked(priorId)
                pinned = -1
            }
        }
    }

    /**
     * Makes this snapshot the current one of the thread and returns the previous one.
     */
    fun makeCurrent(): ComposeSnapshot? {
        // The returned value must later go to restoreCurrent. Otherwise this thread keeps this
        // snapshot as current, even after it is disposed.
        val previous = threadSnapshot.get()
        threadSnapshot.set(this)
        return previous
    }

    /**
     * Puts back the snapshot that [makeCurrent] returned.
     */
    fun restoreCurrent(snapshot: ComposeSnapshot?) {
        threadSnapshot.set(snapshot)
    }

    /**
     * Unlike dispose, this only sets the flag and leaves the pinning handle held.
     */
    internal fun markDisposed() {
        disposed = true
    }

    internal val isDisposed get() = disposed

    open fun closeLocked() {
        // Reassigns openSnapshots with this id cleared. The method takes no lock itself.
        openSnapshots = openSnapshots.clear(id)
    }

    fun checkNotDisposed() {
        require(!isDisposed) { "Cannot use a disposed snapshot" }
    }

    /**
     * This behaves the same as clearPinned but cannot be overridden. Neither method takes lock.
     */
    internal fun releasePinned() {
        val pinned = this.pinned
        if (pinned >= 0) {
            releasePinnedSnapshotLocked(pinned)
            this.pinned = -1
        }
    }

    /**
     * Hands the handle to the caller and resets the field to -1 without releasing it, so the
     * caller must release it. A result of -1 means no handle was held.
     */
    internal fun takePinned(): Int {
        val pinned = this.pinned
        this.pinned = -1
        return pinned
    }

    internal open fun clearPinned() {
        val pinned = this.pinned
        if (pinned >= 0) {
            releasePinnedSnapshotLocked(pinned)
            this.pinned = -1
        }
    }

    /**
     * Indicates that [modified] was modified in this [ComposeSnapshot].
     */
    internal abstract fun recordModified(modified: StateObject)

    companion object {

        val current: ComposeSnapshot get() = currentSnapshot()

        fun takeSnapshot(readObserver: ((Any) -> Unit)?): ComposeSnapshot =
            currentSnapshot().takeNestedSnapshot(readObserver)

        fun takeMutableSnapshot(
            readObserver: ((Any) -> Unit)?,
            writeObserver: ((Any) -> Unit)?
        ): MutableSnapshot =
            (currentSnapshot() as? MutableSnapshot)?.takeNestedMutableSnapshot(readObserver, writeObserver)
                ?: error("Cannot create a mutable snapshot of an read-only snapshot")

        /**
         * Runs [block] inside a snapshot that reports reads to [readObserver], then disposes that snapshot.
         * Without an observer [block] runs directly.
         */
        fun <T> enter(
            readObserver: ((Any) -> Unit)?,
            block: () -> T
        ): T {
            // Without an observer, no snapshot is created or disposed, so block sees the thread's
            // existing snapshot.
            if (readObserver == null) return block()
            val previous = threadSnapshot.get()
            // A read-only current snapshot nests directly. A mutable one, or none at all, gets a
            // NestedReadOnlySnapshot whose parent is previous, or null when there is none.
            val current: ComposeSnapshot = if (previous != null && previous !is MutableSnapshot) {
                previous.takeNestedSnapshot(readObserver)
            } else {
                NestedReadOnlySnapshot(previous as? MutableSnapshot, readObserver, null, true, false)
            }
            // The inner finally restores the prior snapshot before the outer finally disposes
            // current. The thread therefore never keeps a disposed snapshot as current, even when
            // block throws.
            try {
                val prior = current.makeCurrent()
                try {
                    return block()
                } finally {
                    current.restoreCurrent(prior)
                }
            } finally {
                current.dispose()
            }
        }

        fun deriveFromCurrentThread(): ComposeSnapshot = deriveSnapshot(threadSnapshot.get())

        /**
         * Adds [observer] to the global apply observers; the returned handle removes it again.
         */
        fun registerApplyObserver(
            observer: (Set<Any>, ComposeSnapshot) -> Unit
        ): ObserverHandle {
            // Here the global snapshot is advanced before the observer is added.
            // registerWriteObserver adds first and then advances, and it advances again on
            // removal.
            advanceGlobalSnapshot(emptyLambda)
            synchronized(lock) {
                globalApplyObservers.add(observer)
            }
            return object : ObserverHandle {
                override fun dispose() {
                    synchronized(lock) {
                        globalApplyObservers.remove(observer)
                    }
                }
            }
        }

        /**
         * Adds [observer] to the global write observers; the returned handle removes it again.
         */
        fun registerWriteObserver(observer: (Any) -> Unit): ObserverHandle {
            synchronized(lock) {
                globalWriteObservers.add(observer)
            }
            advanceGlobalSnapshot()
            return object : ObserverHandle {
                override fun dispose() {
                    synchronized(lock) {
                        globalWriteObservers.remove(observer)
                    }
                    advanceGlobalSnapshot()
                }
            }
        }

        fun notifyObjectsInitialized() {
            currentSnapshot().notifyObjectsInitialized()
        }

        /**
         * Advances the global snapshot when it holds modified objects.
         */
        fun notifyIfChanged() {
            // Only the check runs under lock, and advanceGlobalSnapshot is called after the lock
            // is released. A null modified set and an empty one both count as unchanged.
            val validateNeeded = synchronized(lock) {
                val modified = (currentGlobalSnapshot.get() as GlobalSnapshot).modified
                modified != null && modified.isNotEmpty()
            }
            if (validateNeeded) {
                advanceGlobalSnapshot()
            }
        }
    }
}
