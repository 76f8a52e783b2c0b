/*
 * Mutable pair of int bounds; nothing enforces start <= end.
 */
package app;

public final class IndexRange {
    public int start;
    public int end;

}
