/*
 * Four public int slots, each initialized to -1.
 */
package app;

public final class IndexQuad {
    public int first = -1;
    public int second = -1;
    public int third = -1;
    public int fourth = -1;
}
