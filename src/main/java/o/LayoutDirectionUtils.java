/*
 * Final class with no members, fields or behavior.
 */
package o;

public final class LayoutDirectionUtils {
}
