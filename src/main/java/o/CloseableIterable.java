/*
 * Pairs an iterator with an optional cleanup so a sequence can be drained into a list and then
 * released. Instances built through of carry a null cleanup, which makes close do nothing. The
 * public constructor attaches a cleanup whose onClose runnable runs on every close.
 */
package o;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CloseableIterable<T> implements Closeable {
    public final Cleanup cleanup;
    public final Iterator<? extends T> iterator;

    public static <T> CloseableIterable<T> of(Iterable<? extends T> iterable) {
        return new CloseableIterable<>(iterable);
    }

    private CloseableIterable(Iterable<? extends T> iterable) {
        this(null, new IteratorAdapter(iterable));
    }

    public CloseableIterable(Cleanup cleanup2, Iterator<? extends T> it) {
        this.cleanup = cleanup2;
        this.iterator = it;
    }

    /**
     * Consumes the shared iterator, so a second call finds it already drained and returns an empty
     * list.
     */
    public final List<T> toList() {
        List<T> arrayList = new ArrayList<>();
        while (this.iterator.hasNext()) {
            arrayList.add(this.iterator.next());
        }
        return arrayList;
    }

    @Override
    public void close() {
        Cleanup cleanup2 = this.cleanup;
        if (cleanup2 != null) {
            Runnable runnable = cleanup2.onClose;
            runnable.run();
        }
    }
}
