/*
 * List iterator over a single value. next and previous return the stored value while moving the
 * base class index forward or back, and throw NoSuchElementException when hasNext or hasPrevious
 * is false.
 */
package o;

import java.util.NoSuchElementException;

public final class SingletonIterator<E> extends IndexedIteratorBase<E> {
	private final E value;
	
	@Override
	public final E next(){
		if(hasNext()){
			setIndex(getIndex() + 1);
			return this.value;
		}else{
			throw new NoSuchElementException();
		}
	}
	
	@Override
	public final E previous(){
		if(hasPrevious()){
			setIndex(getIndex() - 1);
			return this.value;
		}else{
			throw new NoSuchElementException();
		}
	}
	
	public SingletonIterator(E value, int n){
		super(n, 1);
		this.value = value;
	}
}
