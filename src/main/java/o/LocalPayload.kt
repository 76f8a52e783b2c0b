package o

// defaults to no payload until one is provided
val localPayload: LazyValue<Payload?> = LazyValue { null }
