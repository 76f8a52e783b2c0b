/*
 * Abstract Source subtype whose subclasses must implement start, which takes a callback accepting
 * a Handle.
 */
package o;

public abstract class BaseStep<T> extends Source<T> {
    public abstract void start(Callback<? super Handle> callback);
}
