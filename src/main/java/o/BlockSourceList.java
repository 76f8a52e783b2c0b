/*
 * Holds BlockSource items in a ListHolder; copy and clone both build a new holder from the same
 * getItems result, while build gives a Builder holding its own ArrayList of those items.
 */
package o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BlockSourceList extends ListHolder<BlockSource> {

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list; create passes no arguments, so
     * its list is empty.
     */
    public BlockSourceList(BlockSource... blocks) {
        setItems(Arrays.asList(blocks));
    }

    public static BlockSourceList create() {
        return new BlockSourceList();
    }

    @Override
    public final ListHolder<BlockSource> copy() {
        ListHolder<BlockSource> copy = create();
        copy.setItems(getItems());
        return copy;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public final Builder build() {
        return new Builder(getItems());
    }

    public static final class Builder {
        public final List<BlockSource> _list;

        Builder(List<BlockSource> list) {
            _list = new ArrayList<BlockSource>();
            for (BlockSource b : list) {
                _list.add(b);
            }
        }
    }
}
