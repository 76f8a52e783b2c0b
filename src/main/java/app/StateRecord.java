/*
 * Mutable holder of public int, int[] and boolean fields with no behavior; fields start at 0, null
 * and false.
 */
package app;

public final class StateRecord {
    public int value;
    public int[] values;
    public int count;
    public int index;
    public int offset;
    public boolean enabled;
    public int position;
    public boolean pending;
    public int size;
    public int start;
    public int end;
}
