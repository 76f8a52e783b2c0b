/*
 * Supplies one fixed boolean, fixed at construction and boxed to Boolean on each get call, through
 * the ValueSupplier interface.
 */
package o;


import core.ValueSupplier;
final class ConstantSupplier implements ValueSupplier {
    private final boolean value;

    public ConstantSupplier(final boolean value) {
        super();
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
