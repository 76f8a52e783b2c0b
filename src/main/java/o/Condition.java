/*
 * Declares a deprecated check that reports whether some condition is met.
 */
package o;

@Deprecated
public interface Condition extends KMappedMarker {
    boolean isMet();

}
