package app;

/**
 * Passes every query to delegate unchanged. Count and index methods are final; getItem, getGroup,
 * getIndexOfGroup and getGroupUid can be overridden to alter results.
 */
public abstract class ForwardingItemSequence extends ItemSequence {
    public final ItemSequence delegate;

    public ForwardingItemSequence(ItemSequence itemSequence) {
        this.delegate = itemSequence;
    }

    @Override
    public final int getItemCount() {
        return this.delegate.getItemCount();
    }

    @Override
    public final int getNextItemIndex(int i, int i2, boolean z) {
        return this.delegate.getNextItemIndex(i, i2, z);
    }

    @Override
    public final int getPreviousItemIndex(int i, int i2, boolean z) {
        return this.delegate.getPreviousItemIndex(i, i2, z);
    }

    @Override
    public final int getLastItemIndex(boolean z) {
        return this.delegate.getLastItemIndex(z);
    }

    @Override
    public final int getFirstItemIndex(boolean z) {
        return this.delegate.getFirstItemIndex(z);
    }

    @Override
    public ItemSequence.Item getItem(int i, ItemSequence.Item item, long j) {
        return this.delegate.getItem(i, item, j);
    }

    @Override
    public final int getGroupCount() {
        return this.delegate.getGroupCount();
    }

    @Override
    public ItemSequence.Group getGroup(int i, ItemSequence.Group group, boolean z) {
        return this.delegate.getGroup(i, group, z);
    }

    @Override
    public int getIndexOfGroup(Object obj) {
        return this.delegate.getIndexOfGroup(obj);
    }

    @Override
    public Object getGroupUid(int i) {
        return this.delegate.getGroupUid(i);
    }
}
