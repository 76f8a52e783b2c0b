/*
 * Factory that wraps the input's data in a new PartialValues.
 */
package o;

public final class PartialValuesFactory implements InstanceFactory {
    @Override
    public final Object create(FactoryInput input, FactoryContext context) {
        return new PartialValues(input.data);
    }
}
