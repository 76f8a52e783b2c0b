/*
 * Holds a private four-int array and a StringBuilder, each allocated once per instance.
 */
package o;

final class ScratchState {
    private final int[] ints = new int[4];
    private final java.lang.StringBuilder builder = new java.lang.StringBuilder();
}
