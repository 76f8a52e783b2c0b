package o

import kotlinx.coroutines.CoroutineScope

internal class NestedScrollRouter(
    private val scrollNode: ScrollNode,
    private val connection: ScrollConnection
) : InputFilter, ModifierLocalScrollParent, ScrollConnection {

    private val parentLocal = StateFlows.create<NestedScrollRouter?>(null)

    init {
        // A lambda, so the scope is resolved at each call and picks up a parent attached later.
        scrollNode.scopeProvider = {
            scope()
        }
    }

    private fun scope(): CoroutineScope {
        // The parent is asked first, so the outermost ancestor wins; a parent that throws means
        // this node's fallbackScope is never tried.
        return parentLocal.value()?.scope()
            ?: scrollNode.fallbackScope
            ?: throw IllegalStateException(
                "in order to access nested coroutine scope you need to attach " +
                    "dispatcher to the `Modifier.nestedScroll` first."
            )
    }

    override val key: Future<NestedScrollRouter>
        get() = NestedScrollModifierLocal.key()

    override fun onModifierLocalsUpdated(scope: ValueResolver) {
        // The parent is re-read on every update and mirrored into scrollNode.connection.
        parentLocal.set(scope.read(NestedScrollModifierLocal.key()))
        scrollNode.connection = parentLocal.value()
    }

    /**
     * Parent first, then this connection gets the rest: 10 available, parent takes 4, child sees
     * 6, takes 3, returns 7.
     */
    override fun onPreScroll(available: DrawDefaults, minimumFrameMs: Int): DrawDefaults {
        val parentConsumed = parentLocal.value()?.onPreScroll(available, minimumFrameMs)
            ?: DrawDefaults.zero()
        return parentConsumed + connection.onPreScroll(
            available = available - parentConsumed,
            minimumFrameMs = minimumFrameMs
        )
    }

    override fun onPostScroll(
        consumed: DrawDefaults,
        available: DrawDefaults,
        minimumFrameMs: Int
    ): DrawDefaults {
        // NOTE: the order very important here. We give a child an opportunity to react on
        // post scroll event first and then pass only what's left to its parent
        val selfConsumed = connection.onPostScroll(consumed, available, minimumFrameMs)
        // With consumed 5, available 10 and self taking 4, the parent receives consumed 9,
        // available 6.
        val parentConsumed = parentLocal.value()?.onPostScroll(
            consumed + selfConsumed, available - selfConsumed, minimumFrameMs
        ) ?: DrawDefaults.zero()
        return selfConsumed + parentConsumed
    }

    /**
     * Parent first, like onPreScroll.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val parentConsumed = parentLocal.value()?.onPreFling(available)
            ?: Velocity.Zero
        return parentConsumed + connection.onPreFling(
            available = available - parentConsumed
        )
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // NOTE: the order very important here. We give a child an opportunity to react on
        // post fling event first and then pass only what's left to its parent
        val selfConsumed = connection.onPostFling(consumed, available)
        val parentConsumed = parentLocal.value()?.onPostFling(
            consumed + selfConsumed, available - selfConsumed
        ) ?: Velocity.Zero
        return selfConsumed + parentConsumed
    }

    /**
     * Provides this router, so descendants reading the key get it as their parent.
     */
    override val value: Any
        get() = this
}
