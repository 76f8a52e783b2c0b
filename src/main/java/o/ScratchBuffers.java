/*
 * Holds a four-int array and a StringBuilder, each allocated once per instance.
 */
package o;


import java.lang.StringBuilder;
final class ScratchBuffers {

    private final int[] scratchInts = new int[4];
    private final StringBuilder scratchBuilder = new StringBuilder();

}
