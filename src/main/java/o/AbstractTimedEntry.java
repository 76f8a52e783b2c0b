/*
 * Extends TimedEntry with a start and end time fixed at construction, plus an index array and a
 * touch dispatcher reference that this class never assigns.
 */
package o;

public abstract class AbstractTimedEntry extends TimedEntry
{
    public int[] firstIndices;
    TouchDispatcher touchDispatcher;
    public final long startTime;
    public final long endTime;
    
    /**
     * Passes every argument except startTime and endTime on to TimedEntry, in the same order.
     */
    public AbstractTimedEntry(final EntrySource source, final EntrySpec spec, final EntryFormat format, final int type, final Object data, final long timestamp, final long duration, final long startTime, final long endTime, final long index) {
        super(source, spec, format, type, data, timestamp, duration, index);
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
