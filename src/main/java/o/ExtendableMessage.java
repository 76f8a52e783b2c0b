/*
 * Wraps two ExtendableBase operations, applyExtension and copy, and casts each result back so
 * callers receive ExtendableMessage.
 */
package o;

public final class ExtendableMessage extends ExtendableBase implements Cloneable {
    public final ExtendableMessage withExtension(ExtensionKey<?> key) {
        return (ExtendableMessage) super.applyExtension(key);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (ExtendableMessage) super.copy();
    }
}
