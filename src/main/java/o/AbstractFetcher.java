/*
 * Declares an abstract paging source. Subclasses fetch entries or items from an offset, deliver
 * each list through a callback, and support reset and text appending.
 */
package o;

import java.util.List;

public abstract class AbstractFetcher {

    public interface Callback<T> {

        void onResult(List<T> result);
    }

    public abstract void fetchItems(int offset,
            Callback<TreeNode2.Entry> callback);

    public abstract void fetchRecords(int offset,
            Callback<TreeNode2.Item> callback);

    public abstract void reset();

    public abstract <T extends Appendable & CharSequence> void append(T stringBuilder, String append);
}
