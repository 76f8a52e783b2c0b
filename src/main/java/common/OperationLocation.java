/*
 * Immutable Location that pairs a string key with an integer index.
 */
package common;

public final class OperationLocation implements Location {
    public final String key;
    public final int index;

    public OperationLocation(String str, int i) {
        this.key = str;
        this.index = i;
    }
}
