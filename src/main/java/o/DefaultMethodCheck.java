/*
 * A check whose test ignores all five arguments and returns the registry-wide flag.
 */
package o;

public final class DefaultMethodCheck implements CheckRegistry.Check {
    @Override
    public final boolean test(int i, int i2, int i3, int i4, int i5) {
        return CheckRegistry.isEnabled();
    }
}
