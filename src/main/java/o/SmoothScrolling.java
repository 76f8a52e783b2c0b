/*
 * Adds no members to ScrollingFeature; it only gives that interface a separate type name.
 */
package o;

public interface SmoothScrolling extends ScrollingFeature {
}
