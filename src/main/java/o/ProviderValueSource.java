/*
 * Subtype of ValueProvider that redeclares getValue with the same generic return type.
 */
package o;

public interface ProviderValueSource<T> extends ValueProvider<T> {
    @Override // o.ValueProvider
    T getValue();
}
