package o;

/**
 * Single-method predicate over any object, so it can be a lambda target.
 */
public interface ObjectFilter {
	boolean test(Object value);
}
