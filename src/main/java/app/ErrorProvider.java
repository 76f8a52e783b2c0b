/*
 * Abstract base whose subclasses supply a Throwable through the protected getError method.
 */
package app;

public abstract class ErrorProvider {
    protected abstract Throwable getError();
}
