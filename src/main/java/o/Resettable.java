/*
 * Declares a single reset operation for implementing types.
 */
package o;

public interface Resettable {
    void reset();
}
