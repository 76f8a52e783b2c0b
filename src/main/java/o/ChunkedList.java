/*
 * Stores items in append-only linked chunks of four usable slots. Each chunk is a five-element
 * array whose last slot points to the next chunk. add fills the tail chunk and links a new one
 * when it is full. The two traversal methods walk from head and end early when a callback returns
 * true.
 */
package o;

import io.reactivex.Observer;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;

public final class ChunkedList<T> {
  public final int chunkSize;
  public final Object[] head;
  private int tailIndex;
  private Object[] tail;
  public ChunkedList() {
    this.chunkSize=4;
    this.head=new Object[5];
    this.tail=this.head;
  }

  public final void add(T parameter) {
    // Example: on the fifth add, tailIndex is 4, which equals chunkSize. A new array is linked at
    // tail[4], and the item goes to its index 0.
    int size=this.chunkSize;
    int index=this.tailIndex;
    // The extra last slot of a full chunk links to the next chunk.
    if(index == size) {
        Object[] nextChunk=new Object[size + 1];
        this.tail[size]=nextChunk;
        this.tail=nextChunk;
        index=0;
      }

    this.tail[index]=parameter;
    this.tailIndex=index + 1;
  }

  public final void forEachUntil(ChunkedList.Matcher<? super T> matcher) {
    Object[] chunk=this.head;
    int size=this.chunkSize;
    while(chunk != null) {
        var i=0;
        while (true) {
          if(i >= size) {
            break;
          }
          T t = (T) chunk[i];
          // A null slot ends the scan of this chunk; in the tail chunk it marks where writing
          // stopped.
          if(t == null) {
            break;
          }
          if(matcher.test((T)t)) {
              return;
            }
          ++i;
        }
        // In the tail chunk, slot size was never set, so the null here ends the outer loop.
        chunk=(Object[]) chunk[size];
      }

  }

  public final <U> boolean anyMatch(Observer<? super U> observer) {
    Object[] chunk=this.head;
    int size=this.chunkSize;
    do {
      if(chunk == null) {
        return false;
      }
        int index=0;
      Object[] current=chunk;
      do {
        if(index >= size) {
            break;
        }
          int next=index + 1;
        Object object=current[index];
        if(object == null) {
            break;
        }
          index=next;
        // acceptFull passes the stored notification to the observer and returns true for a
        // terminal one, which stops the walk.
        if(NotificationLite.acceptFull(object,observer)) {
            return true;
        }
      }
       while(true);
      chunk=(Object[]) chunk[size];
    }
     while(true);
  }

  public interface Matcher<T> extends AppendOnlyLinkedArrayList.NonThrowingPredicate<T> {
    @Override
    public boolean test(T parameter);
  }
}
