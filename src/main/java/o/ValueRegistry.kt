/*
 * Wraps a ValueStore, delegating its members to it, and passes recording on to the ValueRecorder
 * held in contentBase. While a value's recording composable is active, it removes the value from
 * an internal set, and it adds the value back when disposed. snapshot first records everything in
 * that set into the recorder, then returns the store's own snapshot. The companion Saver persists
 * only a non-empty snapshot and builds a new registry from it.
 */
package o

class ValueRegistry private constructor(private val store: ValueStore) : ValueStore
by store, ValueRecorder
{
    @JvmField
    val contentBase: MutableValueHolder<ValueRecorder?> = ValueHolders.create(
        null,
        StructuralEquality as EqualityPolicy<ValueRecorder?>
    )

    private val values = mutableSetOf<Any>()

    // The factory gets a check that defers to the parent's contains and accepts any value when
    // there is no parent.
    constructor(parent: ValueStore?, savedValues: Map<String, List<Any>>?) : this(
        ValueStoreFactory.create(savedValues) { value: Any ->
            parent?.contains(value) ?: true
        }
    )

    override fun record(observable: Any) {
        // contentBase must hold a recorder before either record overload runs, or requireNotNull
        // throws IllegalArgumentException.
        requireNotNull(contentBase.get()).record(observable)
    }

    override fun record(
        value: Any,
        content: (Composer, Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(-697180401)
        requireNotNull(contentBase.get()).record(value, content, restartComposer, changed and 0x70 or 0x208)
        DisposableEffects.disposableEffect(value, { _: EffectScope ->
            values.remove(element = value)

            object : DisposeAction {
                override fun dispose() {
                    values.add(value)
                }
            }
        }, restartComposer)
        restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
            // Re-run with the changed flags updated for the restarted group
            val flags = changed or 1
            val lowBits = 0x12492492 and flags
            val highBits = 0x24924924 and flags
            record(value, content, nextComposer, (flags and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits))
        }
    }

    override fun snapshot(): Map<String, List<Any>>
    {
        contentBase.get()?.let { recorder ->
            values.forEach { value ->
                recorder.record(value)
            }
        }
        return store.snapshot()
    }

    companion object {
        fun create(
            parent: ValueStore?
        ): Saver<ValueRegistry, Map<String, List<Any>>> = Saver(
            save = { _, registry ->
                val saved = registry.snapshot()
                if (saved.isEmpty()) null else saved
            },
            restore = { ValueRegistry(parent, it) }
        )
    }
}
