/*
 * Empty interface whose only member is a nested marker interface with no methods.
 */
package o;

public interface ContrastAppearance {
    interface Marker {}
}
