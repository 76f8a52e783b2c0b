/*
 * Node in a tree of entries, linked to its parent and owner. Its rotation, data and flagged values
 * are fixed at construction.
 */
package o;

public final class TreeEntry {
    /**
     * A new entry starts active and not yet processed. Only these two flags can change afterwards.
     */
    public boolean active = true;
    public boolean processed = false;
    public final boolean flagged;
    public final TreeEntry parent;
    public final EntryOwner owner;
    public final int rotation;
    public final EntryData data;

    TreeEntry(EntryOwner owner, int rotation, TreeEntry parent, EntryData data, boolean flagged) {
        this.owner = owner;
        this.rotation = rotation;
        this.flagged = flagged;
        this.parent = parent;
        this.data = data;
    }
}
