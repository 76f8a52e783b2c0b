/*
 * Every create call ignores its key and wraps the same stored change.
 */
package o

class ChainedFactory<T>(private val change: OnPageLayoutChange) : InstanceFactory<T> {
    override fun <V : ManagedInstance> create(external: InstanceKey<T, V>): LogEventMapperWrapper<V> = PageLayoutChangeWrapper(change)
}
