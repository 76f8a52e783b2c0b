/*
 * Holds one ItemSequence instance created with the holder.
 */
package o;

public final class ItemSequenceHolder {
    public final ItemSequence items = new ItemSequence();
}
