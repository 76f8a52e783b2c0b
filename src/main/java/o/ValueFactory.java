/*
 * Each create call wraps the source's payload in a new PayloadHolder.
 */
package o;

public final class ValueFactory implements ObjectFactory {
    @Override // o.ObjectFactory
    public final Object create(ValueSource source, FactoryContext context) {
        return new PayloadHolder(source.payload);
    }
}
