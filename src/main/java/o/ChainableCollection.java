/*
 * Declares a readable, pager-listening collection whose append and prepend return a collection, so
 * calls can be chained.
 */
package o;

public interface ChainableCollection<E> extends ReadableCollection<E>, PagerListener<E> {
	ChainableCollection<E> append(E item);
	
	ChainableCollection<E> prepend(E item);
}
