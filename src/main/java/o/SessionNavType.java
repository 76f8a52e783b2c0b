/*
 * Abstract base whose package-private constructor allows subclasses only within package o.
 */
package o;

public abstract class SessionNavType {
    SessionNavType() {
    }
}
