/*
 * Creates a WrappedValue around the input's value; options are ignored.
 */
package o;

public final class ValueMapper implements ValueFactory {
    @Override
    public final Object create(FactoryInput input, FactoryOptions options) {
        return new WrappedValue(input.value);
    }
}
