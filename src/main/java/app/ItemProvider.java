/*
 * Declares indexed access to ListItem values, span data, reverse lookup and iteration.
 */
package app;

public interface ItemProvider {
    ListItem get(int i);

    int getSpanIndex(int i);

    int getSpanSize(int i);

    int indexOf(ListItem item);

    ItemIterator iterator();

    int size();
}
