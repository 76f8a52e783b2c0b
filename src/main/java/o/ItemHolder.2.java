package o;

/**
 * Holds one ItemSequence, created with the holder and never replaced.
 */
public final class ItemHolder {
    public final ItemSequence items = new ItemSequence();
}
