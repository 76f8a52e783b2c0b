/*
 * Immutable integer rectangle given by its left, top, right and bottom edges; the constructor does
 * not check their order.
 */
package o;

final class IntBounds {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public IntBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
