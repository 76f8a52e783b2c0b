package o

// Forwards every drag callback to the given callbacks.
suspend fun observeRegistration(runner: CodecRunner, callbacks: GestureCallbacks) {
    // Offsets and amounts are forwarded as packed values.
    runner.trackDrag(
        { offset -> callbacks.onDragStart(offset.packedValue) },
        { callbacks.onDragEnd() },
        { callbacks.onDragCancel() },
        { _, amount -> callbacks.onDrag(amount.packedValue) }
    )
}
