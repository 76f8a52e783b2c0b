/*
 * Mutable holder of three ints, settable after construction.
 */
package o;

final class IntTriple {

    int first;
    int second;
    int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
