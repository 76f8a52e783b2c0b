/*
 * Implements FeatureProvider, and its package-private isEnabled check unconditionally returns
 * true.
 */
package o;

public class FeatureToggles implements FeatureProvider {
    static boolean isEnabled() {
        return true;
    }
}
