/*
 * Keeps the latest load hint for prepend and append and publishes each through its own flow. Store
 * owns two Builders, each pairing the last stored value with a shared flow. All changes go through
 * Store.update, which holds a lock, optionally records a source and runs a block with prepend as
 * receiver and append as argument. Emitter and Refresher are such blocks: one sets a single side,
 * the other offers the same data to both.
 */
package o

import androidx.paging.LoadType
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class LoadTypeHints {
    val store = Store()

    fun flowFor(type: LoadType): Flow<PageData> {

        return when (type) {
            LoadType.PREPEND -> store.prepend.flow
            LoadType.APPEND -> store.append.flow
            // Only prepend and append have a hint stream, so asking for REFRESH throws.
            LoadType.REFRESH -> throw IllegalArgumentException("invalid load type for hints")
        }
    }
    class Builder {
        var data: PageData? = null

        /**
         * One replayed value with DROP_OLDEST means tryEmit always succeeds and late collectors
         * get only the newest hint.
         */
        val flow = MutableSharedFlow<PageData>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    class Store {
        var source: PageData.Source? = null
        val prepend = Builder()
        val append = Builder()

        private val lock = ReentrantLock()

        fun update(source: PageData.Source?, block: Builder.(append: Builder) -> Unit): Unit = lock.withLock {
            // A null source keeps the one already stored.
            if (source != null) {
                this.source = source
            }
            prepend.block(append)
        }
    }
    class Emitter(
        private val loadType: LoadType,
        private val data: PageData?
    ) : (Builder, Builder) -> Unit {
        override fun invoke(prepend: Builder, append: Builder) {
            // Every type but PREPEND, REFRESH included, writes the append side.
            if (loadType == LoadType.PREPEND) {
                val x = data
                prepend.data = x
                // Null data clears the stored value without emitting anything.
                if (null != x) {
                    prepend.flow.tryEmit(x)
                }
                return
            }
            append.data = data
            if (null != data) {
                append.flow.tryEmit(data)
            }
        }
    }
    class Refresher(private val data: PageData?) : (Builder, Builder) -> Unit {
        override fun invoke(prepend: Builder, append: Builder) {
            // Each side changes only when LoadTypeChecks.shouldEmit accepts the new data against
            // what that side holds.
            if (LoadTypeChecks.shouldEmit(data, prepend.data, LoadType.PREPEND)) {
                prepend.data = data
                if (null != data) {
                    prepend.flow.tryEmit(data)
                }
            }
            if (LoadTypeChecks.shouldEmit(data, append.data, LoadType.APPEND)) {
                append.data = data
                if (null != data) {
                    append.flow.tryEmit(data)
                }
            }
        }

    }
}
