/*
 * Supplies one shared LongKeyedArray of size zero with empty key and value arrays.
 */
package o;

public final class EmptyStateHolder {
	private static final LongKeyedArray EMPTY = new LongKeyedArray(0, new long[0], new Object[0]);
	
	public static final LongKeyedArray getEmpty(){
		return EMPTY;
	}
}
