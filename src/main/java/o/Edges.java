/*
 * Plain mutable holder of four integer edge values, with no behaviour.
 */
package o;

public final class Edges {
    public int bottom;
    public int left;
    public int right;
    public int top;
}
