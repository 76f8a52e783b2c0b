/*
 * Single-method interface that supplies a boolean value on demand.
 */
package o;

public interface BooleanSource {
    boolean value();
}
