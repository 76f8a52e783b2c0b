package o

/**
 * Save function used by [saveable]: every item of the list returned by the block
 * must be null or accepted by the [ObjectFilter]; a non-empty list is copied,
 * an empty one gives null.
 */
private class SaveableLambda<Original, Saveable>(
        private val block: (ObjectFilter, Original) -> List<Saveable>
) : Function2<ObjectFilter, Original, ArrayList<Saveable>?> {

    override fun invoke(objectFilter: ObjectFilter, it: Original): ArrayList<Saveable>? {
        val list = block(objectFilter, it)
        // require throws on the first rejected item, so a list that is only partly valid returns
        // nothing.
        list.forEach { item -> require(item == null || objectFilter.accepts(item)) }
        // A non-empty result is copied into a new ArrayList, and an empty one becomes null.
        return if (list.isNotEmpty()) ArrayList(list) else null
    }
}

/**
 * Creates a [Delegate] that saves a value as a list of items, each of which
 * must be accepted by the [ObjectFilter], and restores it with [restore].
 */
fun <Original, Saveable> saveable(
        block: (ObjectFilter, Original) -> List<Saveable>,
        restore: (List<Saveable>) -> Original
): Delegate<Original, Any?> = DelegateFactory.create(SaveableLambda(block), restore)
