/*
 * Marker interface: adds no members, so implementers are simply Features.
 */
package app;

public interface FeatureVariant extends Feature {
}
