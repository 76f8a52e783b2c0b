/*
 * An immutable pair of two int values, both set only in the constructor.
 */
package o;

public final class ListId {

    public final int primary;
    public final int second;

    public ListId(int primary, int second) {
        this.primary = primary;
        this.second = second;
    }
}
