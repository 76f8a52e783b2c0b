/*
 * Appends comma-separated question marks for bind arguments, so 3 gives "?,?,?"; zero or a
 * negative count appends nothing.
 */
package o;


import java.lang.StringBuilder;
public final class SqlPlaceholders {
    public static void appendPlaceholders(StringBuilder stringBuilder, int numBindArgs) {
        for (int i = 0; i < numBindArgs; i++) {
            stringBuilder.append("?");
            if (i < numBindArgs - 1) {
                stringBuilder.append(",");
            }
        }
    }
}
