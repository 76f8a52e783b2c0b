/*
 * Abstract record that stores the current tracker's id in depth when built; subclasses supply copy
 * and attach.
 */
package o;

public abstract class SnapshotStateRecord
{
    public int depth;
    SnapshotStateRecord parent;
    
    public SnapshotStateRecord() {
        this.depth = SnapshotTracker.current().getId();
    }
    
    public abstract SnapshotStateRecord copy();
    
    public abstract void attach(final SnapshotStateRecord p0);
}
