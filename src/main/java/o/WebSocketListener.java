/*
 * Array-backed random-access list that grows to half its size plus one when full. Every mutating
 * method first calls the inherited BuiltInFictitiousFunctionClassFactory(), then updates elements,
 * size and modCount. get only validates the index. EMPTY is built with a zero-length array and has
 * ProtoBufTypeBuilder() called on it once when the class loads. empty() returns it cast to any
 * element type. The capacity-taking override copies the elements into a new list of that capacity.
 */
package o;

import java.util.Arrays;
import java.util.RandomAccess;

public final class WebSocketListener<E> extends accesssendOnNoWaiterSuspend<E> implements RandomAccess {
    private static final WebSocketListener<Object> EMPTY = new WebSocketListener<>(new Object[0], 0);
    private E[] elements;
    private int size;

    static {
        EMPTY.ProtoBufTypeBuilder();
    }

    public static <E> WebSocketListener<E> empty() {
        return (WebSocketListener<E>) EMPTY;
    }

    WebSocketListener() {
        this((E[]) new Object[10], 0);
    }

    private WebSocketListener(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final boolean add(E e) {
        BuiltInFictitiousFunctionClassFactory();
        int count = this.size;
        E[] array = this.elements;
        if (count == array.length) {
            // A full array of 10 grows to 16 slots, since (10*3)/2+1 = 16. A zero-length array
            // grows to 1, so adding still works.
            this.elements = Arrays.copyOf(array, ((count * 3) / 2) + 1);
        }
        E[] target = this.elements;
        int position = this.size;
        this.size = position + 1;
        target[position] = e;
        this.modCount++;
        return true;
    }

    @Override
    public final void add(int i, E e) {
        BuiltInFictitiousFunctionClassFactory();
        if (i < 0 || i > this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
        E[] array = this.elements;
        int count = this.size;
        if (count < array.length) {
            // With room left, elements from i onward shift one slot right. When i equals size
            // nothing is copied and the element is appended.
            System.arraycopy(array, i, array, i + 1, count - i);
        } else {
            // When full, the larger array is filled in two copies that leave a gap at i, so no
            // separate shift is needed.
            E[] grown = (E[]) new Object[((count * 3) / 2) + 1];
            System.arraycopy(array, 0, grown, 0, i);
            System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
            this.elements = grown;
        }
        this.elements[i] = e;
        this.size++;
        this.modCount++;
    }

    @Override
    public final E get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final E remove(int i) {
        BuiltInFictitiousFunctionClassFactory();
        checkIndex(i);
        E[] array = this.elements;
        E e = array[i];
        int count = this.size;
        // Removing the last element needs no shift.
        if (i < count - 1) {
            System.arraycopy(array, i + 1, array, i, (count - i) - 1);
        }
        this.size--;
        this.modCount++;
        return e;
    }

    @Override
    public final E set(int i, E e) {
        BuiltInFictitiousFunctionClassFactory();
        checkIndex(i);
        E[] array = this.elements;
        E previous = array[i];
        array[i] = e;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    private void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + i + ", Size:" + this.size);
        }
    }

    @Override
    public final setPdfEditTextListener.removeAppearanceStreamGenerator BuiltInFictitiousFunctionClassFactory(int capacity) {
        // The capacity may not be below size, or elements would be cut off. For example, size 4
        // with capacity 3 throws IllegalArgumentException.
        if (capacity >= this.size) {
            return new WebSocketListener(Arrays.copyOf(this.elements, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }
}
