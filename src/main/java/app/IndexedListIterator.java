/*
 * Bidirectional list iterator whose cursor sits between elements and ranges from 0 to size, with
 * subclasses supplying elements through get. next reads at the cursor and then advances, while
 * previous steps back and then reads.
 */
package app;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends BaseListIterator<E> {
  private final int size;
  
  private int position;
  
  public IndexedListIterator(int size, int position) {
    // Position may equal size, meaning the cursor is past the last element, so a size of 3 allows
    // positions 0 to 3.
    if (position >= 0 && position <= size) {
      this.size = size;
      this.position = position;
      return;
    } 
    throw new IndexOutOfBoundsException(IndexChecks.badPositionIndex(position, size, "index"));
  }
  
  @Override
  public final boolean hasNext() {
    return (this.position < this.size);
  }
  
  @Override
  public final E next() {
    if (hasNext()) {
      int i = this.position;
      this.position = i + 1;
      return get(i);
    } 
    throw new NoSuchElementException();
  }
  
  @Override
  public final int nextIndex() {
    return this.position;
  }
  
  @Override
  public final boolean hasPrevious() {
    return (this.position > 0);
  }
  
  @Override
  public final E previous() {
    if (hasPrevious()) {
      // Stepping back before reading means that previous called right after next returns the same
      // element; for example, a cursor at 3 reads get(2).
      this.position--;
      return get(this.position);
    } 
    throw new NoSuchElementException();
  }
  
  @Override
  public final int previousIndex() {
    return this.position - 1;
  }
  
  protected abstract E get(int index);
}
