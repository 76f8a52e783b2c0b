/*
 * Callable that defers a read: call() returns whatever get() on the wrapped object's
 * ProtoBufTypeBuilder field gives at that moment, not at construction.
 */
package o;

import java.util.concurrent.Callable;

public final class KeyDeserializers implements Callable {
    private isTypeVariableAgainstStarProjectionForSelfType ProtoBufTypeBuilder;

    public KeyDeserializers(isTypeVariableAgainstStarProjectionForSelfType type) {
        this.ProtoBufTypeBuilder = type;
    }

    @Override
    public final Object call() {
        return this.ProtoBufTypeBuilder.ProtoBufTypeBuilder.get();
    }
}
