/*
 * Provides a snapshot that keeps no state of its own. Its id, read-only flag, invalid set,
 * modification records, initialization and nested snapshots all come from the parent snapshot, or
 * from the current global snapshot when the parent is null. Only read observation is its own: a
 * read observer merged once at construction, which every nested snapshot taken through it also
 * gets. Activation, deactivation, id assignment and invalid-set assignment go to
 * Sentinel.unsupported() instead of being handled.
 */
package o

/**
 * Snapshot that forwards its work to the parent snapshot, or to the global snapshot when there is no parent,
 * while observing reads with its own merged read observer.
 */
internal class DelegatingSnapshot(
    private val parentSnapshot: StateSnapshot?,
    readObserver: Function1<Any?, Unit>?,
    private val ownsParentSnapshot: Boolean,

) : StateSnapshot(
    0,
    MeasureSpec.empty(),
) {

    private var currentWriteObserver: Function1<Any?, Unit>? = null

    private val mergedReadObserver: Function1<Any?, Unit>
    private val directNesting = false

    /**
     * The fallback observer is captured here once, so the merged observer keeps the one the global
     * snapshot held at construction; both casts assume globalSnapshotRef holds a
     * GlobalStateSnapshot.
     */
    init {
        val userInterceptor = parentSnapshot?.readObserver()
            ?: (SnapshotSupport
            .globalSnapshotRef()
            .get() as GlobalStateSnapshot)
            .globalReadObserver
        this.mergedReadObserver = SnapshotSupport
            .mergeObservers(
                readObserver,
                userInterceptor,
                false,
            )
    }

    private val root: StateSnapshot = this

    /**
     * Unlike the observer, the fallback target is looked up on every call, so with a null parent
     * the result follows whatever the global reference holds at that moment.
     */
    override fun snapshotId(): Int {
        return (parentSnapshot ?: SnapshotSupport.globalSnapshotRef().get() as StateSnapshot)
            .snapshotId()
    }

    override fun isReadOnly(): Boolean {
        val myInterceptor = parentSnapshot ?: SnapshotSupport.globalSnapshotRef().get() as StateSnapshot
        return myInterceptor.isReadOnly()
    }

    override fun onNestedActivated(other: StateSnapshot) {
        Sentinel.unsupported()
    }

    override fun onNestedDeactivated(other: StateSnapshot) {
        Sentinel.unsupported()
    }

    override fun readObserver(): Function1<Any?, Unit> {
        return mergedReadObserver
    }

    override fun writeObserver(): Function1<Any?, Unit>? {
        return currentWriteObserver
    }

    override fun dispose() {
        // This snapshot is marked disposed first; a parent is disposed only when
        // ownsParentSnapshot is true, otherwise it is left as it was.
        markDisposed()
        if (!ownsParentSnapshot) return
        parentSnapshot?.dispose()
    }

    override fun takeNested(function: Function1<Any?, Unit>?): StateSnapshot {
        // The caller's function and the merged read observer are combined so nested reads reach
        // both.
        val merged = SnapshotSupport
            .mergeFunctions(
                function,
                mergedReadObserver,
            )

        // With directNesting false, the target's nested snapshot is taken with no observer and
        // then wrapped with the combined function.
        return if (!directNesting) {
            SnapshotSupport.wrapSnapshot(
                (parentSnapshot ?: SnapshotSupport.globalSnapshotRef().get() as StateSnapshot)
                    .takeNested(
                        null,
                    ),
                merged,
            )
        } else {
            (parentSnapshot ?: SnapshotSupport.globalSnapshotRef().get() as StateSnapshot)
                .takeNested(
                    merged,
                )
        }
    }

    override fun notifyInitialized() {
        (parentSnapshot ?: SnapshotSupport.globalSnapshotRef().get() as StateSnapshot)
            .notifyInitialized()
    }

    override fun recordModified(state: TrackedState) {
        (parentSnapshot ?: SnapshotSupport.globalSnapshotRef().get() as StateSnapshot)
            .recordModified(state)
    }

    override fun assignSnapshotId(i: Int) {
        Sentinel.unsupported()
    }

    override fun invalidSet(): MeasureSpec {
        return (parentSnapshot ?: SnapshotSupport.globalSnapshotRef().get() as StateSnapshot)
            .invalidSet()
    }

    override fun assignInvalidSet(f: MeasureSpec) {
        Sentinel.unsupported()
    }
}
