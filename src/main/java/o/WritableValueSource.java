/*
 * Writable state that also exposes an EqualityChecker for its value type.
 */
package o;

public interface WritableValueSource<T> extends WritableState<T> {
	EqualityChecker<T> getEqualityChecker();
	
}
