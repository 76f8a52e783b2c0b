package o

val lock = Any()

fun createToggleListener(
    taskContext: TaskContext<*>,
    sessionController: SessionController
): ToggleListener {
    return CoroutineStarter(sessionController, taskContext)
}

/**
 * Adds [rectHolder] to the bucket stored under [hitTestTarget], creating the bucket when the key is absent.
 */
fun <T : Any, V> addToList(multiMap: TriggerMultiMap<T, ValueBucket<V>>, hitTestTarget: T, rectHolder: V) {
    // A negative index means the key is absent.
    if (multiMap.index(hitTestTarget) >= 0) {
        val index = multiMap.index(hitTestTarget)
        @Suppress("UNCHECKED_CAST")
        val bucket = (if (index >= 0) multiMap.values[index] else null) as ValueBucket<V>?
        bucket?.add(rectHolder)
    } else {
        val bucket = ValueBucket<V>()
        bucket.add(rectHolder)
        // Stored only after the first value is added, so this path never leaves an empty bucket in
        // the map.
        multiMap[hitTestTarget] = bucket
    }
}
