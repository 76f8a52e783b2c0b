/*
 * Base for wrappers whose toString forwards to the object returned by delegate().
 */
package o;

public abstract class DelegatingObject {
    protected DelegatingObject() {
    }

    @Override
    public String toString() {
        return this.delegate().toString();
    }

    protected abstract Object delegate();
}
