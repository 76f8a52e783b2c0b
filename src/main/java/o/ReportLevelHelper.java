/*
 * Returns the companion of a CompanionCarrier source, and null for any other source, including
 * null.
 */
package o;

public final class ReportLevelHelper {
    public static CompanionValue getCompanion(CompanionSource source) {
        if (source instanceof CompanionCarrier) {
            return ((CompanionCarrier) source).getCompanion();
        }
        return null;
    }
}
