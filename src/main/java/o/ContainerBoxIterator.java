/*
 * Keeps an ordered list of media boxes that can be summed for size, printed, and written to a
 * channel in list order. It also acts as an iterator over a single pending box. The pending field
 * holds the iterator state: null means nothing has been fetched, the EOF marker means iteration is
 * over, and any other value is the box to hand out next. Each add replaces the list with a copy,
 * so a list returned earlier by getBoxes keeps its old contents.
 */
package o;

import java.io.Closeable;
import java.io.IOException;
import java.lang.StringBuilder;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class ContainerBoxIterator implements Iterator, Closeable {
    // Marker telling that the iteration has ended
    private static final MediaBox EOF = new AbstractMediaBox("eof ") {
        @Override
        protected final void parseContent(ByteBuffer byteBuffer) {
        }

        @Override
        protected final long getContentSize() {
            return 0;
        }
    };
    public ByteSource source;
    private List<MediaBox> boxes = new ArrayList<>();
    private long count = 0;
    private MediaBox pending = null;
    private long offset = 0;
    private long scratch = 0;

    static {
        BoxLogger.forClass(ContainerBoxIterator.class);
    }

    public void close() throws IOException {
        throw null;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        MediaBox box = this.pending;
        if (box == EOF) {
            return false;
        }
        if (box != null) {
            return true;
        }
        try {
            // If pending is null, takeBox throws here, so the catch below latches EOF instead of
            // returning true.
            this.pending = takeBox();
            return true;
        } catch (NoSuchElementException unused) {
            this.pending = EOF;
            return false;
        }
    }

    @Override
    public Object next() {
        return takeBox();
    }

    /**
     * Hands out the pending box and clears the slot so the next call must refill it; an empty or
     * finished slot latches EOF before throwing, so every later call also fails.
     */
    private MediaBox takeBox() {
        MediaBox box = this.pending;
        if (box == null || box == EOF) {
            this.pending = EOF;
            throw new NoSuchElementException();
        }
        this.pending = null;
        return box;
    }

    public final List<MediaBox> getBoxes() {
        return this.boxes;
    }

    protected final long getSize() {
        long j = 0;
        // The total is the sum of each child's own size; an empty list gives 0.
        for (int i = 0; i < this.boxes.size(); i++) {
            j += this.boxes.get(i).getSize();
        }
        return j;
    }

    public final void addBox(MediaBox box) {
        if (box != null) {
            // Copy before adding so a list reference handed out earlier is never changed by this
            // add; null boxes are ignored.
            this.boxes = new ArrayList<>(this.boxes);
            this.boxes.add(box);
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("[");
        // Produces, for example, "ContainerBoxIterator[a;b]" for two boxes, with no separator
        // before the first.
        for (int i = 0; i < this.boxes.size(); i++) {
            if (i > 0) {
                sb.append(";");
            }
            sb.append(this.boxes.get(i).toString());
        }
        sb.append("]");
        return sb.toString();
    }

    public final void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        // Writes boxes one after another in insertion order; an exception from one box stops the
        // rest.
        for (MediaBox box : this.boxes) {
            box.writeTo(writableByteChannel);
        }
    }
}
