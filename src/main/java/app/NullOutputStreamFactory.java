/*
 * Ignores scope and context and returns a new NullOutput on every call.
 */
package app;

public final class NullOutputStreamFactory implements ValueFactory {
    @Override
    public final Object create(CreationScope scope, CreationContext context) {
        return new NullOutput();
    }
}
