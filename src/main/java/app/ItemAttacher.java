/*
 * Wraps a visit to one item with attach and detach calls on the items that come before it, and
 * makes those calls only when the creator supplied a Component. Items ahead of the item in the old
 * list are attached to their owners before the visitor runs. Items ahead of it in the new list are
 * detached afterwards.
 */
package app;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ItemAttacher {

    private final Component component;

    public ItemAttacher(AttachmentBlockCreator attachmentBlockCreator) {
        this.component = attachmentBlockCreator.getComponent(Component.class);
    }

    public boolean hasComponent() {
        return component != null;
    }

    public void moveItem(final Item item,
                         final List<Item> oldItems,
                         final List<Item> newItems,
                         final Visitor visitor
    ) {

        if (hasComponent()) {
            final Set<Item> itemsUntilMove = new LinkedHashSet<>();
            // Matching is by identity, and if the item is absent every old item is collected. For
            // the old list [a, b, item, c], only a and b are attached.
            for (final Item oldItem : oldItems) {
                if (oldItem == item) {
                    break;
                }
                itemsUntilMove.add(oldItem);
            }
            attachAll(itemsUntilMove);
        }

        visitor.visit(item);

        if (hasComponent()) {
            final Set<Item> itemsUntilMove = new LinkedHashSet<>();
            for (final Item newItem : newItems) {
                if (newItem == item) {
                    break;
                }
                itemsUntilMove.add(newItem);
            }
            detachAll(itemsUntilMove);
        }
    }

    private void attachAll(final Set<Item> items) {
        for (final Item item : items) {
            item.getOwner().attach(item);
        }
    }

    private void detachAll(final Set<Item> items) {
        for (final Item item : items) {
            item.getOwner().detach(item);
        }
    }

    @FunctionalInterface
    public interface Visitor {

        void visit(final Item item);
    }
}
